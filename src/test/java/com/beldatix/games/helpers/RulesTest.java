/*
 * Plain JUnit tests, run without Robolectric, of the app's rule helpers: zodiac signs, date
 * differences, ordinal dates, age sentences, lucky numbers, temperature labels, date ratings, luck
 * messages, name matching and birthday meanings. Dates come from makeDate with 0-based months. The
 * expected values are worked out in the comments beside them.
 */
package com.beldatix.games.helpers;

import com.beldatix.games.R;
import com.beldatix.games.model.AgeDifference;
import com.beldatix.games.model.BirthDate;
import com.beldatix.games.model.BirthdayMessage;
import com.beldatix.games.util.DateUtils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.beldatix.games.util.DateUtils.makeDate;
import static org.junit.Assert.*;

public class RulesTest {

    /**
     * Comparing lists checks years, months and days in one assertion, so a failure shows all three
     * at once.
     */
    private static void assertAge(int y, int m, int d, Date start, Date end) {
        AgeDifference a = DateUtils.monthsAndDays(start, end);
        assertEquals(Arrays.asList(y, m, d), Arrays.asList(a.getYears(), a.getMonths(), a.getDays()));
    }

    private static String age(Date birth, Date today) {
        return new AgeCalculator(birth, today).describeAge();
    }

    @Test
    public void zodiacSignEdgesAndIcons() {
        ZodiacSign z = new ZodiacSign();
        // Months are 0-based, and each pair tests the last day of one sign and the first of the
        // next. Capricorn runs to 19 Jan, Aquarius 20 Jan–18 Feb, Pisces from 19 Feb, Gemini to 20
        // Jun, Cancer 21 Jun–22 Jul, Leo from 23 Jul, Sagittarius to 21 Dec and Capricorn from 22
        // Dec.
        assertEquals("capricorn", z.getSignName(0, 19));
        assertEquals("aquarius", z.getSignName(0, 20));
        assertEquals("aquarius", z.getSignName(1, 18));
        assertEquals("pisces", z.getSignName(1, 19));
        assertEquals("gemini", z.getSignName(5, 20));
        assertEquals("cancer", z.getSignName(5, 21));
        assertEquals("cancer", z.getSignName(6, 22));
        assertEquals("leo", z.getSignName(6, 23));
        assertEquals("sagittarius", z.getSignName(11, 21));
        assertEquals("capricorn", z.getSignName(11, 22));
        // Month indexes outside 0..11 give null rather than a sign.
        assertNull(z.getSignName(12, 1));
        assertNull(z.getSignName(-1, 1));

        assertEquals(R.mipmap.sign_leo, ZodiacSign.getSignIcon("leo"));
        assertEquals(R.mipmap.sign_capricorn, ZodiacSign.getSignIcon("capricorn"));
        // An unknown name falls back to the Cancer icon.
        assertEquals(R.mipmap.sign_cancer, ZodiacSign.getSignIcon("none"));
    }

    @Test
    public void monthsAndDaysBorrowing() {
        // 10 Mar 2000 to 25 Jun 2003 needs no borrowing, giving 3 years, 3 months and 15 days.
        assertAge(3, 3, 15, makeDate(2000, 2, 10), makeDate(2003, 5, 25));
        // day borrow uses January's 31 days: 1 + 31 - 31
        assertAge(0, 1, 1, makeDate(2001, 0, 31), makeDate(2001, 2, 1));
        // 10 + 30 (November) - 15 = 25 days; months 13 - (10 + 1) = 2; years 2001 - 2001
        assertAge(0, 2, 25, makeDate(2000, 10, 15), makeDate(2001, 1, 10));
        // An exact anniversary gives whole years with zero months and days.
        assertAge(30, 0, 0, makeDate(1990, 1, 14), makeDate(2020, 1, 14));
    }

