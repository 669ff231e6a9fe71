// Stands for androidx.work.Operation.State.SUCCESS as bundled (R8 name).
package e2;

public class u_2 extends k.g_2 {}
