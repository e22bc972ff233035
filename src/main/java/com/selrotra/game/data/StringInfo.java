/*
 * Groups the notes played on one string position. setArrNotes replaces the array reference, so an
 * array obtained earlier from getArrNotes no longer reflects this object.
 */
package com.selrotra.game.data;

import com.badlogic.gdx.utils.Array;

public class StringInfo {
    private Array<NoteInfo> arrNotes = new Array();
    private int stringPos;

    public Array<NoteInfo> getArrNotes() {
        return this.arrNotes;
    }

    public int getStringPos() {
        return this.stringPos;
    }

    public void setArrNotes(Array<NoteInfo> array) {
        this.arrNotes = array;
    }

    public void setStringPos(int string_Pos) {
        this.stringPos = string_Pos;
    }
}
