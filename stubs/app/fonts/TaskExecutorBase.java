// Stands for androidx.arch.core.executor.TaskExecutor, the kind-0 variant of the merged FontCallbackBase; other variants' members throw.
package app.fonts;

import android.graphics.Typeface;
import android.view.View;
import com.google.android.gms.internal.ads.b11;
import com.google.android.gms.internal.ads.c11;
import com.google.android.gms.internal.ads.t01;
import p.h_2;

/**
 * Each overridden method throws UnsupportedOperationException, whereas androidx TaskExecutor has
 * none of these methods; its abstract methods are executeOnDiskIO, postToMainThread and
 * isMainThread, and it adds executeOnMainThread.
 */
public abstract class TaskExecutorBase extends FontCallbackBase {
    public TaskExecutorBase(int kind) {
        super(kind);
    }

    @Override
    public t01 getFontInfo(c11 fontRequest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesFontInfo(c11 fontRequest, t01 fontInfo1, t01 fontInfo2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReplace(b11 fontRequest, b11 fontResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesCompat(p2.h_2 pair, p2.c_2 typefaceResult, p2.c_2 layoutResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesCache(h_2 pair, Object cache1, Object cache2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesLegacy(p2.h_2 pair, Object cache1, Object cache2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesFamily(h_2 pair, p.g_2 familyResult1, p.g_2 familyResult2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesFamilyCompat(p2.h_2 pair, p2.g_2 familyResult1, p2.g_2 familyResult2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSwapFamily(p.g_2 src, p.g_2 dest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSwapFamilyCompat(p2.g_2 src, p2.g_2 dest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReleaseFamily(p.g_2 familyResult, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onReleaseFamilyCompat(p2.g_2 familyResult, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getViewAt(int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesValue(c11 fontRequest, Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesStyle(h_2 pair, p.d_2 styleResult1, p.d_2 styleResult2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setStatus(int status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyTypefaceWithFlag(Typeface temp, boolean outData) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void applyTypeface(Typeface tf) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getResult() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException();
    }

    @Override
    public b11 resolveFont(c11 fontRequest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void writeBytes(byte[] sourceData, int sourceOffset, int sourceLength) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRelease(b11 fontRequest, Thread handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean matchesFont(c11 fontRequest, b11 fontResult1, b11 fontResult2) {
        throw new UnsupportedOperationException();
    }
}
