// Stands for com.google.android.gms.tasks.Task of play-services-tasks as bundled (R8 names; e: isSuccessful,
// d: canceled, b: getException); no job reaches it.
package h4;

public abstract class l_2 {
    public boolean d;

    public abstract boolean e();

    public abstract Exception b();
}
