// Stands for a gms-auth content-provider reader (R8 name; a: resolver, b: uri, h: projection); no job reaches it.
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.net.Uri;

public class j_2 {
    public static String[] h;
    public ContentResolver a;
    public Uri b;
}
