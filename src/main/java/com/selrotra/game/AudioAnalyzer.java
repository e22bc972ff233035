package com.selrotra.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.audio.io.Mpg123Decoder;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrotra.BaseGame;
import com.selrotra.GameSettings;
import com.selrotra.game.notes.Note;
import com.selrotra.game.notes.NoteList;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.model.BallType;
import com.selrotra.ui.RandomUtil;

/**
 * Analizador de audio que genera las listas de notas que se ejecutaran en el juego;
 * el audio MP3 se analiza y se convierte en el nivel utilizando patrones de notas
 *
 */

public final class AudioAnalyzer {
    private static AudioAnalyzer instance;
    /**
     * Indexed by difficulty level 0..2; a note whose amplitude is within this distance of the
     * average may become a linked note.
     */
    private static final float[] amplitudeThresholds = new float[]{150, 200, 250};

    //Controlar el thread de análisis
    private boolean paused;
    private Thread analysisThread;
    Array<NoteList> lanes;
    private float length;
    boolean running;
    float sampleRate;
    Decoder decoder;
    float amplitudeThreshold;
    int channels;
    /**
     * Samples per analysis step; each step produces at most one peak.
     */
    float samplesPerStep;


    int noteCounter = 0;
    int patternGroup = 0;
    int patternIndex = 0;
    NoteGroup activePattern = new NoteGroup.Builder().build();
    float lastBeatTime = 0;
    float beatCooldown = 0;



    /**
     * Each pattern is a list of (time offset in seconds, lane) pairs; lane 0..2 matches the
     * ordinal of the three lanes.
     */
    private NoteGroup.Builder patternA = new NoteGroup.Builder()
            .addNote(0.00f, 0).addNote(0.10f, 1).addNote(0.20f, 2);
    private NoteGroup.Builder patternB = new NoteGroup.Builder()
            .addNote(0.20f, 0).addNote(0.10f, 1).addNote(0.0f, 2);
    private NoteGroup.Builder patternC = new NoteGroup.Builder()
            .addNote(0.10f, 0).addNote(0.00f, 1).addNote(0.1f, 2);
    private NoteGroup.Builder patternD = new NoteGroup.Builder()
            .addNote(0.00f, 0).addNote(0.10f, 1).addNote(0.0f, 2);
    private NoteGroup.Builder patternE = new NoteGroup.Builder()
            .addNote(0.00f, 0).addNote(0.10f, 0);
    private NoteGroup.Builder patternF = new NoteGroup.Builder()
            .addNote(0.00f, 2).addNote(0.10f, 2);
    private NoteGroup.Builder patternG = new NoteGroup.Builder()
            .addNote(0.00f, 1).addNote(0.10f, 1);
    private NoteGroup.Builder patternH = new NoteGroup.Builder()
            .addNote(0.00f, 0).addNote(0.1f, 0)
            .addNote(0.20f, 1).addNote(0.3f, 1)
            .addNote(0.40f, 2).addNote(0.5f, 2);
    private NoteGroup.Builder patternI = new NoteGroup.Builder()
            .addNote(0.00f, 2).addNote(0.1f, 2)
            .addNote(0.20f, 1).addNote(0.3f, 1)
            .addNote(0.40f, 0).addNote(0.5f, 0);
    private NoteGroup.Builder patternJ = new NoteGroup.Builder()
            .addNote(0.00f, 1).addNote(0.10f, 1)
            .addNote(0.20f, 0).addNote(0.3f, 0)
            .addNote(0.20f, 2).addNote(0.3f, 2);
    private NoteGroup.Builder patternK = new NoteGroup.Builder()
            .addNote(0.00f, 0).addNote(0.10f, 0)
            .addNote(0.20f, 1).addNote(0.3f, 1)
            .addNote(0.00f, 2).addNote(0.1f, 2);
    /**
     * The optional third argument appears to be a duration on the first note.
     */
    private NoteGroup.Builder patternL = new NoteGroup.Builder()
            .addNote(0.00f, 1, 0.6f).addNote(0.00f, 0)
            .addNote(0.20f, 2).addNote(0.4f, 0)
            .addNote(0.60f, 2).addNote(0.8f, 0);
    private NoteGroup.Builder patternM = new NoteGroup.Builder()
            .addNote(.00f, 0, 0.6f).addNote(.00f, 1)
            .addNote(.20f, 2).addNote(.4f, 1)
            .addNote(.60f, 2).addNote(.8f, 1);
    private NoteGroup.Builder patternN = new NoteGroup.Builder()
            .addNote(.00f, 2, 0.6f).addNote(.00f, 0)
            .addNote(.20f, 1).addNote(.4f, 0)
            .addNote(.60f, 1).addNote(.8f, 0);
    private NoteGroup.Builder patternO = new NoteGroup.Builder();
    {
        patternO.append(patternA).addNote(patternO.getTimeByColor(2) + 0.2f, 2).addStream(2);
        patternO.addNote(patternO.getTimeByColor(2) + 0.2f, 0).addStream(0);
    }
    /**
     * Built after the initializer above, so it copies the finished O before reversing it.
     */
    private NoteGroup.Builder patternP = new NoteGroup.Builder().append(patternO).reverse();
    /**
     * Rows are pattern groups picked at random, columns the patterns inside a group; rows have
     * different lengths, so the index must be chosen per row.
     */
    NoteGroup.Builder[][] patternTable = new NoteGroup.Builder[][]{
            {patternA,patternE,patternB,patternF,patternC,patternG},
            {patternJ,patternH,patternI,patternK},
            {patternD,patternJ,patternI,patternA},
            {patternM,patternN,patternL,patternO,patternP}
    };
    NoteGroup currentPattern;


