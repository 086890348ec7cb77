/*
 * Immutable year, month and day triple; the string constructor parses each part with
 * Integer.parseInt and throws NumberFormatException on empty or non-numeric text.
 */
package com.beldatix.games.model;

public class BirthDate {
    private int year;
    private int month;
    private int day;

    public BirthDate(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
    }

    public BirthDate(String y, String m, String d) {
        year = Integer.parseInt(y);
        month = Integer.parseInt(m);
        day = Integer.parseInt(d);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
