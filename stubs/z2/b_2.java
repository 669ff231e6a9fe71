// Stands for com.google.android.gms.common.api.internal.ApiExceptionMapper of play-services-base (R8-merged ctor).
package z2;

public final class b_2 {
    public final int kind;

    public b_2(int kind, Object unused) {
        this.kind = kind;
    }
}
