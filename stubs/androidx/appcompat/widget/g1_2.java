// Stands for an unidentified appcompat interface (R8 name) with a no-op n(int) in its only user.
package androidx.appcompat.widget;

public interface g1_2 {
    void n(int value);
}
