package com.beldatix.games.helpers;

/**
 * Name Match Game
 */
public class NameMatch {
    private String name1;
    private String name2;

    /**
     * Constructor
     * @param name1 My name
     * @param name2 His/Her name
     */
    public NameMatch(String name1, String name2) {
        this.name1 = name1;
        this.name2 = name2;
    }

    /**
     * Get Match Percentage
     * @return Match percentage
     */
    public int getMatchPercent() {
        char[] myName = name1.toCharArray();
        char[] herName = name2.toCharArray();

        int sum = 0;
        for(char a: myName) {
            sum += a;
        }
        for(char a: herName) {
            sum += a;
        }
        // Takes the sum of character codes mod 100, giving 0–99. Name order doesn't matter, but
        // case does: "Al" + "Bo" = 350, so 50.
        sum = sum % 100;

        return sum;
    }
}
