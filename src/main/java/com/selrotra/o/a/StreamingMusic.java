package com.selrotra.o.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.io.Decoder;
import com.badlogic.gdx.audio.io.Mpg123Decoder;
import com.badlogic.gdx.audio.io.VorbisDecoder;
import com.badlogic.gdx.audio.transform.SoundTouch;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

/**
 * A Streaming Music that plays directly to the audio device without loading the file in memory
 */
public class StreamingMusic implements Music {

    Decoder decoder;
    AudioDevice audioDevice;
    SoundTouch soundTouch;
    private Thread playbackThread;
    volatile boolean playing;
    volatile boolean paused;
    private float duration;
    /**
     * Position in seconds of source audio. It is scaled by speed as playback advances.
     */
    float position;
    private boolean disposed = false;
    /**
     * Holds the playback speed, not loudness. setSpeed writes it and getSpeed reads it.
     */
    float speed = 1f;
    private FileHandle sourceFile;
    private FileHandle tempFile;
    private static int tempFiles;

    /**
     * Copies the source to external tmp/test<n>.<ext> on construction, numbered per instance so
     * two instances with the same extension each have their own temp file.
     */
    public StreamingMusic(final FileHandle musicFile) {
        sourceFile = musicFile;
        tempFile = Gdx.files.external("tmp/test" + (tempFiles++) + "." + sourceFile.extension());
        musicFile.copyTo(tempFile);
    }

    /**
     * Resets the state and builds the decoder, device and SoundTouch from the temp copy. If the
     * temp file is missing, nothing is built and decoder stays null.
     */
    public final void prepare() throws IOException {
        this.duration = 0f;
        this.speed = 1f;
        this.paused = false;
        this.playing = false;

        if (tempFile.exists()) {
            // The decoder is chosen by the source extension, ignoring case. Anything other than
            // ogg or mp3 throws.
            if (sourceFile.extension().equalsIgnoreCase("ogg")) this.decoder = new VorbisDecoder(tempFile);
            else if (sourceFile.extension().equalsIgnoreCase("mp3")) this.decoder = new Mpg123Decoder(tempFile);
            else {
                throw new IOException("File not Supported");
            }

            Gdx.app.log("SoundTouchTest", "channels: " + decoder.getChannels() + ", rate: " + decoder.getRate() + ", length: " + decoder.getLength());
            // The second argument is the mono flag, true only for a single channel.
            this.audioDevice = Gdx.audio.newAudioDevice(decoder.getRate(), decoder.getChannels() == 1);

            this.soundTouch = new SoundTouch();
            soundTouch.setChannels(decoder.getChannels());
            soundTouch.setSampleRate(decoder.getRate());
            duration = decoder.getLength();
            Gdx.app.log("MyMusic", "TotalSeconds: " + duration);
            soundTouch.numSamples();
        }
    }

    /**
     * Applies the same factor to both pitch and tempo. Playback uses the stored value to scale
     * skipping and position; e.g. 2.0 doubles both pitch and tempo.
     */
    public final void setSpeed(final float speed) {
        this.speed = speed;
        if (soundTouch != null) {
            this.soundTouch.setPitch(speed);
            this.soundTouch.setTempoChange(speed);
        }
    }

    public final float getDuration() {
        // Reads the length again while duration is still zero and a decoder exists.
        if (duration == 0f && decoder != null) {
            duration = decoder.getLength();
        }

        return duration;
    }

    public final float getSpeed() {
        return speed;
    }

    @Override public void dispose() {
        if (!disposed) {
            Gdx.app.log("MyMusic", "Song disposed!!");
            // The interrupt lets the playback loop leave while paused, because shouldExit checks
            // the interrupt flag.
            if (playing && playbackThread.isAlive()) playbackThread.interrupt();

            playing = false;
            // The thread leaves at its next shouldExit; it is joined so it no longer uses what is
            // freed below.
            try {
                if (playbackThread != null) playbackThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (audioDevice != null) audioDevice.dispose();

            if (decoder != null) decoder.dispose();

            if (soundTouch != null) soundTouch.dispose();

            // Delete the temp file
            // Deletes this instance's copy made in the constructor.
            tempFile.delete();


            disposed = true;
        } else Gdx.app.log("MyMusic", "Tried to dispose already disposed instance.");
    }

    @Override public float getPosition() {
        return position;
    }

    @Override public float getVolume() {
        return 0;
    }

    @Override public boolean isLooping() {
        return false;
    }

    @Override public boolean isPlaying() {
        return playing && !paused;
    }

    @Override public void pause() {
        if (disposed) Gdx.app.log("MyMusic", "Tried to play already disposed instance.");
        else {
            // Toggles, so calling pause on a paused track resumes it.
            if (playing) paused = !paused;
        }
    }

    @Override public void play() {
        if (disposed) Gdx.app.log("MyMusic", "Tried to play already disposed instance.");
        else {
            if (playing) {
                if (paused) paused = false;
            } else {
                paused = false;
                // The previous thread is joined before a new one starts, so two threads never read
                // the same decoder.
                if (playbackThread != null) {
                    try {
                        playbackThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // A thread that ended at the end of the song leaves its decoder exhausted; stop
                // clears it and the position, so the song plays again from the start.
                if (playbackThread != null && decoder != null) stop();
                // Prepares only on first play or after stop has cleared all three resources. If
                // prepare fails, decoder stays null and the new thread exits at once.
                if (decoder == null && audioDevice == null && soundTouch == null) {
                    try {
                        prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                playbackThread = new Thread(new PlaybackRunnable(this));
                playbackThread.setName("MyMusic");
                playbackThread.setDaemon(false);
                // Set before the start, or the thread may see playing false and leave at once. Without
                // a decoder nothing plays, so it stays false.
                playing = decoder != null;
                playbackThread.start();
            }
        }
    }

    @Override public void setLooping(boolean isLooping) {
        // Not implemented
    }

    @Override public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        // Not implemented
    }

    @Override public void setPan(float pan, float volume) {
        // Not implemented
    }

    /**
     * Takes effect at the next play start, where the decoder skips rate × speed × position
     * samples.
     */
    @Override public void setPosition(float position) {
        this.position = position;
    }

    @Override public void setVolume(float volume) {
        if (audioDevice != null) this.audioDevice.setVolume(volume);
    }

    @Override public void stop() {
        if (disposed) Gdx.app.log("MyMusic", "Tried to stop already disposed instance.");
        else {
            // Clearing playing first makes the thread leave at its next shouldExit, so the join
            // below returns.
            playing = false;
            paused = false;
            try {
                if (playbackThread != null) {
                    playbackThread.join();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (decoder != null) decoder.dispose();
            decoder = null;
            if (audioDevice != null) audioDevice.dispose();
            audioDevice = null;
            if (soundTouch != null) soundTouch.dispose();
            soundTouch = null;
            // Resetting position makes the next play start from the beginning.
            position = 0;
        }
    }

}
