/*
 * Six keys naming stored preferences, from saved data to the player names.
 */
package com.selrotra.model;

public enum PreferenceKey{

    SAVE_DATA,
    LANGUAGE,
    DIFFICULTY,
    PLAYER_NAME,
    CHAR_SELECTED,
    PLAYER_NAME_FEMALE


}
