// Stands for com.google.android.gms.common.api.ApiException of play-services-base (R8 name; n: its status).
package p3;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {
    public final Status n;

    public d_2(Status status) {
        this.n = status;
    }
}
