/*
 * Pairs a name with a list of string values. getValues returns the stored list itself, so callers
 * add values straight into the group.
 */
package com.selrotra.game.data;

import java.util.ArrayList;

public final class NoteGroup {
    private String name;
    private ArrayList<String> values = new ArrayList<>();

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final ArrayList<String> getValues() {
        return this.values;
    }
}