    /**
     * Procesar las amplitudes
     *
     * @param samples muestras a analizar
     * @param offset desplazamiento del bloque actual
     */

    @SuppressWarnings("unchecked")
    static void analyze(AudioAnalyzer instance, @SuppressWarnings("rawtypes") Array lanes, short[] samples, float offset) {
        //Differentiate left channel from right channel
        boolean leftChannel = true;
        //Create array to store amplitudes
        Array<Integer> amplitudes = new Array<Integer>(128);
        //Create array to store timings
        Array<Float> peakTimes = new Array<Float>(128);

        int step = 1;
        int amplitudeSum = 0;

        short leftchannelPV = 0;
        short rightchannelPV = 0;
        Array<Integer> linkedNotes = new Array<Integer>(128);

        float leftpeakTime = 0;
        float rightpeakTime = 0;
        // offset counts samples of all channels over the rate, so the chunk starts at offset/channels s.
        float start = offset / instance.channels;

        for (int i = 0; i < samples.length; i++) {
            //samples go from -32768 to 32767
            if (samples[i] < 0) {
                samples[i] = 0;
            }
            // Samples are interleaved, so (i+1)/channels is the frame index; step boundaries are
            // at samplesPerStep*step frames.
            if ((i + 1) / instance.channels < instance.samplesPerStep * step) {
                if (leftChannel) {
                    if (leftchannelPV < samples[i]) {
                        leftchannelPV = samples[i];
                        // Peak time in seconds: with 44100 Hz stereo, offset 2 and i 999 this is
                        // (1000+88200)/2/44100 ≈ 1.011.
                        leftpeakTime = (i + 1 + (instance.sampleRate * offset)) / instance.channels / instance.sampleRate;
                    }
                } else {
                    if (rightchannelPV < samples[i]) {
                        rightchannelPV = samples[i];
                        rightpeakTime = (i + 1 + (instance.sampleRate * offset)) / instance.channels / instance.sampleRate;
                    }
                }
            } else {
                short maxC = 0;
                float maxTime = 0;
                if (leftchannelPV > rightchannelPV) {
                    maxC = leftchannelPV;
                    maxTime = leftpeakTime;
                } else {
                    maxC = rightchannelPV;
                    maxTime = rightpeakTime;
                }

                // A quiet step gives no peak; the scan still moves on to the next step.
                if (maxC >= 200) {
                    // Records the index of each peak whose amplitude is within 350 of the previous
                    // one.
                    if (amplitudes.size > 0 && Math.abs(amplitudes.get(amplitudes.size - 1) - maxC) <= 350) {
                        linkedNotes.add(amplitudes.size);
                    }
                    peakTimes.add(maxTime);
                    amplitudes.add((int) maxC);
                    amplitudeSum += maxC;
                }

                step++;
                rightchannelPV = 0;
                leftchannelPV = 0;
            }
            leftChannel = !leftChannel;
        }

        Note prevNote = null;

        int averageAmplitude = 0;
        // Integer mean of kept peaks; stays 0 when the chunk had none.
        if (amplitudes.size > 0) averageAmplitude = amplitudeSum / amplitudes.size;

        //Generate notes
        Array linkedNotesQ = new Array(32);
        int linkStreak = 0;
        Array<Note> linkedNotesCopy = new Array<Note>(32);
        float crushProtection = 0;
        int currentWait = 0;


        for (int i = 0; i < amplitudes.size; i++) {

            //Create the note for this peak
            Note n = new Note();

            //Get values for current tick
            int amplitude = amplitudes.get(i);
            float peakTime = peakTimes.get(i);

            //Quiet peak
            if (amplitude <= averageAmplitude - 450) {
                n.setTime(peakTime);
                n.setColor(BallType.RED);
            }
            //Loud peak
            else if (amplitude >= averageAmplitude + 450) {
                n.setTime(peakTime);
                n.setColor(BallType.BLUE);

            }
            //Otherwise, note is simple (med)
            else {
                n.setTime(peakTime);
                n.setColor(BallType.GREEN);
            }

            // A new pattern starts only once the cooldown since the last pattern start has passed.
            if (start != instance.lastBeatTime && (start - instance.lastBeatTime) > instance.beatCooldown) {
                NoteGroup.Builder currentTable = instance.patternTable[instance.patternGroup][instance.patternIndex];

                if(RandomUtil.randomBoolean()){
                    // reverse() acts on the shared builder, so the flip persists into later uses
                    // of the same pattern.
                    currentTable.reverse();
                }
                instance.currentPattern = currentTable.build();

                //Brand new beat
                instance.currentPattern.shiftNotes(peakTime);
                instance.activePattern = instance.currentPattern;

                //Get the time for this pattern to play along
                float width = instance.activePattern.getWidth();
                int nc = instance.activePattern.getNoteCount();


                //Add the notes of the pattern to the group of notes
                Array<Note> patternNotes = instance.activePattern.getNotes();
                for (Note patternNote : patternNotes) {
                    patternNote.setId(instance.noteCounter++);
                    //Get the note group for this note's color and add it
                    NoteList holder = (NoteList) lanes.get(patternNote.getColor().ordinal());
                    holder.getNotes().add(patternNote);
                }
                // The last pattern note becomes the previous note for linking.
                prevNote = patternNotes.get(patternNotes.size - 1);

            	instance.lastBeatTime = start;
            	
            	//Increase quantity
            	currentWait+=instance.activePattern.getNoteCount();
           	
            	//Compensate for the skipped ones
            	do {
            		// Skips the peaks that the pattern covers, from lastBeatTime to
            		// lastBeatTime+width+0.4.
            		i++;
				}while(i<peakTimes.size && (peakTimes.get(i)>=instance.lastBeatTime && peakTimes.get(i)<(instance.lastBeatTime+width+0.4f)));

            	
            	
            	// Patterns with more than four notes wait their width plus 2 s; shorter ones wait
            	// 5 s.
            	instance.beatCooldown = nc>4? 2.0f+width:5.0f;
                //randomize pattern selection
                instance.patternGroup = RandomUtil.randomInt(0,instance.patternTable.length-1);
                instance.patternIndex = RandomUtil.randomInt(0,instance.patternTable[instance.patternGroup].length-1);

            }else

            // add this note while few notes were added and it comes before the last beat
            if((currentWait+1<12 && peakTime<instance.lastBeatTime)
                    // or when it comes after the time of its color in the active pattern
                    || peakTime>(instance.activePattern.getTimeByColor(n.getColor().ordinal())+0.4f) 
                    ) {
                n.setId(instance.noteCounter++);

                //Get the note group for this note's color
                NoteList holder = (NoteList) lanes.get(n.getColor().ordinal());
                //Add to group
                holder.getNotes().add(n);
                currentWait++;


                //If it was a linked note...
                if (linkedNotes.contains(i, true)) {
                    if (i > 0) {
                        linkedNotesQ.add(n);
                    }
                    linkedNotes.removeValue(i, true);
                }
                //If the amplitude (volume) is fairly close to avg. volume and the previous note has another color
                else if (Math.abs(amplitude - averageAmplitude) <= instance.amplitudeThreshold
                        && prevNote != null
                        && prevNote.getColor() != n.getColor()
                        && linkStreak < 3 && (n.getTime() - crushProtection > 4f)) {
                    linkStreak += 2;
                    prevNote.setPrev(n);
                    linkedNotesCopy.add(prevNote);
                } else {
                    linkStreak = 0;
                    crushProtection = n.getTime();
                    Note n2 = linkedNotesQ.size > 0 ? (Note) linkedNotesQ.get(linkedNotesQ.size - 1) : null;
                    Note pn3 = linkedNotesCopy.size > 0 ? linkedNotesCopy.get(linkedNotesCopy.size - 1) : null;

                    if (pn3 != null && n2 != null) {
                        // Links the latest linked pair to the latest queued note when they are
                        // less than 1 s apart.
                        if (pn3.getTime() - n2.getTime() < 1f) {
                            pn3.setPrev(n2);
                        }
                    }
                }
                //Give queued linked notes a duration
                while (linkedNotesQ.size > 0) {
                    Note n2 = (Note) linkedNotesQ.pop();
                    NoteList holder2 = (NoteList) lanes.get(n2.getColor().ordinal());
                    if (holder2.getCount() > 1) {
                        // n2 was added last, so the note before it is the previous one in its lane.
                        Note n2prev = holder2.getNote(holder2.getCount() - 2);
                        if (n2prev != null && n2prev != n2) {

                            float prevnWait = Math.abs(n2prev.getTime() - n2.getTime());

                            // Hold durations are at least 0.6 s; a note alone in its lane gets 1
                            // s.
                            if (prevnWait < 0.6f) prevnWait = 0.6f;
                            n2.setDuration(prevnWait);
                        }
                    } else {
                        n2.setDuration(1.0f);
                    }
                }
                //Link close notes of different colors
                while (linkedNotesCopy.size > 0) {
                    Note n2 = linkedNotesCopy.pop();
                    Note pnH = n2.getPrev();

                    float linkDist = Math.abs(pnH.getTime() - n2.getTime());
                    // Links only notes 0.1 to 0.4 s apart, in different lanes, with no hold
                    // duration, and only if both are still in their lanes.
                    if (linkDist < 0.4f && linkDist >= 0.1f && n2.getColor() != pnH.getColor() && n2.getDuration() == 0) {
                        if (((NoteList)lanes.get(pnH.getColor().ordinal())).getNotes().contains(pnH,false) && ((NoteList)lanes.get(n2.getColor().ordinal())).getNotes().contains(n2,true)) {
                            n2.setLinked(true);  // Slave
                            n2.setLinkTo(pnH.getId()); //current note
                            n2.setLinkColor(n2.getColor()); // color box
                            pnH.setLinked(true); // Master
                            pnH.setNext(n2); // Next Note
                            pnH.setLinkColor(pnH.getColor()); // Master note color
                        }
                    }
                }
                linkedNotesCopy.clear();
                //Point to previous note
                prevNote = n;
            }

        }

    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Lazily created singleton, not synchronized; call from one thread.
     */
    public static AudioAnalyzer getInstance() {
        if (instance == null) {
            instance = new AudioAnalyzer();
            Gdx.app.log("Audio analyzer","New instance");
        }
        return instance;
    }

    private AudioAnalyzer() {
    }

    /**
     * Libere ese analizador de audio
     */
    public static void release() {
        // Throws if no instance exists.
        if (instance.isRunning()) {
            instance.stop();
        }
        instance = null;
    }

    /**
     * Start an audio analysis
     */

    public final void start(SongInfo s) {
        // A previous thread is only logged, not stopped; call stop() first.
        if (analysisThread != null) {
            Gdx.app.log("Audio Analysis", "Playback thread was not null.");
        }


        // Load the last track
        FileHandle fileHandle = Gdx.files.absolute(s.path);

        // The scanner adds .ogg songs as well as .mp3, so the decoder follows the extension as in StreamingMusic.
        decoder = fileHandle.extension().equalsIgnoreCase("ogg") ? new VorbisDecoder(fileHandle) : new Mpg123Decoder(fileHandle);

        //Codigo de analisis
        sampleRate = decoder.getRate();
        channels = decoder.getChannels();
        length = decoder.getLength();



        noteCounter = 0;
        // Stores the decoded length back into the song info.
        s.lenght = length;


        // Difficulty selects the step size and linked note threshold; level must be 0..2 to index
        // amplitudeThresholds.
        int level = BaseGame.instance.getDifficulty().getLevel().ordinal();
        if (level == 0) {
            samplesPerStep = sampleRate / GameSettings.easyStepsPerSecond;
        } else if (level == 1) {
            samplesPerStep = sampleRate / GameSettings.mediumStepsPerSecond;
        } else {
            samplesPerStep = sampleRate / GameSettings.hardStepsPerSecond;
        }


        amplitudeThreshold = amplitudeThresholds[level];

        Gdx.app.log("Current Linked note amplitude range", String.valueOf(amplitudeThreshold));



        Gdx.app.log(getClass().getName(), "Mp3 Properties: Sample Rate: " + sampleRate + " | Length: " + length);

        // Create color storage
        lanes = new Array<NoteList>(3);
        lanes.addAll(
                new NoteList(),
                new NoteList(),
                new NoteList()
        );

        analysisThread = new Thread(new AnalysisTask(this));
        analysisThread.start();

    }

    public final void setPaused(boolean pause) {
        paused = pause;
        // Pausing is ignored when no analysis thread is alive.
        if (analysisThread == null || !analysisThread.isAlive()){
            paused = false;
        }
    }


    public final synchronized boolean isRunning() {
        return running;
    }

    public final synchronized Array<NoteList> getLanes() {
        return lanes;
    }

    public final synchronized boolean isPaused() {
        if (!isRunning()) {
            paused = false;
        }
        return paused;
    }

    public final void stop() {
        if (analysisThread != null) {
            try {
                running = false;
                paused = false;
                // Waits at most 260 ms; the thread may still be running and using lanes when they
                // are cleared.
                analysisThread.join(260);
                Gdx.app.log("Audio analysis", "analyzer thread was joined and ended");
                analysisThread = null;
                lanes.clear();
                lastBeatTime = 0;
                beatCooldown = 0;
                activePattern = new NoteGroup.Builder().build();
            } catch (InterruptedException e) {
                Gdx.app.log("Audio analysis", "Analyzer was interrupted during end in join.");
            }

            Gdx.app.log("Audio analyzer", "Disposed correctly");
        }
    }

}
