/*
 * Holds one untyped state object, and each method casts it to whatever it needs: an array of oo1
 * loaders for a, b, d, e and q, a Map for addMigrations, a button for setIcon, and other objects
 * for l and onOverlayEvent. Callers must build it with state that matches the methods they call.
 * As the useHistory DAO it uses database instead, running a sorted query through CoroutinesRoom.
 * The loader methods merge the answers of all loaders, taking minimums, and b loops until no
 * loader advances.
 */
package app.backup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.h4_2;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.ho;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.oo1;
import com.google.android.gms.internal.ads.pi1;
import com.google.android.gms.internal.ads.uf;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.drarera.cardadmin.model.use_history.UsageRecord;

import kotlin.jvm.internal.Intrinsics;

import database.ReadSession;
import query.RoomSqlQueryFactory;

public class ListenerHolder implements h4_2, androidx.appcompat.widget.g1_2, h4.a_2, oo1, p1.w0_2, UseHistoryDao {
    public final Object state;
    // the database when this holder is the useHistory DAO
    public RoomDatabase database;

    public ListenerHolder(int i) {
        // An argument of 10 leaves state null. Any other value starts an empty insertion-ordered
        // map, which is the form addMigrations casts to.
        this(i == 10 ? null : new LinkedHashMap<>());
    }

    public ListenerHolder(Object state) {
        this.state = state;
    }

