// Stands for kotlinx.coroutines.DisposableHandle.
package app.coroutines;

import kotlinx.coroutines.DisposableHandle;

public interface Disposable extends DisposableHandle {}
