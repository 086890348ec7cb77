/*
 * Mutable holder for a birthday meaning's header, title and description, each starting as an empty
 * string so an unset field reads as "" rather than null.
 */
package com.beldatix.games.model;

public class BirthdayMessage {
    private String header = "";
    public String getTitle() {
        return title;
    }

    private String title = "";
    private String description = "";

    public String getDescription() {
        return description;
    }
    public void setHeader(String input) {
        header = input;
    }

    public void setTitle(String input) {
        title = input;
    }

    public void setDescription(String input) {
        description = input;
    }
}
