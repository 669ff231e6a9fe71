// Stands for androidx.fragment's SpecialEffectsController.Operation (internal to the library; a: cancel). Nothing in the
// app makes one, so no job reaches it.
package androidx.fragment.app;

public class s1_2 {
    public void a() {
        throw new UnsupportedOperationException();
    }
}