    @Test
    public void ordinalSuffixesAndFormattedDate() {
        // 11–13, 111 and 112 take th although they end in 1, 2 or 3, while 101 takes st, so the
        // expected suffixes follow the last two digits.
        int[] n = {1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 101, 111, 112};
        String[] s = {"st", "nd", "rd", "th", "th", "th", "th", "st", "nd", "rd", "st", "th", "th"};
        for (int i = 0; i < n.length; i++) {
            assertEquals("n=" + n[i], s[i], DateUtils.ordinalSuffix(n[i]));
        }
        // Month 1 prints as Feb because makeDate counts months from 0.
        assertEquals("14th Feb 1990", DateUtils.formatOrdinalDate(makeDate(1990, 1, 14)));
    }

    @Test
    public void diffInUnitsPerUnit() {
        Date jan1 = makeDate(2001, 0, 1);
        Date mar1 = makeDate(2001, 2, 1);
        // 1 Jan to 1 Mar 2001 is 31 + 28 = 59 days. Swapping the dates keeps the size and flips
        // the sign.
        assertEquals(59, DateUtils.diffInUnits(jan1, mar1, "day"));
        assertEquals(-59, DateUtils.diffInUnits(mar1, jan1, "day"));
        // Weeks drop the remainder: 59 / 7 = 8. fortnight gives the same 59 as day.
        assertEquals(8, DateUtils.diffInUnits(jan1, mar1, "week"));
        assertEquals(59, DateUtils.diffInUnits(jan1, mar1, "fortnight"));
        // 3y 3m 15d -> 39 whole months, leftover days dropped
        assertEquals(39, DateUtils.diffInUnits(makeDate(2000, 2, 10), makeDate(2003, 5, 25), "month"));
    }

    @Test
    public void describeAgeSentences() {
        // Units of 1 take the singular, zero years or months are left out, and the last two parts
        // are joined with "and".
        assertEquals("You are 2 years, 3 months and 5 days old today",
                age(makeDate(2000, 0, 1), makeDate(2002, 3, 6)));
        assertEquals("You are 1 year, 1 month and 1 day old today",
                age(makeDate(2000, 0, 1), makeDate(2001, 1, 2)));
        assertEquals("You are 3 months and 5 days old today",
                age(makeDate(2002, 0, 1), makeDate(2002, 3, 6)));
        assertEquals("You are 5 days old today",
                age(makeDate(2000, 0, 1), makeDate(2000, 0, 6)));
        // An exact anniversary becomes a greeting with the ordinal age. A birth date equal to
        // today gives the welcome line.
        assertEquals("Happy 30th Birthday! :)",
                age(makeDate(1990, 1, 14), makeDate(2020, 1, 14)));
        Date today = makeDate(2020, 5, 5);
        assertEquals("Happy Birthday! Welcome to the World :)", age(today, today));
    }

    /**
     * Each expected string is its value divided by 100, keeping the last digitCount digits with
     * leading zeros. 65321784 / 100 = 653217 gives "17", and 65307624 / 100 = 653076 gives "076".
     */
    @Test
    public void luckyNumbers() {
        // seed 4002: 65321784 -> "17"; 65317748 -> "77"; (4002-4036)*2 + 65313780 = 65313712 -> "37"
        assertEquals(Arrays.asList("17", "77", "37"), new LuckyNumberGenerator()
                .setYear(2000).setMonth(0).setDay(1).setDigitCount(2).setCount(3).generateNumbers());
        // digitCount 3: 65325786, 65319732, 65313678, (4002-6054)*3 + 65313780 = 65307624
        assertEquals(Arrays.asList("257", "197", "136", "076"), new LuckyNumberGenerator()
                .setYear(2000).setMonth(0).setDay(1).setDigitCount(3).setCount(4).generateNumbers());
        // A count of 0 gives an empty list, not null.
        assertEquals(Collections.emptyList(), new LuckyNumberGenerator()
                .setYear(2000).setMonth(0).setDay(1).setDigitCount(2).setCount(0).generateNumbers());
    }

    @Test
    public void temperatureLabelBands() {
        // The values sit on both sides of each band edge: 40 is BOILING, 25–39 HOT, 15–24 WARM,
        // 0–14 COLD, and -1 FREEZING.
        int[] t = {40, 39, 25, 24, 15, 14, 0, -1};
        String[] l = {"BOILING", "HOT", "HOT", "WARM", "WARM", "COLD", "COLD", "FREEZING"};
        for (int i = 0; i < t.length; i++) {
            assertEquals("t=" + t[i], l[i], DateRating.getTemperatureLabel(t[i]));
        }
    }

