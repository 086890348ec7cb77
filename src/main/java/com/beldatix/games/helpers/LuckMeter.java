package com.beldatix.games.helpers;

import com.beldatix.games.model.BirthDate;

/**
 * Love Luck Meter Game
 */
public class LuckMeter {
    private String firstName;
    private String secondName;
    private String note;
    private BirthDate birthDate;

    /**
     * Constructor
     * @param firstName My name
     * @param secondName Her/His name
     * @param note Note
     * @param birthDate Birth Date
     */
    public LuckMeter(String firstName, String secondName, String note, BirthDate birthDate) {
        this.firstName = firstName;
        this.secondName = secondName;
        this.note = note;
        this.birthDate = birthDate;
    }

    /**
     * Describe Score
     * @param score Current Score
     * @return Descriptive String
     */
    private String describeScore(int score) {
        String description;
        // Bands for a score of 0–9: 8–9, 6–7, 4–5, 2–3 and 0–1.
        if(score >= 8) {
            description = "It's all up to you..";
        } else if (score >= 6) {
            description = "The stars are sparkling!";
        } else if (score >= 4) {
            description = "Definitely potential here!";
        } else if (score >= 2) {
            description = "It's going to be HOT!";
        } else {
            description = "This date might be a dud!";
        }
        return description;
    }

    /**
     * Generate Love Luck Message
     * @return Luck Message
     */
    public String getLuckMessage() {
        char[] myName = firstName.toCharArray();
        char[] herName = secondName.toCharArray();
        char[] theNote = note.toCharArray();

        // Adds the UTF-16 code of every character in both names and the note, plus year, month and
        // day, so the same inputs always give the same message.
        int sum = 0;
        for(char a: myName) {
            sum += a;
        }
        for(char a: herName) {
            sum += a;
        }
        for(char a: theNote) {
            sum += a;
        }
        sum += birthDate.getYear() + birthDate.getMonth() + birthDate.getDay();

        // Keeps the last digit of the sum. Example: "Al" (173) + "Bo" (177) + empty note +
        // 1990/1/1 (1992) = 2342, score 2, "It's going to be HOT!".
        int score = sum % 10;

        return describeScore(score);
    }
}
