/*
 * Resolves, once when the class initializes, the canonical names of BaseContinuationImpl and of
 * this class, and uses fixed name strings when a lookup throws. First it builds a stack trace
 * element named after CursorUtil, placed at the file and line of a newly created exception.
 */
package coroutine.support;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import cursor.CursorUtil;

import util.Logger2;

public abstract class StackTraceRecoveryNames
{
    public static final int DEFAULT_VALUE = 0;

    static {
        Throwable exception = new Exception();
        String simpleName = CursorUtil.class.getSimpleName();
        // Frame 0 is where the exception was created, which is this initializer.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());

        // Falls back to the known class names when the canonical name lookup fails.
        Object canonicalName;
        try {
            canonicalName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable error) {
            // Turns the error into a value instead of letting it escape, which would make class
            // initialization fail.
            canonicalName = Logger2.createFailure(error);
        }
        String baseContinuationName = (String) (ResultUtils.exceptionOrNull(canonicalName) != null
                    ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                    : canonicalName);

        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = StackTraceRecoveryNames.class.getCanonicalName();
        } catch (Throwable error) {
            recoveryCanonicalName = Logger2.createFailure(error);
        }
        String recoveryName = (String) (ResultUtils.exceptionOrNull(recoveryCanonicalName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryCanonicalName);
    }
}
