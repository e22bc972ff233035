package com.selrotra.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.utils.Array;
import com.selrotra.game.notes.Note;
import com.selrotra.game.notes.NoteList;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;

/**
 * A song from the phone: the notes AudioAnalyzer finds in a mono song of 1000 samples a
 * second, read in chunks of 2 s and stepped every half second, and the patterns it lays over them.
 */
public class AudioAnalyzerTest {
    AudioAnalyzer analyzer;

    @Before public void setUp() {
        // Every Application method answers null, so code that calls Gdx.app finds an object; a
        // method with a primitive return type would throw instead.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class}, (proxy, method, args) -> null);
        // The analyzer comes from getInstance, so each field it reads is set anew before every
        // test.
        analyzer = AudioAnalyzer.getInstance();
        analyzer.sampleRate = 1000;
        analyzer.channels = 1;
        // 500 samples at 1000 a second make a step of 0.5 s.
        analyzer.samplesPerStep = 500;
        analyzer.amplitudeThreshold = 150;
        analyzer.lanes = new Array<>();
        analyzer.lanes.addAll(new NoteList(), new NoteList(), new NoteList());
        analyzer.lastBeatTime = 0;
        analyzer.beatCooldown = 0;
        // An empty pattern, so only the beats decide the notes.
        analyzer.activePattern = new NoteGroup.Builder().build();
    }

    /** The notes of all lanes, in lane order. */
    Array<Note> notes() {
        Array<Note> notes = new Array<>();
        for (NoteList lane : analyzer.lanes) notes.addAll(lane.getNotes());
        return notes;
    }

    @Test public void peaksAsLoudAsTheOneBeforeBecomeHoldNotes() {
        // four equal beats at 0.1, 0.6, 1.1 and 1.6 s: the first comes too early for a note, the
        // next three each follow a peak as loud, so each is held: the first in its lane 1 s, the
        // others the 0.6 s least
        short[] samples = new short[2000];
        // Indices 99, 599, 1099 and 1599 lie 500 samples, one step, apart.
        for (int i = 99; i < 2000; i += 500) samples[i] = 10000;
        AudioAnalyzer.analyze(analyzer, analyzer.lanes, samples, 0);
        Array<Note> notes = notes();
        // The first beat gives no note, so three remain.
        assertEquals(3, notes.size);
        float[] times = {0.6f, 1.1f, 1.6f};
        float[] durations = {1.0f, 0.6f, 0.6f};
        for (int i = 0; i < 3; i++) {
            assertEquals(times[i], notes.get(i).getTime(), 0.001f);
            assertEquals("note at " + times[i], durations[i], notes.get(i).getDuration(), 0.001f);
        }
    }

    @Test public void aShortLastReadGivesNoNotesPastTheSong() {
        // 2.1 s: a beat at 1.1 s, then a last read of a tenth of a second of silence
        analyzer.decoder = new Decoder() {
            int block;

            @Override protected short[] decodeBlock() {
                // Blocks of 2000 samples (2 s), then 100 (0.1 s), then null.
                short[] samples = block == 0 ? new short[2000] : block == 1 ? new short[100] : null;
                // Only the first block gets a beat, at index 1099, 1.1 s; block advances on every
                // call, the null read included.
                if (block++ == 0) samples[1099] = 10000;
                return samples;
            }

            @Override public int getChannels() {
                return 1;
            }

            @Override public int getRate() {
                return 1000;
            }

            @Override public float getLength() {
                // 2.1 s agrees with the 2100 samples the blocks hold.
                return 2.1f;
            }

            @Override public void dispose() {
            }
        };
        // run is called on this thread, so the notes are in the lanes when it returns.
        new AnalysisTask(analyzer).run();
        Array<Note> notes = notes();
        // The silent tail must add no note past 2.1 s.
        assertEquals(1, notes.size);
        assertEquals(1.1f, notes.get(0).getTime(), 0.001f);
    }

    @Test public void reversedPatternsPlayTheirTimesBackwards() {
        // two, three and four notes: every note takes the time of its mirror
        for (int count = 2; count <= 4; count++) {
            NoteGroup.Builder builder = new NoteGroup.Builder();
            // Times 0, 0.1, 0.2, ... in lanes cycling 0, 1, 2.
            for (int i = 0; i < count; i++) builder.addNote(0.1f * i, i % 3);
            Array<Note> notes = builder.reverse().build().getNotes();
            for (int i = 0; i < count; i++) {
                // With 4 notes, note 0 takes 0.3 and note 3 takes 0.
                assertEquals(count + " notes, note " + i, 0.1f * (count - 1 - i), notes.get(i).getTime(), 0.001f);
            }
        }
    }
}
