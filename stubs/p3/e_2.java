// Stands for com.google.android.gms.common.api.GoogleApi.Settings of play-services-base; it keeps its two parts.
package p3;

import android.os.Looper;

public final class e_2 {
    public final z2.b_2 mapper;
    public final Looper looper;

    public e_2(z2.b_2 mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
