// Stands for com.google.android.gms.auth.api.Auth.AuthCredentialsOptions of play-services-auth (R8 names; p: the
// default options, n: forceEnableSaveDialog, o: logSessionId).
package l3;

public class a_2 {
    public static a_2 p;
    public Object n;
    public Object o;
}
