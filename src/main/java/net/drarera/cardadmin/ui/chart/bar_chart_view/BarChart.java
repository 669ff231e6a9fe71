/*
 * Draws a horizontally scrollable bar chart as a custom Android View. The constructor turns styled
 * attributes into paints, text metrics and value limits. setDataSet sizes the y label column and
 * margins, lays out the plot rectangle and scrolls to the last bars; onSizeChanged redoes the
 * layout from the padded view size. The scroll position is kept in bar slots in scrollValue and
 * converted to pixels through barPitch. Touches go to a GestureDetector, while two animators hand
 * frames to ChartAnimatorListener. onDraw fits an AxisScale to visibleMin..visibleMax, draws the
 * frame, grid and y labels, then clips to the plot and draws x labels, value labels and bars.
 */
package net.drarera.cardadmin.ui.chart.bar_chart_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;


import net.drarera.cardadmin.R;

import java.util.ArrayList;

import net.drarera.cardadmin.ui.chart.ChartFragment;

import barchart.AxisScale;
import barchart.BarChartCompanion;
import barchart.BarDataSet;
import barchart.BarEntry;
import barchart.ChartAnimatorListener;
import barchart.ChartGestureListener;
import barchart.SelectionListener;
import barchart.ValueFormatter;

public final class BarChart extends View {
    /**
     * Uses defStyleAttr 0, so only the layout attributes and the theme supply values; each default
     * in the reads below is used when an attribute is absent.
     */
    public BarChart(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by index from R.styleable.BarChart, and each getter's second argument
        // is the fallback when the attribute is absent. The array is recycled in the finally
        // block, so it is released even if a read throws.
        final var ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BarChart, 0, 0);
        try {
            // dp scales the fixed label margin; sp scales the default text sizes so they follow
            // the user's font scale.
            final float dp = context.getResources().getDisplayMetrics().density;
            final float sp = context.getResources().getDisplayMetrics().scaledDensity;

            final int color = ta.getColor(R.styleable.BarChart_barColor, 0xff3f51b5);
            this.barPaint = new Paint();
            this.barPaint.setColor(color);
            this.barPaint.setStyle(Paint.Style.FILL);

            final int selectColor = ta.getColor(R.styleable.BarChart_selectedBarColor, 0xffff4081);
            this.selectedBarPaint = new Paint();
            this.selectedBarPaint.setColor(selectColor);
            this.selectedBarPaint.setStyle(Paint.Style.FILL);

            final int axisColor = ta.getColor(R.styleable.BarChart_lineColor, 0x60000000);
            this.axisPaint = new Paint();
            this.axisPaint.setColor(axisColor);
            this.axisPaint.setStyle(Paint.Style.STROKE);

            final int xLabelColor = ta.getColor(R.styleable.BarChart_xLabelColor, 0xdd000000);
            final float xLabelSize = ta.getDimension(R.styleable.BarChart_xLabelSize, 11 * sp);
            this.xLabelPaint = new Paint();
            this.xLabelPaint.setColor(xLabelColor);
            this.xLabelPaint.setTextAlign(Paint.Align.CENTER);
            this.xLabelPaint.setTextSize(xLabelSize);

            final int yLabelColor = ta.getColor(R.styleable.BarChart_yLabelColor, 0xdd000000);
            final float yLabelSize = ta.getDimension(R.styleable.BarChart_yLabelSize, 11 * sp);
            this.yLabelPaint = new Paint();
            this.yLabelPaint.setColor(yLabelColor);
            this.yLabelPaint.setTextAlign(Paint.Align.RIGHT);
            this.yLabelPaint.setTextSize(yLabelSize);

            final int barLabelColor = ta.getColor(R.styleable.BarChart_barLabelColor, 0xdd000000);
            final float barLabelSize = ta.getDimension(R.styleable.BarChart_barLabelSize, 11 * sp);
            this.barLabelPaint = new Paint();
            this.barLabelPaint.setColor(barLabelColor);
            this.barLabelPaint.setTextAlign(Paint.Align.CENTER);
            this.barLabelPaint.setTextSize(barLabelSize);

            Paint.FontMetrics metrics = xLabelPaint.getFontMetrics();
            // Full line height of an x label, from top to bottom of the font box; onDraw puts the
            // x label baseline this far below the x axis.
            this.xLabelHeight = metrics.bottom - metrics.top;
            this.yLabelMargin = 6 * dp;

            metrics = yLabelPaint.getFontMetrics();
            // Ascent is negative, so this is negative; subtracting it from a grid line's y centres
            // the label on the line. For example, ascent -10 and descent 3 give -3.5, so the
            // glyphs span y-6.5 to y+6.5.
            this.yLabelOffsetY = (metrics.ascent + metrics.descent) / 2;
            metrics = barLabelPaint.getFontMetrics();
            // Stored as positive distances from the baseline; onDraw uses them to rest value
            // labels just above or below a bar.
            this.barLabelAscent = -metrics.top;
            this.barLabelDescent = metrics.bottom;
            this.barLabelHeight = this.barLabelDescent + this.barLabelAscent;

            this.dataSet = new BarDataSet();
            // -1 means no bar is selected.
            this.selectedIndex = -1;

            final String emptyText = ta.getString(R.styleable.BarChart_noDataText);
            this.emptyText = emptyText != null ? emptyText : "";
            this.highlightSelected = ta.getBoolean(R.styleable.BarChart_paintSelectedBar, false);

            this.maxVisibleBars = ta.getInteger(R.styleable.BarChart_maxVisibleBars, 6);
            // The extreme sentinels mean "no default": min/maxValueInRange start from them, so any
            // entry replaces them, and setDataSet skips measuring them.
            this.defaultMinValue = ta.getFloat(R.styleable.BarChart_defaultMinValue, Float.MAX_VALUE);
            this.defaultMaxValue = ta.getFloat(R.styleable.BarChart_defaultMaxValue, -Float.MAX_VALUE);

            this.axisScale = new AxisScale();
            final String yAxisFormat = ta.getString(R.styleable.BarChart_yLabelFormat);
            this.yLabelFormatter = new ValueFormatter(yAxisFormat);
            final String barValueFormat = ta.getString(R.styleable.BarChart_barLabelFormat);
            this.barLabelFormatter = new ValueFormatter(barValueFormat);

            // Room for value labels is kept above the plot only when some value is positive, and
            // below it only when some value is negative.
            this.topMargin = 0 < this.dataSet.maxValue ? this.barLabelHeight : 0;
            this.bottomMargin = 0 > this.dataSet.minValue ? this.barLabelHeight : 0;

            // Never less than 1, so the barPitch division by visibleBarCount cannot divide by
            // zero; e.g. 10 entries with a limit of 6 give 6, and no entries give 1.
            this.visibleBarCount = Math.max(Math.min(this.dataSet.size(), this.maxVisibleBars), 1);
            this.setNormScrollValue(0.0f);

            this.gestureDetector = new GestureDetector(getContext(), new ChartGestureListener(this));
            // With long press off, holding a finger still does not start a long-press gesture, so
            // onScroll events keep arriving for a slow drag.
            this.gestureDetector.setIsLongpressEnabled(false);

            // Flywheel on: a fling started while one is running adds to its velocity.
            this.scroller = new Scroller(context, null, true);

            // Only the frame ticks matter here; the listener's mode 0 routes them to fling
            // handling.
            this.flingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.flingAnimator.addUpdateListener(new ChartAnimatorListener(this, 0));

            this.settleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Mode 1 frames settle the scroll position over 300 ms.
            this.settleAnimator.setDuration(300L);
            this.settleAnimator.addUpdateListener(new ChartAnimatorListener(this, 1));

            this.settleRunnable = new SettleRunnable(14, this);
        } finally {
            ta.recycle();
        }
    }

    // Advances the fling scroll; the settle callback is re-posted while scrolling continues
    public static void onFlingUpdate(final BarChart chart, final ValueAnimator animator) {
        // The scroller works in pixels; its x is divided by barPitch to get a position in bar
        // slots. Removing the pending settle callback before re-posting it keeps only one queued,
        // so it runs 100 ms after the last fling frame. Once the scroller is done, the animator is
        // cancelled.
        final Scroller scroller = chart.scroller;
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            chart.setNormScrollValue(scroller.getCurrX() / chart.barPitch);
            final SettleRunnable settleRunnable = chart.settleRunnable;
            chart.removeCallbacks(settleRunnable);
            chart.postDelayed(settleRunnable, 100L);
            chart.invalidate();
        } else {
            chart.flingAnimator.cancel();
        }
    }

    public static final void scrollByPixels(final BarChart chart, final float distance) {
        // Pixels to bar slots: with barPitch 50, a 25 px drag moves half a slot.
        // setNormScrollValue clamps the result to the valid range.
        final float normDistance = distance / chart.barPitch;
        chart.setNormScrollValue(chart.scrollValue + normDistance);
        chart.invalidate();
    }

    public final void computeContentRect() {
        // The plot is the padded area minus the y label column and its margin on the left, and
        // minus the x label row and both label margins vertically. With viewWidth 300, yLabelWidth
        // 30 and a 12 px margin, plotWidth is 258. Needs viewWidth/viewHeight from onSizeChanged
        // and yLabelWidth/margins from setDataSet.
        this.plotWidth = this.viewWidth - this.yLabelWidth - this.yLabelMargin;
        this.plotHeight = this.viewHeight - this.xLabelHeight - this.topMargin - this.bottomMargin;
        this.plotLeft = this.innerLeft + this.yLabelWidth + this.yLabelMargin;
        this.plotTop = this.innerTop + this.topMargin;
        this.plotRight = this.plotLeft + this.plotWidth;
        this.plotBottom = this.plotTop + this.plotHeight;
    }

    public final float maxValueInRange(final int start, final int count) {
        // Start and end are clamped to the entry list, so a range that runs past either end just
        // covers fewer entries. Starting from defaultMaxValue makes that value a floor for the
        // result: default 100 with values 40 and 70 gives 100, and with 40 and 150 gives 150. An
        // empty range returns the default.
        final int first = Math.max(0, start);
        final int end = Math.min(count + first, this.dataSet.entries.size());
        float max = this.defaultMaxValue;
        for (int i = first; i < end; ++i) {
            final float value = ((BarEntry) this.dataSet.entries.get(i)).value;
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    public final float minValueInRange(final int start, final int count) {
        // Mirror of maxValueInRange: defaultMinValue acts as a ceiling for the minimum, and an
        // empty range returns it.
        final int first = Math.max(0, start);
        final int end = Math.min(count + first, this.dataSet.entries.size());
        float min = this.defaultMinValue;
        for (int i = first; i < end; ++i) {
            final float value = ((BarEntry) this.dataSet.entries.get(i)).value;
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public final void setSelectedBarIndex(final int i) {
        // Out-of-range indices clear the selection to -1. Each listener is cast to ChartFragment,
        // and only a real index is written to its view model; clearing is not passed on.
        this.selectedIndex = (0 > i || this.dataSet.size() <= i) ? -1 : i;
        invalidate();
        for (final SelectionListener listener : this.selectionListeners) {
            final int index = this.selectedIndex;
            final ChartFragment fragment = (ChartFragment) listener;
            if (index == -1) {
                continue;
            }
            fragment.getViewModel().selectedBarIndex.setValue(index);
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Everything is first clipped to the padded area.
        canvas.clipRect(this.innerLeft, this.innerTop, this.innerRight, this.innerBottom);

        // top is the first slot in view, and one extra slot is drawn because a fractional scroll
        // shows part of a further bar. With scrollValue 2.4 and 6 visible bars, slots 2 through 8
        // are drawn, with bar 2 cut at the left.
        final int top = (int) this.scrollValue;
        final int width = this.visibleBarCount + 1;
        final float min = this.visibleMin;
        final float max = this.visibleMax;

        // The axis is fitted to the values of the bars in view, not to the whole set.
        this.axisScale.update(min, max);

        // Pixels per value unit; a zero range falls back to 1 so the division is avoided.
        final float scaleY = (0.0f != this.axisScale.range) ? (this.plotHeight / this.axisScale.range) : 1.0f;

        // Pixel y of value 0; a value v lands at originY - v*scaleY, so the scale's upper bound
        // lands on plotTop. With upper 100, range 100 and plotHeight 200, scaleY is 2 and value
        // 100 maps to plotTop.
        final float originY = this.plotTop + this.axisScale.upper * scaleY;
        final float startX = this.plotLeft;
        final float endX = this.plotRight;

        // Two points per tick, the left and right ends of a grid line, so pair i/2 matches tick
        // i/2.
        var axes = new ArrayList<PointF>();
        for (final Object value : this.axisScale.ticks) {
            final float y = -((Number) value).floatValue() * scaleY + originY;
            axes.add(new PointF(startX, y));
            axes.add(new PointF(endX, y));
        }

        // The frame extends past the plot by the label margins, so value labels sit inside it.
        final float xAxis = this.plotBottom + this.bottomMargin;
        final float yTop = this.plotTop - this.topMargin;

        canvas.drawLine(this.plotLeft, xAxis, this.plotRight, xAxis, this.axisPaint);
        canvas.drawLine(this.plotLeft, yTop, this.plotLeft, xAxis, this.axisPaint);

        for (int i = 0; i <= axes.size() - 1; i += 2) {
            final var p0 = axes.get(i);
            final var p1 = axes.get(i + 1);
            canvas.drawLine(p0.x, p0.y, p1.x, p1.y, this.axisPaint);
        }

        for (int i = 0; i <= axes.size() - 1; i += 2) {
            final var p0 = axes.get(i);
            final var label = this.yLabelFormatter.format(((Number) this.axisScale.ticks.get(i / 2)).floatValue());
            // Right-aligned labels end yLabelMargin to the left of the plot.
            canvas.drawText(label, p0.x - this.yLabelMargin, p0.y - this.yLabelOffsetY, this.yLabelPaint);
        }

        // Narrows the clip to the plot's width so bars scrolled past either side are cut. The full
        // inner height is kept so the x labels below the axis stay visible.
        canvas.clipRect(this.plotLeft, this.innerTop, this.plotRight, this.innerBottom);

        final var values = new ArrayList<Float>();

        // x座標
        {
            for (int i = Math.max(0, top), len = Math.min(width + i, this.dataSet.size()); i < len; ++i) {
                // Slot centres in slot units, turned into pixels below.
                values.add(i + 0.5f);
            }

            // Pixel x of slot 0. With plotLeft 40, scrollValue 2.5 and barPitch 50, originX is -85
            // and the centre of slot 3 (3.5) lands at 90.
            final float originX = this.plotLeft - this.scrollValue * this.barPitch;
            for (int i = 0; i < values.size(); ++i) {
                values.set(i, originX + this.barPitch * values.get(i));
            }

            // labels that would overlap the previous shown label are skipped
            final var showLabel = new ArrayList<Boolean>();
            // Starting at the padding edge hides a first label whose left half would extend past
            // it.
            float lastX = this.innerLeft;
            final int first = Math.max(0, top);
            for (int i = 0, len = values.size(); i < len; ++i) {
                // The trailing space widens each measured label so adjacent shown labels keep a
                // gap.
                final var label = ((BarEntry) this.dataSet.entries.get(i + first)).label + " ";
                final float nextX = this.xLabelPaint.measureText(label);
                final float nextStartX = values.get(i) - nextX / 2;
                final float nextEndX = values.get(i) + nextX / 2;
                if (lastX < nextStartX) {
                    showLabel.add(true);
                    lastX = nextEndX;
                } else {
                    showLabel.add(false);
                }
            }

            for (int i = 0; i < values.size(); ++i) {
                if (showLabel.get(i)) {
                    final var value = ((BarEntry) this.dataSet.entries.get(i + top)).label;
                    // Baseline one label height below the frame's bottom line.
                    canvas.drawText(value, values.get(i), this.xLabelHeight + xAxis, this.xLabelPaint);
                }
            }
        }

        // 棒グラフ
        {
            final float originX = this.plotLeft - this.scrollValue * this.barPitch;
            final var dataRects = new ArrayList<RectF>();
            for (int i = Math.max(0, top), len = Math.min(width + i, this.dataSet.size()); i < len; ++i) {
                // Rectangles start in data units: x in slots inset by half of barGap on each side,
                // y running from the value to 0. With barGap 0.2, slot 3 spans 3.1 to 3.9.
                final float left = i + this.dataSet.barGap / 2;
                final float top0 = ((BarEntry) this.dataSet.entries.get(i)).value;
                final float right = i + 1 - this.dataSet.barGap / 2;
                final float bottom = 0;
                dataRects.add(new RectF(left, top0, right, bottom));
            }

            for (var dataRect : dataRects) {
                dataRect.left = originX + this.barPitch * dataRect.left;
                dataRect.right = originX + this.barPitch * dataRect.right;

                dataRect.top = originY - scaleY * dataRect.top;
                dataRect.bottom = originY - scaleY * dataRect.bottom;
                // A negative value maps below originY, so top would exceed bottom; swapping keeps
                // the rectangle ordered. For -20 with scaleY 2, the bar spans originY to
                // originY+40.
                if (dataRect.top > dataRect.bottom) {
                    final float tmp = dataRect.top;
                    dataRect.top = dataRect.bottom;
                    dataRect.bottom = tmp;
                }
            }

            for (int i = 0; i < dataRects.size(); ++i) {
                final float data = ((BarEntry) this.dataSet.entries.get(i + top)).value;
                final var label = this.barLabelFormatter.format(data);
                final float labelX = values.get(i);
                final float labelY;
                // Zero counts as positive. Labels for non-negative values sit above the bar top;
                // labels for negative values hang below the bar bottom.
                if (0.0f <= data) {
                    labelY = dataRects.get(i).top - this.barLabelDescent;
                } else {
                    labelY = dataRects.get(i).bottom + this.barLabelAscent;
                }
                canvas.drawText(label, labelX, labelY, this.barLabelPaint);
            }

            for (int i = 0; i < dataRects.size(); ++i) {
                final float left = dataRects.get(i).left;
                final float right = dataRects.get(i).right;
                // Rectangles are in x order: ones ending left of the plot are skipped, and the
                // first starting right of it ends the loop.
                if (right < this.plotLeft) {
                    continue;
                }
                if (this.plotRight < left) {
                    break;
                }

                var paint = this.barPaint;
                if (this.highlightSelected && i + top == this.selectedIndex) {
                    paint = this.selectedBarPaint;
                }
                canvas.drawRect(dataRects.get(i), paint);
            }
        }

        if (0 == this.dataSet.size()) {
            // The placeholder is centred in the plot, using the bar label paint's centre
            // alignment.
            canvas.drawText(this.emptyText, (this.plotLeft + this.plotRight) / 2, (this.plotTop + this.plotBottom) / 2, this.barLabelPaint);
        }
    }

    public final void setDataSet(final BarDataSet dataSet) {
        // A null set is replaced by an empty one, so later reads need no null check.
        this.dataSet = (dataSet != null) ? dataSet : new BarDataSet();
        // The y label column is sized from the widest of the tick labels for the whole data range
        // and the formatted default min and max, where they are set.
        this.axisScale.update(this.dataSet.minValue, this.dataSet.maxValue);

        float maxLabelW = 0;
        for (final Object v : this.axisScale.ticks) {
            final float labelW = this.yLabelPaint.measureText(this.yLabelFormatter.format(((Number) v).floatValue()));
            if (maxLabelW < labelW) {
                maxLabelW = labelW;
            }
        }
        // Defaults still at their sentinels add no width.
        var labelW = this.defaultMinValue == Float.MAX_VALUE ? 0 : this.yLabelPaint.measureText(this.yLabelFormatter.format(this.defaultMinValue));
        if (maxLabelW < labelW) {
            maxLabelW = labelW;
        }
        labelW = this.defaultMaxValue == -Float.MAX_VALUE ? 0 : this.yLabelPaint.measureText(this.yLabelFormatter.format(this.defaultMaxValue));
        if (maxLabelW < labelW) {
            maxLabelW = labelW;
        }
        this.yLabelWidth = maxLabelW;

        this.topMargin = 0 < this.dataSet.maxValue ? this.barLabelHeight : 0;
        this.bottomMargin = 0 > this.dataSet.minValue ? this.barLabelHeight : 0;

        // Runs after yLabelWidth and the margins are updated, since the plot rectangle depends on
        // both.
        computeContentRect();
        this.visibleBarCount = Math.max(Math.min(this.dataSet.size(), this.maxVisibleBars), 1);
        // Starts scrolled to the end, so the last bars show; 10 entries with 6 visible give scroll
        // 4, showing entries 4 to 9.
        setNormScrollValue((float) (this.dataSet.size() - this.visibleBarCount));
        final int top = (int) this.scrollValue;
        final int width = this.visibleBarCount;
        // Covers width+1 entries to match the extra partial bar onDraw draws.
        visibleMin = minValueInRange(top, width + 1);
        visibleMax = maxValueInRange(top, width + 1);
        this.barPitch = plotWidth / this.visibleBarCount;
        final float maxScroll = (float) this.dataSet.size() - this.visibleBarCount;
        // Never below 0, even when there are fewer entries than visible slots.
        this.maxScrollValue = !(maxScroll < 0.0f) ? maxScroll : 0.0f;

        this.invalidate();
    }

    /**
     * Clamps to 0 first and then to size - visibleBarCount, so the upper bound wins when it is
     * negative: an empty set gives -1.
     */
    private final void setNormScrollValue(float scroll) {
        if (scroll < 0.0f) {
            scroll = 0.0f;
        }
        final float maxScroll = (float) this.dataSet.size() - this.visibleBarCount;
        this.scrollValue = maxScroll < scroll ? maxScroll : scroll;
    }

    public final float getScrollValue() {
        return this.scrollValue;
    }

    public final int getSelectedBarIndex() {
        return this.selectedIndex;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float left = getPaddingLeft();
        final float right = getPaddingRight();
        final float top = getPaddingTop();
        final float bottom = getPaddingBottom();
        // Sizes exclude padding, and the inner edges are offset by it; barPitch is refreshed
        // because plotWidth changed.
        this.viewWidth = w - right - left;
        this.viewHeight = h - top - bottom;
        this.innerLeft = left;
        this.innerTop = top;
        this.innerRight = left + this.viewWidth;
        this.innerBottom = top + this.viewHeight;
        computeContentRect();
        this.barPitch = this.plotWidth / this.visibleBarCount;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // All touch handling goes through the gesture detector, and its result decides whether the
        // event is consumed.
        return this.gestureDetector.onTouchEvent(event);
    }

    public final void setScrollValue(final float scroll) {
        this.setNormScrollValue(scroll);
        // Unlike a plain clamp, this also refits visibleMin/visibleMax to the bars now in view, so
        // the y axis rescales on the next draw.
        final int top = (int) this.scrollValue;
        final int width = this.visibleBarCount;
        visibleMin = minValueInRange(top, width + 1);
        visibleMax = maxValueInRange(top, width + 1);
        this.invalidate();
    }

    public static final BarChartCompanion Companion = new BarChartCompanion();

    // ドメインに依存する変数
    public float visibleMin = 0.0f;
    public float visibleMax = 0.0f;
    public BarDataSet dataSet;

    // 軸のラベルの横幅を含めた幅
    public float yLabelWidth;

    public float viewWidth;
    public float viewHeight;
    public float innerLeft;
    public float innerTop;
    public float innerRight;
    public float innerBottom;

    public float plotWidth;
    public float plotHeight;
    public float plotLeft;
    public float plotTop;
    public float plotRight;
    public float plotBottom;

    /**
     * Position in bar slots: 0 puts the left edge of bar 0 at plotLeft, and the fractional part is
     * a partial bar.
     */
    public float scrollValue;
    public float maxScrollValue;
    public float touchStartX;
    public float touchStartY;
    public float touchLastX;
    public float touchLastY;

    // width of one bar slot in pixels
    public float barPitch = 1.0F;

    public final Paint barPaint;
    public final Paint selectedBarPaint;
    public final Paint axisPaint;
    public final Paint xLabelPaint;
    public final Paint yLabelPaint;
    public final Paint barLabelPaint;
    public final AxisScale axisScale;

    public final ValueFormatter yLabelFormatter;
    public final ValueFormatter barLabelFormatter;
    /**
     * Text metrics fixed in the constructor from the label paints.
     */
    public final float xLabelHeight;
    public final float yLabelMargin;
    public final float yLabelOffsetY;
    public final float barLabelAscent;
    public final float barLabelDescent;
    public final float barLabelHeight;

    // 軸のラベルの高さを含めた幅
    public float topMargin;
    public float bottomMargin;

    /**
     * Number of whole bar slots that fit across plotWidth, from 1 to maxVisibleBars.
     */
    public int visibleBarCount;

    // 選択されたデータ
    public int selectedIndex;
    public final GestureDetector gestureDetector;
    public final Scroller scroller;
    public final ValueAnimator flingAnimator;
    public final SettleRunnable settleRunnable;
    public final ValueAnimator settleAnimator;
    /**
     * Sentinel extremes when unset; otherwise the y axis always covers these values.
     */
    public final float defaultMinValue;
    public final float defaultMaxValue;
    public final int maxVisibleBars;
    public final String emptyText;
    public final boolean highlightSelected;
    /**
     * Each entry must be a ChartFragment, because setSelectedBarIndex casts to it.
     */
    public final ArrayList<SelectionListener> selectionListeners = new ArrayList<>();
}
