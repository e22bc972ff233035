/*
 * Wraps a list of NoteGroup objects, handed out live through its getter.
 */
package com.selrotra.game.data;

import java.util.ArrayList;

public class NoteGroupList {
    private ArrayList<NoteGroup> groups = new ArrayList<>();

    public final ArrayList<NoteGroup> getGroups() {
        return this.groups;
    }
}
