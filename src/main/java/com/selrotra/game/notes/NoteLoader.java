/*
 * Turns per-string note data into three lanes of Note objects, indexed by each string's position,
 * and pairs notes that name each other by id. A note whose target id is higher than its own is
 * linked forward. A note with a lower target trades time, link target and lane slot with the
 * waiting note it names. Other notes wait in a list until a later note claims them, and star notes
 * are recolored and counted.
 */
package com.selrotra.game.notes;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.game.data.NoteInfo;
import com.selrotra.game.data.StringInfo;
import com.selrotra.model.BallSize;
import com.selrotra.model.BallType;
import com.selrotra.model.EffectType;

import java.util.Set;
import java.util.TreeSet;

public final class NoteLoader {
    /**
     * One lane per string position 0 to 2, created in the constructor. loadNotes only appends, so
     * a second call adds to the same lanes, and starCount is never reset either.
     */
    public final Array<Array<Note>> lanes = new Array<>();
    private int starCount;

    public NoteLoader() {
        for (int i = 0; i < 3; i++) {
            lanes.add(new Array<>());
        }
    }

    public final int getStarCount() {
        return starCount;
    }

    private static Note findNoteById(int id, Array<Note> notes) {
        for (int i = 0; i < notes.size; i++) {
            Note note = notes.get(i);
            if (note.getId() == id) {
                return note;
            }
        }
        return null;
    }

    public final void loadNotes(Array<StringInfo> strings) {
        // linkedNotes holds notes still waiting to be named by a later note, positionByNote keeps
        // each waiting note's noteNumber, and firstLinks keeps ids that an earlier note named as a
        // forward target.
        Array<Note> linkedNotes = new Array<>();
        ObjectMap<Note, Integer> positionByNote = new ObjectMap<>();
        Set<Integer> firstLinks = new TreeSet<>();

        for (int stringNumber = 0, stringCount = strings.size; stringNumber < stringCount; stringNumber++) {
            StringInfo stringInfo = strings.get(stringNumber);
            Array<NoteInfo> notes = stringInfo.getArrNotes();
            // noteNumber counts the notes of this string from 1; it is stored as the lane index (plus
            // one) used later to swap notes.
            int noteNumber = 0;
            for (int n = 0, noteCount = notes.size; n < noteCount; n++) {
                NoteInfo noteInfo = notes.get(n);
                noteNumber++;
                Note note = new Note();

                note.setLinkColor(BallType.values()[stringInfo.getStringPos()]);
                // Every source time gets a fixed lead of 3.0, so a note at 1.25 loads at 4.25.
                note.setTime(noteInfo.getTime() + 3.0f);
                note.setDuration(noteInfo.getDuration());
                note.setId(noteInfo.getId());

                String attrString = noteInfo.getAttribute();
                note.setAttribute(attrString != null && !attrString.isEmpty() ? EffectType.valueOf(EffectType.class, attrString) : null);

                String type = noteInfo.getType();
                BallSize size = type != null && !type.isEmpty() ? BallSize.valueOf(BallSize.class, type) : null;
                if (size == BallSize.Star) {
                    noteInfo.setStar(true);
                }
                // Integer.parseInt throws NumberFormatException for a non-numeric target. A target
                // at or below the note's own id takes the else branch.
                int id = Integer.parseInt(noteInfo.getNoteIdTo());
                if (id > note.getId()) {
                    note.setLinked(true);
                    note.setLinkTo(id);
                    Note waitingNote = findNoteById(id, linkedNotes);
                    if (waitingNote != null) {
                        waitingNote.setLinked(true);
                        waitingNote.setNext(note);
                        note.setPrev(waitingNote);
                        linkedNotes.removeValue(waitingNote, false);
                        positionByNote.remove(waitingNote);
                    } else {
                        firstLinks.add(id);
                    }
                } else {
                    // An earlier note already named this id as its forward target, so this note is
                    // only marked linked and does not wait.
                    if (firstLinks.contains(note.getId())) {
                        note.setLinked(true);
                    } else if (id > 0 && id < note.getId()) {
                        Note waitingNote = findNoteById(id, linkedNotes);
                        if (waitingNote != null) {
                            waitingNote.setLinked(true);
                            note.setLinked(true);
                            waitingNote.setLinkTo(id);
                            // The two notes trade times and linkTo values, then trade places: the
                            // current note takes the waiting note's slot in that lane, and the
                            // waiting note becomes note, so it is the one starred and appended
                            // below.
                            Note.swapNotes(waitingNote, note);
                            int i = positionByNote.get(waitingNote);
                            lanes.get(waitingNote.getLinkColor().ordinal()).insert(i, note);
                            lanes.get(waitingNote.getLinkColor().ordinal()).removeIndex(i - 1);
                            linkedNotes.removeValue(waitingNote, false);
                            positionByNote.remove(waitingNote);
                            note = waitingNote;
                        }
                    } else {
                        // Notes whose target is 0 or less, or their own id, wait here until a
                        // later note with a lower target names them.
                        linkedNotes.add(note);
                        positionByNote.put(note, noteNumber);
                    }
                }

                if (noteInfo.isStar()) {
                    note.setColor(BallType.STAR);
                    starCount++;
                }
                lanes.get(stringInfo.getStringPos()).add(note);
            }
        }
        firstLinks.clear();
        linkedNotes.clear();
    }
}
