// Stands for com.google.android.material.snackbar.Snackbar.Callback.
package callback;

import com.google.android.material.snackbar.Snackbar;

public class FragmentCallback extends Snackbar.Callback {
}
