/*
 * Holds PREFS_NAME, a public static string that is not final.
 */
package com.beldatix.games;

public class AppConstants {
    public static String PREFS_NAME= "SHARED_PREF";
}
