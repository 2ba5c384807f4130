// Stand-in for haibin CalendarView's MonthView: draws a six-week grid of days through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Taps do nothing here: the library's month view selects a day on click, while this one only marks
 * the day that was passed to setup.
 */
public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;
    private final List<Calendar> mItems = new ArrayList<>();
    private int mCurrentItem = -1;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        initTextPaint(mCurMonthTextPaint, 0xFF111111, density);
        initTextPaint(mOtherMonthTextPaint, 0xFFE1E1E1, density);
        initTextPaint(mSchemeTextPaint, 0xFF333333, density);
        initTextPaint(mSelectTextPaint, 0xFF111111, density);
        initTextPaint(mCurDayTextPaint, 0xFFFF0000, density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x50CFCFCF);
        // Fixed at 56dp, where the library reads the row height from the CalendarView's
        // calendar_height attribute.
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    private static void initTextPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        paint.setTextSize(14 * density);
    }

    // Fills the grid for year/month (month 1-12), weeks starting on Sunday.
    void setup(int year, int month, Map<String, Calendar> schemes, Calendar selected) {
        mItems.clear();
        mCurrentItem = -1;
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        // Always six weeks whatever the month, while the library can show fewer rows depending on
        // its month show mode.
        for (int i = 0; i < 42; i++) {
            Calendar item = new Calendar();
            item.setYear(day.get(java.util.Calendar.YEAR));
            item.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            item.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            item.week = day.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            item.currentMonth = item.getMonth() == month;
            item.currentDay = day.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && day.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR);
            Calendar marked = schemes == null ? null : schemes.get(item.toString());
            if (marked != null && marked.getSchemes() != null) {
                for (Calendar.Scheme scheme : marked.getSchemes()) {
                    item.addScheme(scheme);
                }
            }
            if (selected != null && item.toString().equals(selected.toString())) {
                mCurrentItem = i;
            }
            mItems.add(item);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(6 * mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        // No calendar padding is taken off here, unlike the library, which subtracts its left and
        // right padding from the width first.
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int d = 0; d < mItems.size(); d++) {
            Calendar calendar = mItems.get(d);
            int x = d % 7 * mItemWidth;
            int y = d / 7 * mItemHeight;
            onLoopStart(x, y);
            boolean isSelected = d == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean isDrawSelected = false;
                if (isSelected) {
                    isDrawSelected = onDrawSelected(canvas, calendar, x, y, true);
                }
                if (isDrawSelected || !isSelected) {
                    // The scheme paint keeps its one fill colour, where the library first sets it
                    // to the day's scheme colour or to the theme's scheme colour.
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    protected void onPreviewHook() {
    }

    protected void onLoopStart(int x, int y) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
