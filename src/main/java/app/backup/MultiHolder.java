/*
 * Serves several unrelated roles, chosen by the constructor used. Kind records the role, and
 * primary and secondary hold its objects, which each method casts to the types it needs. A method
 * must therefore only be called on an instance built for it. The roles include a per-key cache of
 * integer results, the card DAO running Room queries, a window-insets listener that pads a bottom
 * sheet's view, a notifier that completes pending results held in two weak maps, and paired color
 * and position arrays.
 */
package app.backup;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.d6_2;
import com.google.android.gms.internal.ads.gs;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.auth.i2_2;
import com.google.android.gms.internal.auth.j2_2;
import com.google.android.gms.internal.auth.l2_2;
import bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import net.drarera.cardadmin.model.use_history.Card;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import database.ReadSession;
import query.RoomSqlQueryFactory;

public class MultiHolder implements e2.v_2, b6_2, gs, d3.d_2, q3.k_2, OnApplyWindowInsetsListener, CardDao {
    /**
     * Set by the constructor and read only by toString; the other methods rely on primary and
     * secondary.
     */
    public int kind;
    public Object primary;
    public Object secondary;
    // the database when this holder is the card DAO
    public RoomDatabase database;

    public MultiHolder(int kind) {
        this.kind = kind;
        // Kind 13 creates the two synchronized weak maps that notifyResults reads; kind 12 leaves
        // both fields null.
        switch (kind) {
            case 11:
                this.primary = Boolean.FALSE;
                return;
            case 12:
                return;
            case 13:
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            default:
                this.primary = new androidx.lifecycle.MutableLiveData();
                this.secondary = new p2.j_2();
                // Called last, because addObserver casts primary and secondary, which must already
                // hold the LiveData and the p2.j_2.
                addObserver(e2.v_2.h);
                return;
        }
    }

