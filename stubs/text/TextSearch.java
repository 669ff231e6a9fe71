// Stands for kotlin.text.StringsKt.indexOf$default(text, other, startIndex, ignoreCase, mask).
package text;

import kotlin.text.StringsKt;

public final class TextSearch {
    private TextSearch() {}

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        // The mask argument is ignored here, unlike Kotlin's indexOf$default, which uses the
        // default values for the arguments that mask flags.
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
