// Stands for kotlin.jvm.internal.Intrinsics (R8 name; S: checkNotNullParameter, R: checkNotNullExpressionValue, O: checkNotNull,
// J: areEqual, z0: ResultKt.throwOnFailure), merged with androidx.room.CoroutinesRoom (c0: execute).
package o5;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class w_2 {
    private w_2() {}

    public static void S(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void R(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void O(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void z0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static boolean J(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static Object c0(RoomDatabase database, boolean inTransaction, CancellationSignal signal, Callable callable, Continuation continuation) {
        return CoroutinesRoom.execute(database, inTransaction, signal, callable, continuation);
    }
}
