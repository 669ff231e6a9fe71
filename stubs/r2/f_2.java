// Stands for com.google.android.gms.ads.AdRequest as bundled (R8 name; a: its request state); no job reaches it.
package r2;

public class f_2 {
    public Object a;
}
