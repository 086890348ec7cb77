package com.beldatix.games.listeners;

/**
 * Date Set Listener
 */
public interface DateSetListener {
    /**
     * Receives the picker's year, month and day unchanged from DatePickerFragment.
     */
    public void onDateSet(int year, int month, int day);
}
