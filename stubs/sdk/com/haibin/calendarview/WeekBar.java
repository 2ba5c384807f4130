// Stand-in for haibin CalendarView's WeekBar: the row of weekday names above the month.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {
    public WeekBar(Context context) {
        super(context);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isFilterWeek) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    // weekStart 1 = Sunday, 2 = Monday, 7 = Saturday
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int week = calendar.week;
        if (weekStart == 1) {
            return week;
        }
        if (weekStart == 2) {
            return week == 0 ? 6 : week - 1;
        }
        return week == 6 ? 0 : week + 1;
    }
}
