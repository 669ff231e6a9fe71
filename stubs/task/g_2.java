// Stands for the AsyncTaskResult of androidx.loader.content.ModernAsyncTask: the task and its result.
package task;

public final class g_2 {
    public final a_2 a;
    public final Object[] b;

    public g_2(a_2 a, Object... b) {
        this.a = a;
        this.b = b;
    }
}
