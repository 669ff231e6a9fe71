// Stands for androidx.work.Operation.State as bundled (R8 name); only its type is used.
package k;

public class g_2 {}
