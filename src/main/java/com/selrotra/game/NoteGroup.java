/*
 * Builds a fixed pattern of notes through Builder, which adds, appends, reverses and extends notes
 * until build copies them into a NoteGroup. The group can then be moved in time with shiftNotes,
 * which also records the pattern's span as its width, and can be queried by color.
 */
package com.selrotra.game;

import com.badlogic.gdx.utils.Array;
import com.selrotra.game.notes.Note;
import com.selrotra.model.BallType;

@SuppressWarnings("unused")
public final class NoteGroup {

    private Array<Note> notes = new Array<>();

    /**
     * @return the width
     */
    public final float getWidth() {
        return width;
    }

    /**
     * Stays 0 until shiftNotes runs, then holds the span from the earliest start to the latest
     * end.
     */
    private float width = 0;

    /**
     * @return the time to the note
     */
    public final float getTimeByColor(final int ordinal) {
        // Returns the time of the last note of that ordinal in list order, which is not always the
        // latest time, or 0 when the color is absent.
        float t = 0;
        for (Note n : notes) {
            if (n.getColor().ordinal() == ordinal) {
                t = n.getTime();
            }
        }
        return t;
    }

    /**
     * Copies every builder note, so shifting the group leaves the builder's notes alone.
     */
    private NoteGroup(Builder builder) {
        for (Note n : builder.notes) {
            notes.add(new Note(n));
        }

    }

    /**
     * @param amt the amount every note is shifted by
     */
    public final void shiftNotes(final float amt) {
        // The span is taken from the times before the shift, which gives the same width as after
        // it. For example, notes at 1.0 (duration 0.5) and 2.0 give start 1.0, end 2.0 and width
        // 1.0, and an amt of 3 moves them to 4.0 and 5.0.
        width = 0;
        float start = Float.MAX_VALUE;
        float end = Float.MIN_VALUE;
        for (Note n : notes) {
            if (n.getTime() < start) {
                start = n.getTime();
            }
            if (n.getTime() + n.getDuration() > end) {
                end = n.getTime() + n.getDuration();
            }
            n.setTime(n.getTime() + amt);
        }
        width = end - start;
    }

    /**
     * @return the notes
     */
    public final Array<Note> getNotes() {
        return notes;
    }

    /**
     * @return the count of notes
     */
    public final int getNoteCount() {
        return notes.size;
    }

    public static final class Builder {
        /**
         * @param time
         * @param ordinal
         * @return this
         */
        public final Builder addNote(final float time, final int ordinal) {
            return addNote(time, ordinal, 0);
        }

        /**
         * @param time
         * @param ordinal
         * @param duration
         * @return this
         */
        public final Builder addNote(final float time, final int ordinal, final float duration) {
            // An ordinal outside BallType's range throws ArrayIndexOutOfBoundsException.
            final Note n = new Note(time, BallType.values()[ordinal]);
            n.setDuration(duration);
            notes.add(n);
            return this;
        }

        /**
         * @return this
         */
        public final Builder reverse() {
            int count = notes.size;
            // For 4 notes mid is 2, so pairs (0,3) and (1,2) swap; the loop stops before (2,1),
            // which would undo the middle pair.
            int mid = (int) Math.floor(count * 0.5f);
            for (int i = 0; i < count; i++) {
                Note n = notes.get(i);
                Note no = notes.get(count - 1 - i);

                float t0 = n.getTime();
                n.setTime(no.getTime());
                no.setTime(t0);

                // With 3 notes mid is 1, so only (0,2) swap, and with 1 note nothing changes. Only
                // times move; the list order stays the same.
                if (i == mid - 1) {
                    break;
                }
            }
            return this;
        }

        /**
         * @param ordinal
         * @return this
         */
        public final Builder addStream(final int ordinal) {
            // Continues after the last note of that color: a last time of 1.0 gives notes at 1.2,
            // 1.4 and 1.6, while a color not yet present starts from 0 and gives 0.2, 0.4 and 0.6.
            float time = getTimeByColor(ordinal);
            for (int i = 0; i < 3; i++) {
                addNote(time + 0.2f, ordinal, 0);
                time += 0.2f;
            }
            return this;
        }

        public final Builder append(Builder builder) {
            for (Note n : builder.notes) {
                notes.add(new Note(n));
            }
            return this;
        }

        public final NoteGroup build() {
            return new NoteGroup(this);
        }

        public final float getTimeByColor(final int ordinal) {
            float t = 0;
            for (Note n : notes) {
                if (n.getColor().ordinal() == ordinal) {
                    t = n.getTime();
                }
            }
            return t;
        }

        private Array<Note> notes = new Array<>();
    }
}
