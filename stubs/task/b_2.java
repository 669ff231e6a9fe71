// Stands for androidx.loader.content.AsyncTaskLoader: its running task (h), cancelling task (i), abandoned flag (d), listener (b).
package task;

public abstract class b_2 {
    public androidx.loader.content.Loader.OnLoadCompleteListener b;
    public boolean d;
    public volatile a_2 h;
    public volatile a_2 i;

    // executePendingTask
    public abstract void b();

    // onLoadInBackground
    public abstract void c();
}
