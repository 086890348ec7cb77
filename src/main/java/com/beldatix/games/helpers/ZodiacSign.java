/*
 * Maps a birth month and day to a zodiac sign name, and a sign name to its icon resource.
 * getSignName returns an entry of signNames, and getSignIcon turns such a name into an image id.
 */
package com.beldatix.games.helpers;

import com.beldatix.games.R;

/**
 * Zodiac Sign
 */

public class ZodiacSign {
    /**
     * getSignName picks entries by position, capricorn first, so reordering this array changes
     * which sign each date range returns.
     */
    public String[] signNames = {
            "capricorn",
            "aquarius",
            "pisces",
            "aries",
            "taurus",
            "gemini",
            "cancer",
            "leo",
            "virgo",
            "libra",
            "scorpio",
            "sagittarius",
            "none"
    };

    /**
     * Get Zodiac Sign Image
     * @param sign Zodiac Sign name
     * @return Image resource Id
     */
    public static int getSignIcon(String sign) {
        // Cancer is the fallback for any unknown name, such as "none"; a null argument throws
        // NullPointerException, as switching on a null String does.
        int resId = R.mipmap.sign_cancer;

        switch(sign) {
            case "capricorn":
                resId = R.mipmap.sign_capricorn;
                break;
            case "aquarius":
                resId = R.mipmap.sign_aquarius;
                break;
            case "pisces":
                resId = R.mipmap.sign_pisces;
                break;
            case "aries":
                resId = R.mipmap.sign_aries;
                break;
            case "taurus":
                resId = R.mipmap.sign_taurus;
                break;
            case "gemini":
                resId = R.mipmap.sign_gemini;
                break;
            case "cancer":
                resId = R.mipmap.sign_cancer;
                break;
            case "leo":
                resId = R.mipmap.sign_leo;
                break;
            case "virgo":
                resId = R.mipmap.sign_virgo;
                break;
            case "libra":
                resId = R.mipmap.sign_libra;
                break;
            case "scorpio":
                resId = R.mipmap.sign_scorpio;
                break;
            case "sagittarius":
                resId = R.mipmap.sign_sagittarius;
                break;
        }
        return resId;
    }

    /**
     * Get Zodiac sign
     * @param zeroIndexMonth Month 0-11
     * @param day Day
     * @return Zodiac sign
     */
    public String getSignName(int zeroIndexMonth, int day) {
        // Months run 0 to 11 with January as 0, as Calendar.MONTH gives them. Each branch covers
        // the end of one month and the start of the next: month 0 day 19 is capricorn and day 20
        // aquarius; month 11 day 21 is sagittarius and day 22 capricorn.
        String sign;

        if ((zeroIndexMonth == 11 && day >= 22) || (zeroIndexMonth == 0 && day <= 19)) {
            sign = signNames[0];
        } else if ((zeroIndexMonth == 0 && day >= 20) || (zeroIndexMonth == 1 && day <= 18)) {
            sign = signNames[1];
        } else if ((zeroIndexMonth == 1 && day >= 19) || (zeroIndexMonth == 2 && day <= 20)) {
            sign = signNames[2];
        } else if ((zeroIndexMonth == 2 && day >= 21) || (zeroIndexMonth == 3 && day <= 19)) {
            sign = signNames[3];
        } else if ((zeroIndexMonth == 3 && day >= 20) || (zeroIndexMonth == 4 && day <= 20)) {
            sign = signNames[4];
        } else if ((zeroIndexMonth == 4 && day >= 21) || (zeroIndexMonth == 5 && day <= 20)) {
            sign = signNames[5];
        } else if ((zeroIndexMonth == 5 && day >= 21) || (zeroIndexMonth == 6 && day <= 22)) {
            sign = signNames[6];
        } else if ((zeroIndexMonth == 6 && day >= 23) || (zeroIndexMonth == 7 && day <= 22)) {
            sign = signNames[7];
        } else if ((zeroIndexMonth == 7 && day >= 23) || (zeroIndexMonth == 8 && day <= 22)) {
            sign = signNames[8];
        } else if ((zeroIndexMonth == 8 && day >= 23) || (zeroIndexMonth == 9 && day <= 22)) {
            sign = signNames[9];
        } else if ((zeroIndexMonth == 9 && day >= 23) || (zeroIndexMonth == 10 && day <= 21)) {
            sign = signNames[10];
        } else if ((zeroIndexMonth == 10 && day >= 22) || (zeroIndexMonth == 11 && day <= 21)) {
            sign = signNames[11];
        } else {
            // Only a month outside 0 to 11 gets here; passing this null on to getSignIcon throws.
            sign = null;
        }

        return sign;
    }
}
