// Stands for an ads-internal binder interface like IMuteThisAdReason (R8 names; b: getDescription).
package y2;

import android.os.RemoteException;

public interface h1_2 {
    String b() throws RemoteException;
}
