// Stands for com.google.android.gms.ads.AdRequest of play-services-ads (not served here): a request carries nothing, as no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    // the app builds it from its builder object under an R8 name
    public AdRequest(Object builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
