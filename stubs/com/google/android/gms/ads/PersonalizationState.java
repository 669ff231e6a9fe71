// Stands for RequestConfiguration's publisher personalization state of play-services-ads (not served here).
package com.google.android.gms.ads;

public enum PersonalizationState {
    DEFAULT, ENABLED, DISABLED
}
