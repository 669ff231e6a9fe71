// Stands for com.google.android.gms.common.api.Api.Client of play-services-base (R8 names; d: getMinApkVersion).
package r3;

public interface i_2 {
    int d();
}
