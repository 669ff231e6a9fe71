// Stands for androidx.work.Operation.State.FAILURE as bundled (R8 name; o: its throwable).
package e2;

public class s_2 extends k.g_2 {
    public Throwable o;
}
