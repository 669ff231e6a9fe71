package app.backup.ui

import androidx.lifecycle.MutableLiveData
import app.backup.save.SaveBackupViewModel
import app.backup.save.logd
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import net.drarera.cardadmin.R

/**
 * Coroutine context of the Drive jobs: an error that the job does not catch (a network or Drive
 * error, a broken backup file) ends the job and shows the screen's error message.
 */
class DriveErrorHandler(private val message: MutableLiveData<String>, private val text: String) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    constructor(viewModel: SaveBackupViewModel) :
            this(viewModel.message, viewModel.app.getString(R.string.save_backup_error))

    constructor(viewModel: RestoreBackupViewModel) :
            this(viewModel.message, viewModel.app.getString(R.string.restore_backup_error))

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        logd("exception: $exception")
        message.postValue(text)
    }
}
