// Stands for an unidentified appcompat interface (R8 name) with a no-op c(int) in its only user.
package androidx.appcompat.widget;

public interface h4_2 {
    void c(int value);
}
