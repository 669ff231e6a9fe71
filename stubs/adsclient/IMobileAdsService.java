// Stands for the ads SDK's internal remote service interface (not served here).
package adsclient;

import android.os.RemoteException;

public interface IMobileAdsService {
    void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException;
}
