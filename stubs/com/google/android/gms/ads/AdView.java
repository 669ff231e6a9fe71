// Stands for com.google.android.gms.ads.AdView of play-services-ads (not served here): the banner view, see BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
