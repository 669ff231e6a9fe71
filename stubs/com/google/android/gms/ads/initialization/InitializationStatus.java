// Stands for com.google.android.gms.ads.initialization.InitializationStatus of play-services-ads (not served here); the stand-in has no adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
