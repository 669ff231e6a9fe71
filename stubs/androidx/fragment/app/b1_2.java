// Stands for androidx.fragment.app.FragmentResultListener under its R8 name (a: onFragmentResult, result first).
package androidx.fragment.app;

import android.os.Bundle;

public interface b1_2 extends FragmentResultListener {
    void a(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        a(result, requestKey);
    }
}
