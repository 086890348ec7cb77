package com.beldatix.games.helpers;

import com.beldatix.games.model.AgeDifference;
import com.beldatix.games.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Age Calculator
 */
public class AgeCalculator {
    private Date birthDate;
    private Date today;

    /**
     * Constructor
     * @param birthDate Birth Date
     * @param today Todays date
     */
    public AgeCalculator(Date birthDate, Date today) {
        this.birthDate = birthDate;
        this.today = today;
    }

    /**
     * Get Plural Suffix
     * @param n Number
     * @return String
     */
    private String pluralSuffix(int n) {
        // Only values above 1 get "s", so 0 and 1 stay singular, as in "1 day".
        return n > 1 ? "s" : "";
    }

    /**
     * Get List Separator
     * @param i Index
     * @param length Total Length of list
     * @return String
     */
    private String listSeparator(int i, int length) {
        // Index 0 gets no separator, the last item " and ", all others ", ", giving "2 years, 3
        // months and 5 days".
        return i == 0 ? "" : i == (length - 1) ? " and " : ", ";
    }

    /**
     * Return Happy Birthday greeting if user's birthday is today
     * @param age Age
     * @return String
     */
    private String birthdayGreeting(AgeDifference age) {
        String greeting = "";
        // A greeting appears only when months and days are both zero; zero years as well means
        // born today.
        if (age.getMonths() == 0 && age.getDays() == 0) {
            if (age.getYears() == 0) {
                greeting += "Happy Birthday! Welcome to the World :)";
            } else {
                greeting += String.format("Happy %s Birthday! :)", age.getYears() + DateUtils.ordinalSuffix(age.getYears()));
            }
        }

        return greeting;
    }

    /**
     * Describe the age of the user
     * @return String
     */
    public String describeAge() {
        AgeDifference age = DateUtils.monthsAndDays(birthDate, today);

        String description = this.birthdayGreeting(age);
        // Reached only when months or days is non-zero, so for non-negative ages the list below is
        // never empty.
        if(description.length() <= 0) {
            List<String> parts = new ArrayList<>();

            if (age.getYears() > 0) {
                parts.add(age.getYears() + " year" + pluralSuffix(age.getYears()));
            }
            if (age.getMonths() > 0) {
                parts.add(age.getMonths() + " month" + pluralSuffix(age.getMonths()));
            }
            if (age.getDays() > 0) {
                parts.add(age.getDays() + " day" + pluralSuffix(age.getDays()));
            }

            String list = "";
            for (int i = 0; i < parts.size(); i++) {
                list = list + listSeparator(i, parts.size()) + parts.get(i);
            }
            description = String.format("You are %s old today", list);
        }

        return description;
    }
}
