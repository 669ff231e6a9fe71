// Stands for com.google.android.gms.common.GoogleApiAvailability of play-services-base (R8 name; d: the instance).
package o3;

public abstract class e_2 extends f_2 {
    public static e_2 d;
}
