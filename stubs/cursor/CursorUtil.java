// Stands for _COROUTINE._BOUNDARY, the class whose simple name marks the coroutine boundary frame.
package cursor;

public final class CursorUtil {
    private CursorUtil() {}
}
