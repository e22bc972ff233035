/*
 * Plain data holder for one note: its time, duration, type, attribute, int id, a string noteIdTo
 * and a star flag. Each setter stores its argument as given, with no validation or conversion, so
 * any range or format rules must be kept by the code that fills these objects.
 */
package com.selrotra.game.data;

public class NoteInfo {
    private String attribute;
    private float duration;
    private int id;
    private String noteIdTo;
    /**
     * Starts false, so a note counts as a star only after setStar(true).
     */
    private boolean isStar = false;
    private float time;
    private String type;

    public String getAttribute() {
        return this.attribute;
    }

    public float getDuration() {
        return this.duration;
    }

    public int getId() {
        return this.id;
    }

    public String getNoteIdTo() {
        return this.noteIdTo;
    }

    public float getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public boolean isStar() {
        return this.isStar;
    }

    public void setAttribute(String note_attribute) {
        this.attribute = note_attribute;
    }

    public void setDuration(float note_duration) {
        this.duration = note_duration;
    }

    public void setId(int note_id) {
        this.id = note_id;
    }

    public void setNoteIdTo(String note_idTo) {
        this.noteIdTo = note_idTo;
    }

    public void setStar(boolean star) {
        this.isStar = star;
    }

    public void setTime(float note_time) {
        this.time = note_time;
    }

    public void setType(String note_type) {
        this.type = note_type;
    }
}
