/*
 * Builds the calendar's week header from an inflated row of TextViews, labels them from a string
 * array rotated to the calendar's first weekday, and marks the selected date's column as selected.
 */
package com.galvino.hardhittercharge.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.Calendar;
import com.qdjyjt.charge.R;

public class HHDCustomWeekBar extends WeekBar {

    /**
     * The column selected last; it is cleared before the next one is marked, so only one label is
     * selected at a time.
     */
    private int selectedIndex;

    public HHDCustomWeekBar(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(0xFF5BBBF5);
    }

    private String getWeekString(int index, int weekStart) {
        String[] weeks = getContext().getResources().getStringArray(R.array.chinese_week_string_array);

        // 按一周起始日调整索引
        if (weekStart == 1) {
            return weeks[index];
        } else if (weekStart == 2) {
            return weeks[(index == 6 ? 0 : index + 1)];

        } else {
            return weeks[(index == 0 ? 6 : index - 1)];
        }
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekString(i, weekStart));
        }
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean showLunar) {
        getChildAt(selectedIndex).setSelected(false);

        int selectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(selectedIndex).setSelected(true);

        this.selectedIndex = selectedIndex;
    }
}
