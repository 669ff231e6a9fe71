// Stands for com.google.android.gms.tasks.TaskCompletionSource of play-services-tasks (R8 names; b: trySetException);
// no job reaches it.
package h4;

public abstract class g_2 {
    public abstract boolean b(Exception exception);
}