    public MultiHolder(int a, int b) {
        this.kind = 2;
        // Two colors are placed at positions 0 and 1 here; the three-color form uses 0, 0.5 and 1,
        // so the spacing is even.
        this.primary = new int[]{a, b};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    public MultiHolder(int a, int b, int c) {
        this.kind = 2;
        this.primary = new int[]{a, b, c};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    public MultiHolder(TextView textView) {
        this.kind = 1;
        textView.getClass();
        this.primary = textView;
    }

    public MultiHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    public MultiHolder(String tag) {
        this.kind = 14;
        int n = tag.length();
        Object[] args = new Object[]{tag, 23};
        // The limit is 23 characters, so a 24-character tag throws, and the message names both the
        // tag and the limit.
        if (!(n <= 23)) {
            throw new IllegalArgumentException(
                    String.format("tag \"%s\" is longer than the %d character maximum", args));
        }
        this.primary = tag;
        this.secondary = null;
    }

    // kind 19 keeps the name as it is; any other kind checks it as a tag and ends up as kind 14
    public MultiHolder(String name, int kind) {
        this(kind, name, null);
        if (kind != 19) {
            Object[] args = new Object[]{name, 23};
            if (!(name.length() <= 23)) {
                throw new IllegalArgumentException(
                        String.format("tag \"%s\" is longer than the %d character maximum", args));
            }
            this.kind = 14;
        } else {
            Logger logger = r5.c_2.c;
        }
    }

    public MultiHolder(String name, a3.s_2 callback) {
        this.kind = 7;
        this.primary = name;
        this.secondary = callback;
    }

    public MultiHolder(ArrayList colors, ArrayList positions) {
        this.kind = 2;
        // positions must hold at least as many entries as colors, and each element must unbox to
        // Integer or Float respectively, or the loop throws.
        int n = colors.size();
        int[] ia = new int[n];
        this.primary = ia;
        this.secondary = new float[n];
        for (int i = 0; i < n; i++) {
            ia[i] = (Integer) colors.get(i);
            ((float[]) this.secondary)[i] = (Float) positions.get(i);
        }
    }

    public MultiHolder(l3.a_2 source) {
        this.kind = 11;
        this.primary = Boolean.FALSE;
        l3.a_2 defaults = l3.a_2.p;
        source.getClass();
        // Both fields are taken from source, replacing the FALSE set just above.
        this.primary = source.n;
        this.secondary = source.o;
    }

    public MultiHolder(o4.c_2 first, o4.c_2 second) {
        this.kind = 17;
        // The getClass calls make a null argument throw NullPointerException before anything is
        // stored.
        first.getClass();
        second.getClass();
        if (!(0.0F <= 0.0F)) throw new IllegalArgumentException();
        this.primary = first;
        this.secondary = second;
    }

    public MultiHolder(Object marker) {
        o3.e_2 availability = o3.e_2.d;
        this.kind = 15;
        // Starts an empty per-key cache for resolveCachedValue, with o3.e_2.d as the source asked
        // on a miss.
        this.primary = new SparseIntArray();
        this.secondary = availability;
    }

    public MultiHolder(String label, Object unused) {
        this.kind = 19;
        Logger logger = r5.c_2.c;
        this.primary = label;
        this.secondary = null;
    }

    public MultiHolder(RoomDatabase db, int kind) {
        this.kind = kind;
        this.database = db;
        // Kind 4 keeps an identity-based set, where entries match only when they are the same
        // object. Any other kind builds an UpdateRecordAdapter and requires db to be a
        // q1.AppDatabase.
        if (kind != 4) {
            this.primary = db;
            this.secondary = new UpdateRecordAdapter(this, (q1.AppDatabase) db, 0);
        } else {
            Intrinsics.checkNotNullParameter(db, "database");
            this.primary = db;
            Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
            Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
            this.secondary = newSetFromMap;
        }
    }

    public MultiHolder(y2.h1_2 h1) {
        this.kind = 6;
        this.secondary = h1;
        String str = null;
        try {
            // On a RemoteException the error is logged and primary stays null, which toString then
            // returns for kind 6.
            str = h1.b();
        } catch (RemoteException e) {
            a3.j0_2.h("", e);
        }
        this.primary = str;
    }

    public final int resolveCachedValue(Context context, r3.i_2 client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        int d = client.d();
        SparseIntArray sparseIntArray = (SparseIntArray) this.primary;
        // -1 marks a missing entry, so a stored -1 is looked up again on the next call.
        int i = sparseIntArray.get(d, -1);
        if (i != -1) {
            return i;
        }
        int index = 0;
        while (true) {
            if (index < sparseIntArray.size()) {
                int keyAt = sparseIntArray.keyAt(index);
                // A larger key already cached as 0 settles the answer as 0 without asking
                // secondary. With {5: 0} cached, d = 3 gives 0, while d = 7 finds no larger key
                // and calls c.
                if (keyAt > d && sparseIntArray.get(keyAt) == 0) {
                    i = 0;
                    break;
                }
                index++;
            } else {
                i = -1;
                break;
            }
        }
        if (i == -1) {
            i = ((o3.f_2) this.secondary).c(context, d);
        }
        ((SparseIntArray) this.primary).put(d, i);
        return i;
    }

    public final void clearCache() {
        ((SparseIntArray) this.primary).clear();
    }

    @Override
    public final void a(d6_2 error) {
        String errorText = error.toString();
        // Logs the URL held in primary together with the error text, then calls the callback in
        // secondary with a null argument.
        a3.j0_2.j("Failed to load URL: " + ((String) this.primary) + "\n" + errorText);
        ((a3.s_2) this.secondary).a(null);
    }

    @Override
    public final void b(r3.i_2 client, Object taskSource) {
        try {
            com.google.android.gms.internal.auth.c_2 request = (com.google.android.gms.internal.auth.c_2) this.secondary;
            r3.e_2 authClient = (i2_2) client;
            h4.g_2 completionSource = (h4.g_2) taskSource;
            ia service = (j2_2) authClient.p();
            // The callback wrapping the completion source is written into the parcel before the
            // request, and this order of writes is the layout sent.
            l2_2 callback = new l2_2(completionSource);
            Parcel data = service.Q();
            int i = com.google.android.gms.internal.auth.e_2.a;
            data.writeStrongBinder(callback);
            com.google.android.gms.internal.auth.e_2.b(data, request);
            Parcel reply = Parcel.obtain();
            try {
                // Sends with code 2 and flags 0, a blocking two-way call; readException rethrows
                // any exception the remote side reported.
                service.o.transact(2, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    public final p3.e_2 getClient() {
        // Missing parts are filled in and kept, so later calls reuse the same z2.b_2 and the main
        // looper.
        if (((z2.b_2) this.primary) == null) {
            this.primary = new z2.b_2(8, (Object) null);
        }
        if (((Looper) this.secondary) == null) {
            this.secondary = Looper.getMainLooper();
        }
        return new p3.e_2((z2.b_2) this.primary, (Looper) this.secondary);
    }

    public final Object observeCards(kotlin.coroutines.Continuation<? super List<Card>> continuation) {
        // Reads from primary rather than database; rows with the same displayOrder fall back to
        // ascending id.
        ReadSession query = RoomSqlQueryFactory.acquire("select * from cards order by displayOrder asc, id asc", 0);
        return CoroutinesRoom.execute((RoomDatabase) this.primary, false, new CancellationSignal(), new CardLoader(this, (database.ReadSession) query, 4), continuation);
    }

    public final Object getAll(kotlin.coroutines.Continuation<? super List<Card>> continuation) {
        ReadSession query = RoomSqlQueryFactory.acquire("select * from cards", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new CardLoader(this, query, 4), continuation);
    }

    public final Object getCardsByName(String name, kotlin.coroutines.Continuation<? super List<Card>> continuation) {
        ReadSession query = RoomSqlQueryFactory.acquire("select * from cards where name = ?", 1);
        query.bindString(name, 1);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new CardLoader(this, query, 4), continuation);
    }

    // Rewrites the card's row, found by its id, in a transaction (QueryTask kind 9).
    public final Object update(Card card, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, null, new task.QueryTask(this, card, 9), continuation);
    }

    public final void addObserver(k.g_2 state) {
        ((androidx.lifecycle.MutableLiveData) this.primary).postValue(state);
        // An e2.u_2 is passed whole and an e2.s_2 passes only its field o; any other state is only
        // posted.
        if (state instanceof e2.u_2) {
            ((p2.j_2) this.secondary).i((e2.u_2) state);
        } else if (state instanceof e2.s_2) {
            ((p2.j_2) this.secondary).j(((e2.s_2) state).o);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        e.y0_2 callback = (e.y0_2) this.primary;
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.secondary;
        // The base padding comes from secondary rather than the view's current padding, so
        // applying insets again does not add them twice.
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        callback.getClass();
        Insets systemInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) callback.o;
        behavior.w = systemInsets.top;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean padBottom = behavior.o;
        if (padBottom) {
            // Stores the system window bottom inset in behavior.v and adds it to the base bottom
            // padding.
            paddingBottom = (behavior.v = insets.getSystemWindowInsetBottom()) + bottom;
        }
        int leftInset = systemInsets.left;
        if (behavior.p) {
            // In right-to-left layout the base end padding sits on the left, so it is used there.
            // Start 16, end 8 and a left inset of 24 give a left padding of 32 in RTL and 40
            // otherwise.
            paddingLeft = (isRtl ? end : start) + leftInset;
        }
        int rightInset = systemInsets.right;
        if (behavior.q) {
            paddingRight = (!isRtl ? end : start) + rightInset;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (behavior.s && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset;
            changed = true;
        }
        if (behavior.t && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset;
            changed = true;
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top;
            changed = true;
        }
        // setLayoutParams runs only when a margin actually changed, which avoids a layout request
        // on every pass.
        if (changed) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = callback.n;
        if (handleGestureInsets) {
            behavior.m = gestureInsets.bottom;
        }
        if (padBottom || handleGestureInsets) {
            // behavior.L() runs only when one of the bottom values it keeps was just updated.
            behavior.L();
        }
        // The same insets are returned unconsumed, so they still reach the view's children.
        return insets;
    }

    public final void notifyResults(boolean z, Status status) {
        HashMap map;
        HashMap map2;
        synchronized (((Map) this.primary)) {
            // Each map is copied under its own lock and walked outside it, so the callbacks run
            // without holding either lock while the maps may change.
            map = new HashMap((Map) this.primary);
        }
        synchronized (((Map) this.secondary)) {
            map2 = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // With z true every entry is completed; otherwise only entries whose Boolean value is
            // true.
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).R(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((h4.g_2) entry2.getKey()).b(new p3.d_2(status));
            }
        }
    }

    @Override
    public final boolean k(String str) {
        a3.k0_2 helper = a3.p0_2.k;
        a3.p0_2 utils = x2.l_2.A.c;
        // Passes the Context in primary, the string in secondary and the argument on, and always
        // reports true.
        a3.p0_2.i((Context) this.primary, (String) this.secondary, str);
        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                // Kind 3 prints its two Insets as the lower and upper bounds; kinds 6 and 19
                // return the string in primary.
                return "Bounds{lower=" + (Insets) this.primary + " upper=" + (Insets) this.secondary + "}";
            case 6:
                return (String) this.primary;
            case 19:
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unwrapped. The method never
        // returns, and its RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
