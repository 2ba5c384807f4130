/*
 * Builds a title-less dialog with a date picker and a 24-hour time picker, bounded by two
 * "yyyy-MM-dd HH:mm" strings given to the constructor. setSelectedDate loads a value into both
 * pickers and shows the dialog. The confirm button rebuilds a Calendar from the pickers, hands the
 * formatted text and its epoch millis to the listener, then dismisses. One SimpleDateFormat does
 * both the parsing and the formatting, so the input and the output share one pattern and the
 * device time zone. showTime hides the time picker, but the seconds and milliseconds of a result
 * are always zero.
 */
package com.galvino.hardhittercharge.utils.dataChoose;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.qdjyjt.charge.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择弹窗, 时间格式 "yyyy-MM-dd HH:mm", 可选日期从 start 到 end.
 */
public class DateChooser {

    public interface OnDateSelectedListener {
        void onDateSelected(String time, long millis);
    }

    /**
     * Locale.CHINA fixes the digits and separators only; the zone is the device default, so the
     * millis passed to onDateSelected are based on local time.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public DateChooser(Activity activity, final OnDateSelectedListener listener, String start, String end) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_chooser);
        datePicker = dialog.findViewById(R.id.date_chooser_date);
        timePicker = dialog.findViewById(R.id.date_chooser_time);
        timePicker.setIs24HourView(true);
        // An unparseable bound makes parse return the current moment, so a bad start string makes
        // now the minimum date.
        long startMillis = parse(start).getTimeInMillis();
        long endMillis = parse(end).getTimeInMillis();
        datePicker.setMinDate(startMillis);
        // 结束时间不晚于开始时间时只限制开始日期
        if (endMillis > startMillis) {
            datePicker.setMaxDate(endMillis);
        }
        dialog.findViewById(R.id.date_chooser_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.date_chooser_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are 0-based just like Calendar.MONTH, so the month passes
                // straight through; seconds are forced to 0 here.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                // Calendar.getInstance keeps the current millisecond, so it is cleared to make two
                // identical picks yield identical millis.
                calendar.set(Calendar.MILLISECOND, 0);
                listener.onDateSelected(dateFormat.format(calendar.getTime()), calendar.getTimeInMillis());
                dialog.dismiss();
            }
        });
    }

    /**
     * On a ParseException the trace is printed and the calendar still holds the current moment, so
     * this never returns null.
     */
    private Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public void showTime(boolean show) {
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * 以 time 为选中值显示弹窗.
     */
    public void setSelectedDate(String time) {
        // A malformed time opens the pickers at the current date and time instead of failing.
        Calendar calendar = parse(time);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        dialog.show();
    }
}
