// Stands for com.google.android.gms.ads.AdFormat as bundled (R8 name).
package r2;

public enum b_2 {
    BANNER
}
