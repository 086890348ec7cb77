/*
 * Date arithmetic and formatting helpers. diffInUnits counts whole days or weeks from elapsed
 * milliseconds, but it counts months from calendar fields via monthsAndDays, which subtracts the
 * day, month and year fields with borrowing. The formatting helpers use SimpleDateFormat with the
 * default locale and time zone.
 */
package com.beldatix.games.util;

import com.beldatix.games.model.AgeDifference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    public static int diffInUnits(Date start, Date end, String unit) {
        // Integer division truncates toward zero, so 36 hours gives 1 day and an end before the
        // start gives a negative count.
        long milliSecsDiff = end.getTime() - start.getTime();
        int intervalUnits;

        switch (unit) {
            case "day":
                intervalUnits = (int) (milliSecsDiff / (24 * 60 * 60 * 1000));
                break;
            case "week":
                intervalUnits = (int) (milliSecsDiff / (7 * 24 * 60 * 60 * 1000));
                break;
            case "month":
                AgeDifference ageDiff = monthsAndDays(start, end);
                // E.g. a difference of 1 year, 2 months and 5 days gives 14; the days are dropped.
                intervalUnits = ageDiff.getYears() * 12;
                intervalUnits += ageDiff.getMonths();
                break;
            default:
                // There's only three units right now
                intervalUnits = (int) (milliSecsDiff / (24 * 60 * 60 * 1000));
        }

        return intervalUnits;
    }

    public static AgeDifference monthsAndDays(Date start, Date end) {

        int years = 0;
        int months = 0;
        int days;

        Calendar startCal = toCalendar(start);
        Calendar endCal = toCalendar(end);

        int d1 = startCal.get(Calendar.DAY_OF_MONTH);
        int d2 = endCal.get(Calendar.DAY_OF_MONTH);

        // Borrow a month when the end day is before the start day
        if (d1 > d2) {
            // The start month's length is used; e.g. starting on day 31 of a 31-day month and
            // ending on day 1 two months later gives d2 = 32, so 1 day, and the borrowed month
            // makes the result 1 month rather than 2.
            d2 += startCal.getActualMaximum(Calendar.DAY_OF_MONTH);
            months = 1;
        }

        days = d2 - d1;
        int m1 = startCal.get(Calendar.MONTH) + months;
        int m2 = endCal.get(Calendar.MONTH);

        // Borrow a year when the end month is before the start month
        if (m1 > m2) {
            m2 += 12;
            years = 1;
        }

        months = m2 - m1;
        years = endCal.get(Calendar.YEAR) - (startCal.get(Calendar.YEAR) + years);

        return new AgeDifference(years, months, days);
    }

    public static String ordinalSuffix(int n) {
        String suffix;

        // 11th, 12th and 13th take "th" despite their last digit
        if (n % 100 >= 11 && n % 100 <= 13) {
            return "th";
        }

        switch (n % 10) {
            case 1:
                suffix = "st";
                break;
            case 2:
                suffix = "nd";
                break;
            case 3:
                suffix = "rd";
                break;
            default:
                suffix = "th";
        }

        return suffix;
    }

    public static String formatOrdinalDate(Date date) {

        // Pattern d is the unpadded day of the month, parsed back to an int to choose its suffix.
        final int dayNumber = Integer.parseInt(new SimpleDateFormat("d").format(date));

        String dayAndSuffix = dayNumber + ordinalSuffix(dayNumber);
        return dayAndSuffix + new SimpleDateFormat(" MMM yyyy").format(date);
    }

    /**
     * Month is zero-based, as Calendar.MONTH expects. The time of day stays at the current time,
     * and the lenient default calendar rolls an out-of-range day into the next month.
     */
    public static Date makeDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        return cal.getTime();
    }

    public static String dayName(Date date) {
        return new SimpleDateFormat("EEEE").format(date);
    }

    public static Calendar toCalendar(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }
}
