package app.paging;

import android.database.Cursor;

import androidx.activity.a0_2;

import checks.Logger2;

import database.AppDatabase;
import database.ReadSession;
import database.TableObserver;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import paging.PageSourceBase;

public abstract class RowQuery extends PageSourceBase {
    public final ReadSession sourceQuery;
    public final AppDatabase db;
    public final TableObserver observer;
    // -1 until the rows have been counted
    public final AtomicInteger itemCount;

    /**
     * db must not be null; the observer watches the given tables.
     */
    public RowQuery(ReadSession sourceQuery, AppDatabase db, String... tables) {
        Logger2.checkParameter(db, "db");
        this.sourceQuery = sourceQuery;
        this.db = db;
        this.itemCount = new AtomicInteger(-1);
        this.observer = new TableObserver(tables, new a0_2(5, this));
    }

    /**
     * Each subclass turns cursor rows into its own item type.
     */
    public abstract ArrayList convertRows(Cursor cursor);
}
