// Stands for kotlin.NoWhenBranchMatchedException (R8 name).
package androidx.fragment.app;

import kotlin.NoWhenBranchMatchedException;

public class z_2 extends NoWhenBranchMatchedException {
    public z_2(Object message) {
        super(message == null ? null : message.toString());
    }
}
