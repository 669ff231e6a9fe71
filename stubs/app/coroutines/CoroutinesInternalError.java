// Stands for kotlinx.coroutines.CoroutinesInternalError (internal).
package app.coroutines;

public final class CoroutinesInternalError extends Error {
    public CoroutinesInternalError(String message, Throwable cause) {
        super(message, cause);
    }
}
