/*
 * Stores notes in insertion order, filled by Note.setBucket. getNote, getLastNote and getCount
 * lock this instance, while getNotes hands out the live array without locking.
 */
package com.selrotra.game.notes;

import com.badlogic.gdx.utils.Array;

public final class NoteList {
    public final Array<Note> getNotes() {
        return notes;
    }

    private Array<Note> notes = new Array<>(288);

    public synchronized final Note getNote(int i) {
        return notes.get(i);
    }

    public synchronized final Note getLastNote() {
        return notes.size > 0 ? getNote(notes.size - 1) : null;
    }

    public final synchronized int getCount() {
        return notes.size;
    }
}
