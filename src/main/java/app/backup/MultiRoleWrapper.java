/*
 * Each constructor fixes kind and target, and each method casts target to the type its role needs,
 * so only the methods that fit the chosen constructor run without ClassCastException. Kind 1
 * answers the action-bar menu callbacks in d and e; any other kind makes d do nothing and routes e
 * to card menu actions. Apart from those roles, a forwards to a ts target, c runs a loader task on
 * a short-lived background thread, loadCards fills a map of cards from a RoomDatabase target, and
 * readStringMap turns two-column rows from an auth j_2 target into a map.
 */
package app.backup;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import menuview.ActionMenuView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.b6_2;
import com.google.android.gms.internal.ads.d6_2;
import com.google.android.gms.internal.ads.ts;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cards.CardMenuListener;
import app.cards.CardViewHolder;
import app.cards.CardViewHolderCompanion;
import app.cards.CardsViewModel;
import app.event.Event;
import net.drarera.cardadmin.R;
import net.drarera.cardadmin.model.use_history.Card;

import kotlin.jvm.internal.Intrinsics;

import database.ReadSession;
import query.RoomSqlQueryFactory;

/**
 * One class in several roles, chosen by kind. target must match what each role casts it to:
 * ContentInfo for kind 3, e.z0_2 for d with kind 1, and androidx.appcompat.widget.CardPopupMenu for e
 * outside kind 1.
 */
public class MultiRoleWrapper implements j.m_2, l0.g_2, androidx.emoji2.text.k_2, b6_2 {

    public int kind;

    public Object target;

    /**
     * Kind 10 with a fresh u5.a_2 target; the int constructor ends up exactly the same way.
     */
    public MultiRoleWrapper() {
        this.kind = 10;
        this.target = new u5.a_2();
    }

    @Override
    public void a(d6_2 value) {
        ((ts) this.target).b(value);
    }

    @Override
    public ClipData b() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void c(r6.x_2 loaderCallback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // Core size 0, at most one thread, a 15-second keep-alive and an unbounded queue: with no
        // worker yet the executor still starts one for the first task, runs tasks one at a time,
        // and, with core timeout allowed, lets that thread end 15 seconds after it goes idle so no
        // thread stays behind.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task is given this wrapper, the loader callback and the executor itself.
        threadPoolExecutor.execute(new androidx.emoji2.text.n_2(0, this, loaderCallback, threadPoolExecutor));
    }

