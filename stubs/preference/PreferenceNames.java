// Stands for androidx.preference.PreferenceManager's default shared preferences name (private there).
package preference;

import android.content.Context;

public final class PreferenceNames {
    private PreferenceNames() {}

    public static String defaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
