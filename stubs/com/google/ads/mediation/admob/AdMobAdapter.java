// Stands for com.google.ads.mediation.admob.AdMobAdapter of play-services-ads (not served here); the app only uses its class name as the key of the request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
