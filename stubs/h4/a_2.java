// Stands for com.google.android.gms.tasks.Continuation of play-services-tasks (R8 names; l: then).
package h4;

public interface a_2 {
    Object l(l_2 task);
}