    public final Object getAllOrdered(kotlin.coroutines.Continuation<? super List<UsageRecord>> continuation) {
        // The query has no placeholders, hence the zero argument count. Rows come back ordered by
        // the date parts, then by card, then by number.
        ReadSession query = RoomSqlQueryFactory.acquire("select * from useHistory order by year, month, date, cardId, number", 0);
        // Runs without a transaction, so database must already be set when this is called.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new UsageRecordLoader(this, query, 3), continuation);
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void a(long j) {
        // Forwards the same value to each loader, in array order.
        for (oo1 loader : (oo1[]) this.state) {
            loader.a(j);
        }
    }

    @Override
    public boolean b(pi1 position) {
        boolean due;
        long nextLoad;
        boolean anyProgress = false;
        boolean madeProgress;
        do {
            // Recomputed on every pass, because the loaders called in the previous pass may have
            // moved their own next values.
            nextLoad = e();
            // Long.MIN_VALUE here means every loader reported Long.MIN_VALUE, so there is nothing
            // left to call.
            if (nextLoad == Long.MIN_VALUE) {
                break;
            }
            madeProgress = false;
            for (oo1 loader : (oo1[]) this.state) {
                long loaderNext = loader.e();
                // A loader is due when its next value is set and not past position.a. For example,
                // with position.a at 100, loaders reporting 90 and 150, and an overall minimum of
                // 90, only the first loader is called.
                if (loaderNext == Long.MIN_VALUE || loaderNext > position.a) {
                    due = false;
                } else {
                    due = true;
                }
                if (loaderNext == nextLoad || due) {
                    madeProgress |= loader.b(position);
                }
            }
            anyProgress |= madeProgress;
        } while (madeProgress);
        return anyProgress;
    }

    @Override
    public long d() {
        long minValue = Long.MAX_VALUE;
        for (oo1 loader : (oo1[]) this.state) {
            long value = loader.d();
            if (value != Long.MIN_VALUE) {
                // Loaders reporting Long.MIN_VALUE are left out of the minimum.
                minValue = Math.min(minValue, value);
            }
        }
        // Still Long.MAX_VALUE when no loader gave a smaller value, which includes an empty array;
        // that case is reported as Long.MIN_VALUE.
        if (minValue == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minValue;
    }

    @Override
    public long e() {
        // Same minimum rule as d, applied to each loader's e.
        long minValue = Long.MAX_VALUE;
        for (oo1 loader : (oo1[]) this.state) {
            long value = loader.e();
            if (value != Long.MIN_VALUE) {
                minValue = Math.min(minValue, value);
            }
        }
        if (minValue == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return minValue;
    }

    @Override
    public Object l(h4.l_2 task) {
        a4.i_2 client = (a4.i_2) this.state;
        // The exception is inspected only when task.e() and task.d are both false; otherwise the
        // task passes through unchanged.
        if (!task.e() && !task.d) {
            Exception exception = task.b();
            if (exception instanceof p3.d_2) {
                int code = ((p3.d_2) exception).n.o;
                // These four codes replace the result with the task returned by client.b.a()
                // instead of a failure.
                if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                    return client.b.a();
                }
                // Codes 43000 and 15 become a failed task carrying a readable message; any other
                // code returns the original task.
                if (code == 43000) {
                    exception = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                } else if (code == 15) {
                    exception = new Exception("The operation to get app set ID timed out. Please try again later.");
                } else {
                    return task;
                }
                return Tasks.forException(exception);
            }
        }
        return task;
    }

    @Override
    public void n(int i) {
    }

    /**
     * Entries are grouped by m.startVersion, then m.endVersion. A later entry with the same pair
     * replaces the earlier one and logs a warning. state must be a map.
     */
    public void addMigrations(Migration... ms) {
        Intrinsics.checkNotNullParameter(ms, "migrations");
        for (Migration m : ms) {
            int i = m.startVersion;
            Map map = (Map) this.state;
            // The Integer-keyed outer map gets one TreeMap per start version, so the end versions
            // under it stay sorted. For example, migrations 1→2 and 1→3 both go under key 1 as {2,
            // 3}.
            Object obj = map.get(i);
            if (obj == null) {
                obj = new TreeMap();
                map.put(i, obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            int i2 = m.endVersion;
            if (treeMap.containsKey(i2)) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(i2) + " with " + m);
            }
            treeMap.put(i2, m);
        }
    }

    @Override
    public boolean q() {
        for (oo1 loader : (oo1[]) this.state) {
            // Returns true at the first loader whose q is true; an empty array gives false.
            if (loader.q()) {
                return true;
            }
        }
        return false;
    }

    public void setIcon(Drawable drawable) {
        // A null drawable leaves the current background untouched.
        if (drawable != null) {
            ((FloatingActionButton) this.state).setBackgroundDrawable(drawable);
        }
    }

    public static void loadBannerAd(Context context, r2.f_2 request, com.google.android.gms.internal.auth.l_2 router) {
        r2.b_2 format = r2.b_2.BANNER;
        ve.a(context);
        // When both flags are true, the request goes to the fs.b executor. Otherwise an ho is
        // built here and R is called on it directly with the router.
        if (((Boolean) uf.j.m()).booleanValue() && ((Boolean) y2.r.d.c.a(ve.q9)).booleanValue()) {
            fs.b.execute(new l0.n1_2(context, request, router));
        } else {
            new ho(context, format, request.a, null, 0).R(router);
        }
    }

    public void onOverlayEvent(iw0 event) {
        z2.n_2 overlay = (z2.n_2) this.state;
        overlay.getClass();
        String str = event.b;
        // The event's string is stored in overlay.o only when it is non-empty and the ve.z9 flag
        // is false.
        if (!TextUtils.isEmpty(str) && !((Boolean) y2.r.d.c.a(ve.z9)).booleanValue()) {
            overlay.o = str;
        }
        int i = event.a;
        // Event codes map to overlay calls: 8152 opened, 8153 clicked, 8155 close, 8157 resets o,
        // p and n, and 8160 to 8162 report a failure. Any other code does nothing.
        if (i != 8152) {
            if (i == 8153) {
                overlay.c("onLMDOverlayClicked");
                return;
            }
            if (i == 8155) {
                overlay.c("onLMDOverlayClose");
                return;
            }
            if (i != 8157) {
                switch (i) {
                    case 8160:
                    case 8161:
                    case 8162:
                        HashMap map = new HashMap();
                        // The code itself is sent as text, so event 8161 sends {"error": "8161"}.
                        map.put("error", String.valueOf(i));
                        overlay.d("onLMDOverlayFailedToOpen", map);
                        return;
                    default:
                        return;
                }
            }
            overlay.o = null;
            overlay.p = null;
            overlay.n = false;
            return;
        }
        overlay.c("onLMDOverlayOpened");
    }
}