    @Override
    public void d(j.o_2 menu) {
        switch (this.kind) {
            case 1:
                // Follows a.a.n on the e.z0_2 target; a null action menu view counts as
                // menuShowing false.
                ActionMenuView actionMenuView = ((e.z0_2) this.target).a.a.n;
                boolean menuShowing;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.m_2 presenter = actionMenuView.G;
                    menuShowing = presenter != null && presenter.f();
                } else {
                    menuShowing = false;
                }
                e.z0_2 actionBar = (e.z0_2) this.target;
                // When presenter.f() returned true the window callback gets onPanelClosed(108,
                // menu); otherwise onMenuOpened(108, menu) follows only if onPreparePanel(0, null,
                // menu) returns true.
                if (menuShowing) {
                    actionBar.b.onPanelClosed(108, menu);
                } else if (actionBar.b.onPreparePanel(0, null, menu)) {
                    ((e.z0_2) this.target).b.onMenuOpened(108, menu);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean e(j.o_2 menu, MenuItem item) {
        switch (this.kind) {
            case 1:
                return false;
            default:
                // Target must be a CardPopupMenu; with no listener set, the item is not handled
                // and false is returned.
                CardMenuListener listener = (CardMenuListener) ((androidx.appcompat.widget.CardPopupMenu) this.target).listener;
                if (listener == null) {
                    return false;
                }
                CardViewHolder cardViewHolder = (CardViewHolder) listener.holder;
                CardWithPoints cardItem = (CardWithPoints) listener.item;
                CardViewHolderCompanion cardViewHolderCompanion = CardViewHolder.Companion;
                // These fail when the listener's holder or item is null, which happens before item
                // itself is checked for null.
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(cardItem, "$item");
                if (item == null) {
                    return false;
                }
                int itemId = item.getItemId();
                CardsViewModel cardsViewModel = cardViewHolder.viewModel;
                // Each of the three menu ids posts a new Event wrapping the card to its own
                // request in the view model and returns true; any other id returns false and posts
                // nothing.
                if (itemId == R.id.change_card_type) {
                    cardsViewModel.getClass();
                    cardsViewModel.changeCardTypeRequest.setValue(new Event(cardItem));
                } else if (itemId == R.id.delete_card) {
                    cardsViewModel.getClass();
                    cardsViewModel.deleteCardRequest.setValue(new Event(cardItem));
                } else {
                    if (itemId != R.id.rename_card) {
                        return false;
                    }
                    cardsViewModel.getClass();
                    cardsViewModel.renameCardRequest.setValue(new Event(cardItem));
                }
                return true;
        }
    }

    @Override
    public int f() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo g() {
        return (ContentInfo) this.target;
    }

    @Override
    public int h() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * For each key of cardsById that matches a row's id, replaces the stored value with a Card
     * built from that row; keys with no row keep what they held, and target must be the
     * RoomDatabase. Example: two keys give "WHERE `id` IN (?,?)" with f(0) bound to slot 1 and
     * f(1) to slot 2.
     */
    public final void loadCards(o.d_2 cardsById) {
        if (cardsById.h() == 0) {
            return;
        }
        // Too many ids for one statement: fetch them in chunks
        if (cardsById.h() > 999) {
            // Unlike loadPoints, this passes false to RelationUtil and hands the batches to a
            // BatchCallback of kind 2 on this wrapper; no query runs here.
            RelationUtil.recursiveFetchLongSparseArray(cardsById, false, new BatchCallback(2, this));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `id`,`IDm`,`cardType`,`name`,`iconType`,`balance`,`year`,`month`,`date`,`displayOrder` FROM `cards` WHERE `id` IN (");
        int count = cardsById.h();
        StringUtil.appendPlaceholders(builder, count);
        String sql = builder.append(")").toString();
        ReadSession query = RoomSqlQueryFactory.acquire(sql, count);
        int argIndex = 1;
        for (int i = 0; i < cardsById.h(); i++) {
            query.bindLong(cardsById.f(i), argIndex);
            argIndex++;
        }
        Cursor cursor = DBUtil.query((RoomDatabase) this.target, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            // A missing id column leaves the map unchanged; the finally block still closes the
            // cursor.
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                if (cardsById.n) {
                    cardsById.d();
                }
                if (cardsById.containsKey(id)) {
                    long cardId = cursor.getLong(0);
                    // Only idm and name may be null; every column is read by its position in the
                    // SELECT, so that order must not change.
                    String idm = cursor.isNull(1) ? null : cursor.getString(1);
                    int cardType = cursor.getInt(2);
                    String name = cursor.isNull(3) ? null : cursor.getString(3);
                    int iconType = cursor.getInt(4);
                    int balance = cursor.getInt(5);
                    int year = cursor.getInt(6);
                    int month = cursor.getInt(7);
                    int date = cursor.getInt(8);
                    int displayOrder = cursor.getInt(9);
                    cardsById.g(id, new Card(cardId, idm, cardType, name, iconType, balance, year, month, date, displayOrder));
                }
            }
        } finally {
            cursor.close();
        }
    }

    public final Object readStringMap() {
        com.google.android.gms.internal.auth.j_2 source = (com.google.android.gms.internal.auth.j_2) this.target;
        Cursor cursor = source.a.query(source.b, com.google.android.gms.internal.auth.j_2.h, null, null, null);
        // Both a null cursor and a cursor with no rows give the immutable empty map, so callers
        // must not add to the result.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 entries use an ArrayMap sized to count. Larger results use a HashMap with load
            // factor 1.0 so that count entries fit without a resize.
            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; when a key repeats, the value from
                // its last row wins.
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            cursor.close();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public MultiRoleWrapper(int kind) {
        this();
        this.kind = 10;
    }

    public MultiRoleWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleWrapper(Context context) {
        this.kind = 4;
        this.target = context.getApplicationContext();
    }

    public MultiRoleWrapper(ContentInfo info) {
        this.kind = 3;
        // Throws NullPointerException for a null info before anything is stored.
        info.getClass();
        this.target = info;
    }

    public MultiRoleWrapper(SignInHubActivity activity) {
        this.kind = 7;
        this.target = activity;
    }
}
