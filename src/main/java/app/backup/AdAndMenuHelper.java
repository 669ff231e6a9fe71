/*
 * Gathers several unrelated roles in one object, chosen by kind and by what target holds: menu
 * presenter callbacks, AdMob request extras, a batched Room loader for points, package-manager
 * lookups and a compare-and-set slot. Each method casts target to the one type it needs, so a
 * caller must pair the constructor with the methods it will call, or the cast throws
 * ClassCastException. Only kind 1 has its own branch in b and h; every other kind takes the
 * default branch. RecordCursorMapper of kind 0 calls loadPoints, which needs target to be a
 * RoomDatabase.
 */
package app.backup;

import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.room.util.StringUtil;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.instantapps.InstantApps;
import com.google.android.gms.internal.ads.n11;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import net.drarera.cardadmin.model.use_history.Point;

import y2.c2_2;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;

import database.ReadSession;
import query.RoomSqlQueryFactory;

public class AdAndMenuHelper implements j.b0_2, d0.m_2, n11, n4.a_2 {

    public int kind;

    public Object target;

    /**
     * For any kind but 10, target becomes a new c2_2 and the fixed string goes to its d, from
     * which addAdMobExtras can later remove it; kind 10 leaves target null, so methods that read
     * through target throw NullPointerException.
     */
    public AdAndMenuHelper(int kind) {
        this.kind = kind;
        if (kind != 10) {
            c2_2 requestBuilder = new c2_2();
            this.target = requestBuilder;
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public o5.u_2 a_7() {
        g3.b_2 source = (g3.b_2) this.target;
        return (o5.u_2) source.y3(source.p, null, "BANNER", null, null).c.d();
    }

    @Override
    public void b(j.o_2 menu, boolean allMenusAreClosing) {
        int i = 0;
        switch (this.kind) {
            case 1:
                // A menu whose k() is itself is a root; for a sub-menu the search below uses the
                // root instead, so a sub-menu is matched by the panel that holds its root.
                j.o_2 rootMenu = menu.k();
                boolean isSubMenu = menu != rootMenu;
                e.o0_2 delegate = (e.o0_2) this.target;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                e.n0_2[] panels = delegate.Z;
                // With no panel array the count is 0, the loop ends at once with panel null, and
                // nothing further is called.
                int panelCount = panels != null ? panels.length : 0;
                e.n0_2 panel;
                // Find the panel that shows this menu
                while (true) {
                    if (i >= panelCount) {
                        panel = null;
                        break;
                    }
                    panel = panels[i];
                    if (panel != null && panel.h == menu) {
                        break;
                    }
                    i++;
                }
                // When no panel holds the menu, b returns without calling the delegate. A sub-menu
                // calls r with the panel's a and the root, then t with true whatever
                // allMenusAreClosing says; a root menu passes allMenusAreClosing through to t.
                if (panel != null) {
                    if (isSubMenu) {
                        delegate.r(panel.a, panel, rootMenu);
                        ((e.o0_2) this.target).t(panel, true);
                    } else {
                        delegate.t(panel, allMenusAreClosing);
                    }
                }
                break;
            default:
                if (menu instanceof j.i0_2) {
                    menu.k().c(false);
                }
                j.b0_2 presenterCallback = ((androidx.appcompat.widget.m_2) this.target).r;
                if (presenterCallback != null) {
                    presenterCallback.b(menu, allMenusAreClosing);
                }
                break;
        }
    }

    public final void loadPoints(o.d_2 pointsByCard) {
        if (pointsByCard.h() == 0) {
            return;
        }
        // Too many ids for one statement: fetch them in chunks
        if (pointsByCard.h() > 999) {
            // 999 is SQLite's long-standing default limit on bound parameters in one statement; at
            // 1000 keys or more the map goes to Room's RelationUtil with a BatchCallback of kind 0
            // on this helper, and no query runs here.
            RelationUtil.recursiveFetchLongSparseArray(pointsByCard, true, new BatchCallback(0, this));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `id`,`cardId`,`year`,`month`,`date`,`points` FROM `points` WHERE `cardId` IN (");
        int count = pointsByCard.h();
        StringUtil.appendPlaceholders(builder, count);
        String sql = builder.append(")").toString();
        ReadSession query = RoomSqlQueryFactory.acquire(sql, count);
        // SQL parameters are numbered from 1, so f(0) is bound to slot 1, f(1) to slot 2, and so
        // on up to slot count.
        int argIndex = 1;
        for (int i = 0; i < pointsByCard.h(); i++) {
            query.bindLong(pointsByCard.f(i), argIndex);
            argIndex++;
        }
        Cursor cursor = DBUtil.query((RoomDatabase) this.target, query, false, null);
        try {
            int cardIdIndex = CursorUtil.getColumnIndex(cursor, "cardId");
            // A missing cardId column leaves every list untouched; the return still runs the
            // finally block, so the cursor is closed.
            if (cardIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose cardId has no list in the map give null and are dropped, so the
                // caller must put a list under every key beforehand.
                ArrayList list = (ArrayList) pointsByCard.e(cursor.getLong(cardIdIndex), null);
                if (list != null) {
                    // Read by position, so these must stay in the SELECT order: id, cardId, year,
                    // month, date, points.
                    long id = cursor.getLong(0);
                    long cardId = cursor.getLong(1);
                    int year = cursor.getInt(2);
                    int month = cursor.getInt(3);
                    int date = cursor.getInt(4);
                    int points = cursor.getInt(5);
                    list.add(new Point(id, cardId, year, month, date, points));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public int d(Object obj) {
        return ((c0.g_2) obj).b;
    }

    /**
     * Stores bundle in the b Bundle under AdMobAdapter's class name, replacing any bundle stored
     * there before; when bundle holds true under "_emulatorLiveAds", the fixed string added by the
     * int constructor is removed again.
     */
    public void addAdMobExtras(Bundle bundle) {
        c2_2 requestBuilder = (c2_2) this.target;
        // Throws NullPointerException here, before anything is written, when target is null, as
        // for a kind-10 helper.
        requestBuilder.getClass();
        String name = AdMobAdapter.class.getName();
        Bundle extras = requestBuilder.b;
        extras.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            ((c2_2) this.target).d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public boolean f(Object obj) {
        return ((c0.g_2) obj).c;
    }

    public final void swap(l5.y0_2 expected, l5.y0_2 replacement) {
        // Compares by reference, not equals: target is replaced only when it is exactly expected;
        // otherwise nothing changes and ConcurrentModificationException is thrown.
        if (this.target != expected) {
            throw new ConcurrentModificationException();
        }
        this.target = replacement;
    }

    @Override
    public boolean h(j.o_2 menu) {
        switch (this.kind) {
            case 1:
                if (menu == menu.k()) {
                    e.o0_2 delegate = (e.o0_2) this.target;
                    // The callback gets onMenuOpened only for a root menu, when delegate.T is
                    // true, C() returns a callback and e0 is false; in every case kind 1 returns
                    // true.
                    if (delegate.T) {
                        Window.Callback windowCallback = delegate.C();
                        if (windowCallback != null && !((e.o0_2) this.target).e0) {
                            windowCallback.onMenuOpened(108, menu);
                        }
                    }
                }
                return true;
            default:
                // The target's own p menu is not forwarded and gives false. Any other menu is cast
                // to j.i0_2, so a menu of another type throws ClassCastException, and its A must
                // be non-null or getClass throws NullPointerException.
                if (menu != ((androidx.appcompat.widget.m_2) this.target).p) {
                    ((j.i0_2) menu).A.getClass();
                    j.b0_2 presenterCallback = ((androidx.appcompat.widget.m_2) this.target).r;
                    if (presenterCallback != null) {
                        return presenterCallback.h(menu);
                    }
                }
                return false;
        }
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationLabel(((Context) this.target).getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A call from this app's own uid is answered by InstantApps for target itself. Any other
     * caller is checked only when e7.j_2.w() returns true, by mapping its uid to a package name; a
     * uid with no name gives false.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp((Context) this.target);
        }
        if (!e7.j_2.w()) {
            return false;
        }
        String nameForUid = ((Context) this.target).getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return ((Context) this.target).getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    public AdAndMenuHelper(e.j0_2 delegate) {
        this(10);
        this.kind = 10;
    }

    public AdAndMenuHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public AdAndMenuHelper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(9, materialButtonToggleGroup);
        this.kind = 9;
    }

    /**
     * Kind 4: on API level 25 or higher target is an o0.f_2 built from the three arguments, on
     * older levels an e.e_2 built from them plus 5.
     */
    public AdAndMenuHelper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 4;
        this.target = Build.VERSION.SDK_INT >= 25 ? new o0.f_2(uri, clipDescription, uri2) : new e.e_2(uri, clipDescription, uri2, 5);
    }
}
