// Stands for androidx.core's InputContentInfoCompat base impl as bundled (R8-merged, kind last); it keeps the content.
package e;

import android.content.ClipDescription;
import android.net.Uri;

public final class e_2 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public e_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
