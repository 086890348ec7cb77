package com.beldatix.games.helpers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Lucky Number Generator
 */
public class LuckyNumberGenerator {
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int seedA = 1;
    private int seedB = 1;
    private int seedC = 1;
    private int digitCount;
    private int count;

    /**
     * Get Number Table
     * @return List of numbers
     */
    private ArrayList<Integer> getNumberTable() {
        // The table is indexed by month + 1, so with 15 entries month must stay within 0–13;
        // calendar months 0–11 use entries 1–12.
        ArrayList<Integer> table = new ArrayList<>();
        table.add(74123431);
        table.add(65313780);
        table.add(97188809);
        table.add(48922456);
        table.add(73102333);
        table.add(83222321);
        table.add(95531777);
        table.add(26811998);
        table.add(54244311);
        table.add(31528665);
        table.add(73545666);
        table.add(41234235);
        table.add(91655752);
        table.add(52335473);
        table.add(97785052);

        return table;
    }

    /**
     * Set Year
     * @param year Year
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setYear(int year) {
        this.year = year;
        return this;
    }

    /**
     * Get Digits
     * @return ArrayList of Digit numbers
     */
    public ArrayList<String> generateNumbers() {
        // Example: year 2000, month 0, day 1 with the default seeds: 2000·1·(1·2) + 1·2·1 = 4002.
        int seed = ((year * ((month+1)) * (day * ((day + 1))))) + seedA * (seedB + 1) * seedC;

        ArrayList<String> results = new ArrayList<>();

        ArrayList<Integer> table = getNumberTable();

        // count and digitCount default to 0; a count of 0 yields an empty list.
        for(int a = 0; a < count; a++) {
            // Each number steps the seed down by 2018 times its index.
            String number = Integer.toString((seed - (2018 * a)) * digitCount + table.get(month + 1));
            // Drops the last two digits and keeps the digitCount digits before them: 12345678 with
            // digitCount 2 gives "56". The string needs at least digitCount + 2 characters, and
            // the result may keep leading zeros.
            number = number.substring(number.length() - digitCount - 2, number.length() - 2);
            results.add(number);
        }
        return results;
    }

    /**
     * Set Today
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setToday() {
        // The month comes from Calendar and is zero-based.
        setYear(Calendar.getInstance().get(Calendar.YEAR))
                .setMonth(Calendar.getInstance().get(Calendar.MONTH))
                .setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        return this;
    }

    /**
     * Set Month
     * @param month Month
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setMonth(int month) {
        this.month = month;
        return this;
    }

    /**
     * Set Day
     * @param day Day
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setDay(int day) {
        this.day = day;
        return this;
    }

    /**
     * Set seed A
     * @param seedA Seed A
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setSeedA(int seedA) {
        this.seedA = seedA;
        return this;
    }

    /**
     * Set seed B
     * @param seedB Seed B
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setSeedB(int seedB) {
        this.seedB = seedB;
        return this;
    }

    /**
     * Set seed C
     * @param seedC Seed C
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setSeedC(int seedC) {
        this.seedC = seedC;
        return this;
    }

    /**
     * Set Digit Count
     * @param digitCount Digit Count
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setDigitCount(int digitCount) {
        this.digitCount = digitCount;
        return this;
    }

    /**
     * Set Count
     * @param count Count
     * @return LuckyNumberGenerator
     */
    public LuckyNumberGenerator setCount(int count) {
        this.count = count;
        return this;
    }
}
