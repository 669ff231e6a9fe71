/*
 * Abstract base for callback objects whose variant is an int kind chosen by the constructor: 8
 * with no argument, the given value, 6 for a j0_2, 1 for any other Object and 9 for a
 * CallbackHost. Subclasses supply many comparison, swap, release and typeface hooks over several
 * result types; the base itself only posts main-thread notifications and, for kind 7, renders
 * getResult() in toString.
 */
package app.fonts;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import c0.m_2;

import com.google.android.gms.internal.ads.b11;
import com.google.android.gms.internal.ads.c11;
import com.google.android.gms.internal.ads.mz0;
import com.google.android.gms.internal.ads.rz0;
import com.google.android.gms.internal.ads.t01;

import e.j0_2;
import e.u0_2;

import p.h_2;

public abstract class FontCallbackBase {
    // Variant tag; 7 makes toString delegate to getResult()
    public int kind;

    public FontCallbackBase() {
        this.kind = 8;
    }

    public FontCallbackBase(int kind) {
        this.kind = kind;
    }

    public FontCallbackBase(j0_2 owner) {
        this(6);
    }

    /**
     * Overloads are chosen by the argument's static type, so a CallbackHost or j0_2 passed as a
     * plain Object gets kind 1, not 9 or 6.
     */
    public FontCallbackBase(Object owner) {
        this(1);
    }

    public FontCallbackBase(CallbackHost host) {
        this.kind = 9;
    }

    /**
     * Static helper with no instance state: returns a new mz0 built around source.
     */
    public static mz0 wrapResult(rz0 source) {
        return new mz0(source);
    }

    public abstract t01 getFontInfo(c11 fontRequest);

    public abstract boolean matchesFontInfo(c11 fontRequest, t01 fontInfo1, t01 fontInfo2);

    /**
     * Each call builds a new Handler on the main looper and posts an m_2 holding this and
     * failureType; the method returns before that runnable runs, even when called on the main
     * thread.
     */
    public final void notifyFailure(final int failureType) {
        new Handler(Looper.getMainLooper()).post(new m_2(this, failureType, 0));
    }

    /**
     * Same posting pattern as notifyFailure, carrying the Typeface in a u0_2; callers must not
     * expect the callback to have run on return.
     */
    public final void notifySuccess(final Typeface tf) {
        new Handler(Looper.getMainLooper()).post(new u0_2(1, this, tf));
    }

    public abstract void onReplace(b11 fontRequest, b11 fontResult);

    public abstract boolean matchesCompat(p2.h_2 pair, p2.c_2 typefaceResult, p2.c_2 layoutResult);

    public abstract boolean matchesCache(h_2 pair, Object cache1, Object cache2);

    public abstract boolean matchesLegacy(p2.h_2 pair, Object cache1, Object cache2);

    public abstract boolean matchesFamily(h_2 pair, p.g_2 familyResult1, p.g_2 familyResult2);

    public abstract boolean matchesFamilyCompat(p2.h_2 pair, p2.g_2 familyResult1, p2.g_2 familyResult2);

    public abstract void onSwapFamily(p.g_2 src, p.g_2 dest);

    public abstract void onSwapFamilyCompat(p2.g_2 src, p2.g_2 dest);

    public abstract void onReleaseFamily(p.g_2 familyResult, Thread thread);

    public abstract void onReleaseFamilyCompat(p2.g_2 familyResult, Thread thread);

    public abstract View getViewAt(int position);

    public abstract boolean matchesValue(c11 fontRequest, Object obj, Object obj2);

    public abstract boolean matchesStyle(h_2 pair, p.d_2 styleResult1, p.d_2 styleResult2);

    public abstract void setStatus(int status);

    public abstract void applyTypefaceWithFlag(Typeface temp, boolean outData);

    public abstract void applyTypeface(Typeface tf);

    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                return getResult().toString();
            default:
                return super.toString();
        }
    }

    public abstract Object getResult();

    public abstract boolean isReady();

    public abstract b11 resolveFont(c11 fontRequest);

    public abstract void writeBytes(byte[] sourceData, int sourceOffset, int sourceLength);

    public abstract void onRelease(b11 fontRequest, Thread handler);

    public abstract boolean matchesFont(c11 fontRequest, b11 fontResult1, b11 fontResult2);
}
