package com.beldatix.games.model;

/**
 * Years, months and days between two dates, as DateUtils.monthsAndDays counts them.
 */
public class AgeDifference {
    private int years;
    private int months;
    private int days;

    public AgeDifference(int y, int m, int d) {
        years = y;
        months = m;
        days = d;
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }
}
