// Stands for kotlinx.coroutines.android.HandlerContext (internal): the served dispatcher of a Handler.
package app.crash

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

fun MainHandler(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
