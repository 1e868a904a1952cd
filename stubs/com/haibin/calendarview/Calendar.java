// Stand-in for haibin's CalendarView (com.haibin.calendarview), not served by any registry: one date with an optional mark (scheme text and colour).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {

    int year;
    /** 1 to 12. */
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** yyyyMMdd, e.g. 20240305; the key of the date in a scheme map. */
    @Override
    public String toString() {
        return key(year, month, day);
    }

    static String key(int year, int month, int day) {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
