package com.beldatix.games.listeners;

/**
 * Value Set Listener
 */
public interface ValueSetListener {
    /**
     * key is the one given to InputDialogFragment; value is the raw typed text.
     */
    public void onValueSet(String key, String value);
}
