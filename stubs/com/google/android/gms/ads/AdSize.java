// Stands for com.google.android.gms.ads.AdSize of play-services-ads (not served here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    // R8 names: i is the full-width size, k the invalid one, d marks an anchored adaptive size, a is getHeightInPixels
    public static final AdSize i = new AdSize(-1, -2);
    public static final AdSize k = INVALID;
    public boolean d;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    public int a(Context context) {
        return getHeightInPixels(context);
    }
}