    @Test
    public void dateRatings() {
        // seeds 3,1,2 -> 3*(1+1)*2 = 12; partner 1000/1/1 -> 1000*2*(1*2) = 4000; seed 4012;
        // table[2] = 97188809 + (4012 - 2018a)*2 -> "68","27","87","47","06"; match("Al","Bo") = 50
        // 118%100-30 = -12; 77-30 = 47; 137%100-30 = 7; 97-30 = 67 > 50 -> 37; 56-30 = 26
        List<Integer> r = new DateRating("Al", "Bo", new BirthDate(3, 1, 2),
                new BirthDate(1000, 1, 1)).calculateRatings();
        // The five ratings come back in table order, and negative results such as -12 are kept.
        assertEquals(Arrays.asList(-12, 47, 7, 37, 26), r);
    }

    @Test
    public void luckMessageBands() {
        // "Al" 173 + "Bo" 177 + 1990+1+1 = 2342; a one-digit note d adds 48 + d, so score = d
        String[] msg = {"This date might be a dud!", "It's going to be HOT!",
                "Definitely potential here!", "The stars are sparkling!", "It's all up to you.."};
        // Each expected message matches the total's last digit. 2342 ends in 2 and gives msg[1]. A
        // digit note makes 2390 + d, which ends in d, and d / 2 picks the message: 0–1 dud up to
        // 8–9 "It's all up to you..".
        BirthDate bd = new BirthDate(1990, 1, 1);
        assertEquals(msg[1], new LuckMeter("Al", "Bo", "", bd).getLuckMessage());
        for (int d = 0; d <= 9; d++) {
            assertEquals("d=" + d, msg[d / 2], new LuckMeter("Al", "Bo", "" + d, bd).getLuckMessage());
        }
        // day 3 instead of 1: 2344 -> 4
        assertEquals(msg[2], new LuckMeter("Al", "Bo", "", new BirthDate(1990, 1, 3)).getLuckMessage());
    }

    @Test
    public void nameMatchPercent() {
        // The expected values equal the sum of both names' character codes modulo 100, so order
        // does not matter. "Al" 173 + "Bo" 177 = 350 gives 50, "al" + "bo" = 205 + 209 = 414 gives
        // 14, and two empty names give 0.
        assertEquals(50, new NameMatch("Al", "Bo").getMatchPercent());
        assertEquals(50, new NameMatch("Bo", "Al").getMatchPercent());
        assertEquals(14, new NameMatch("al", "bo").getMatchPercent()); // 414
        assertEquals(0, new NameMatch("", "").getMatchPercent());
        assertEquals(88, new NameMatch("zz", "zz").getMatchPercent()); // 488
    }

    @Test
    public void birthdayMeanings() {
        // jan2 has a mood key and no desc, and dec31 is absent. Missing keys and fields come back
        // as empty strings, not null.
        String yaml = "jan1:\n  title: Leader\n  desc: Bold and brave\njan2:\n  title: Helper\n  mood: calm\n";
        // The constructor gets null, and the YAML comes from setInputStream instead.
        BirthdayMeaningsReader reader = new BirthdayMeaningsReader(null);
        reader.setInputStream(new ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8)));

        BirthdayMessage m = reader.getMeaning("jan1");
        assertEquals("Leader", m.getTitle());
        assertEquals("Bold and brave", m.getDescription());
        m = reader.getMeaning("dec31");
        assertEquals("", m.getTitle());
        assertEquals("", m.getDescription());
        m = reader.getMeaning("jan2");
        assertEquals("Helper", m.getTitle());
        assertEquals("", m.getDescription());

        // parsed once: a new stream is ignored after the first read
        reader.setInputStream(new ByteArrayInputStream("jan1:\n  title: Other\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Leader", reader.getMeaning("jan1").getTitle());
    }
}
