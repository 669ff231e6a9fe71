// Stands for com.google.android.gms.common.internal.BaseGmsClient of play-services-base (R8 names; p: getService);
// no job reaches it.
package r3;

public abstract class e_2 implements i_2 {
    public abstract Object p();
}
