package app.chart;

import android.content.Context;

/**
 * A list of usage records that shows them with the application context.
 */
public interface UsageRecordPresenter {
    Context getApp();
}
