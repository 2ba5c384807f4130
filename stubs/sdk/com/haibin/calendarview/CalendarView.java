// Stand-in for haibin CalendarView's CalendarView: the week bar and month view named by the month_view / week_bar_view attributes, one month at a time.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    /**
     * The week always starts on Sunday here, and no week_start attribute is read, whereas the
     * library lets a layout start the week on Sunday, Monday or Saturday.
     */
    private static final int WEEK_START = 1;
    private WeekBar mWeekBar;
    private MonthView mMonthView;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private int mYear;
    private int mMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekBar = (WeekBar) create(context, attribute(attrs, "week_bar_view"));
        if (mWeekBar != null) {
            int height = (int) (40 * context.getResources().getDisplayMetrics().density);
            content.addView(mWeekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            mWeekBar.onWeekStartChange(WEEK_START);
        }
        mMonthView = (MonthView) create(context, attribute(attrs, "month_view"));
        if (mMonthView != null) {
            content.addView(mMonthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        showMonth();
    }

    private static String attribute(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static View create(Context context, String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + className, e);
        }
    }

    public final void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        this.mSchemeDates = mSchemeDates;
        showMonth();
    }

    public void scrollToNext() {
        mYear += mMonth / 12;
        mMonth = mMonth % 12 + 1;
        showMonth();
    }

    public void scrollToPre() {
        mYear -= mMonth == 1 ? 1 : 0;
        mMonth = mMonth == 1 ? 12 : mMonth - 1;
        showMonth();
    }

    // Today is selected in the current month, the first day in any other.
    private void showMonth() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar selected = new Calendar();
        selected.setYear(mYear);
        selected.setMonth(mMonth);
        boolean currentMonth = today.get(java.util.Calendar.YEAR) == mYear && today.get(java.util.Calendar.MONTH) + 1 == mMonth;
        selected.setDay(currentMonth ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(mYear, mMonth - 1, selected.getDay());
        selected.week = day.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        selected.currentMonth = true;
        selected.currentDay = currentMonth;
        if (mMonthView != null) {
            mMonthView.setup(mYear, mMonth, mSchemeDates, selected);
        }
        if (mWeekBar != null) {
            mWeekBar.onDateSelected(selected, WEEK_START, false);
        }
    }
}
