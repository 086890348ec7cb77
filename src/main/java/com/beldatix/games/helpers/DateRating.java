/*
 * Turns two names and two birth dates into a list of five ratings, and maps a rating to a
 * temperature label. calculateRatings adds the name match percent to two-digit numbers from
 * LuckyNumberGenerator, seeded with the first birth date and given the second as its date.
 */
package com.beldatix.games.helpers;

import com.beldatix.games.model.BirthDate;

import java.util.ArrayList;

/**
 * Date Rating game
 */
public class DateRating {
    private String name;
    private String partnerName;
    private BirthDate birthDate;
    private BirthDate partnerBirthDate;

    /**
     * Constructor
     * @param name My Name
     * @param partnerName Her/His name
     * @param birthDate My Birth Date
     * @param partnerBirthDate Her/His Birth Date
     */
    public DateRating(String name, String partnerName, BirthDate birthDate, BirthDate partnerBirthDate) {
        this.name = name;
        this.partnerName = partnerName;
        this.birthDate = birthDate;
        this.partnerBirthDate = partnerBirthDate;
    }

    public static String getTemperatureLabel(int temperature) {
        // Checked from the top down: 40 and above is BOILING, 25 to 39 HOT, 15 to 24 WARM, 0 to 14
        // COLD, and anything below 0 FREEZING.
        return temperature >= 40 ? "BOILING" :
                temperature >= 25 ? "HOT" :
                        temperature >= 15 ? "WARM" :
                                temperature >= 0 ? "COLD" : "FREEZING";
    }

    /**
     * Generate Ratings
     * @return ArrayList of ratings
     */
    public ArrayList<Integer> calculateRatings() {
        NameMatch nameMatch = new NameMatch(name, partnerName);
        LuckyNumberGenerator generator = new LuckyNumberGenerator();
        generator.setSeedA(birthDate.getYear())
                .setSeedB(birthDate.getMonth())
                .setSeedC(birthDate.getDay())
                .setYear(partnerBirthDate.getYear())
                .setMonth(partnerBirthDate.getMonth())
                .setDay(partnerBirthDate.getDay())
                .setDigitCount(2) // two digit numbers only
                .setCount(5); // 5 numbers
        ArrayList<String> numbers = generator.generateNumbers();
        int matchPercent = nameMatch.getMatchPercent();

        ArrayList<Integer> ratings = new ArrayList<>();
        for(String number: numbers) {
            // With match 40, number "75" gives 115 % 100 = 15, then -15 (FREEZING); number "45"
            // gives 85, then 55, which is over 50 and drops to 25 (HOT). For non-negative sums the
            // result stays between -30 and 50.
            int rating = (matchPercent + Integer.parseInt(number)) % 100;
            rating = rating - 30;

            if(rating > 50) rating = rating - 30;

            ratings.add(rating);
        }
        return ratings;
    }
}
