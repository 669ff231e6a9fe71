// Stands for androidx.work.Operation as bundled (R8 name; h: IN_PROGRESS); androidx.work is not served.
package e2;

public interface v_2 {
    k.g_2 h = new k.g_2();
}
