// Stands for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of play-services-ads (not served here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
