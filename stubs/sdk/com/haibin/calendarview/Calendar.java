// Stand-in for haibin CalendarView's Calendar: one day with its schemes (marks).
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public final class Calendar {
    private int year;
    private int month;
    private int day;
    int week;
    boolean currentMonth;
    boolean currentDay;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    public boolean hasScheme() {
        // Only the scheme list counts here; the library's hasScheme also counts a non-empty scheme
        // text, which this class does not have.
        return schemes != null && schemes.size() != 0;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }

    public static final class Scheme {
        private final int type;

        // The colour and text are not drawn by the stand-in: the month view draws by type.
        public Scheme(int type, int shcemeColor, String scheme) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
