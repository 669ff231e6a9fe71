// Stands for the ads SDK's internal client behind MobileAds (not served here): it keeps the request configuration;
// there is no remote service.
package adsclient;

import com.google.android.gms.ads.RequestConfiguration;

public final class MobileAdsClient {
    private static final MobileAdsClient INSTANCE = new MobileAdsClient();
    public final Object lock = new Object();
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, new java.util.ArrayList(), com.google.android.gms.ads.PersonalizationState.DEFAULT);
    public IMobileAdsService service;

    public static MobileAdsClient getInstance() {
        return INSTANCE;
    }
}
