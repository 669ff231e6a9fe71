// Stands for androidx.core.view.ContentInfoCompat.Compat as bundled (R8 names; b: getClip, f: getFlags,
// g: getWrapped, h: getSource).
package l0;

import android.content.ClipData;
import android.view.ContentInfo;

public interface g_2 {
    ClipData b();

    int f();

    ContentInfo g();

    int h();
}
