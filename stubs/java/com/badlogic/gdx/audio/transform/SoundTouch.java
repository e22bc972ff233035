// Stands in for the old gdx-audio extension (com.badlogic.gdx.audio.transform), which no registry
// serves: only the members this project calls. The tempo change is a linear-interpolation resampler,
// so pitch follows tempo by the same factor (the project always sets both to one factor).
package com.badlogic.gdx.audio.transform;

import com.badlogic.gdx.utils.Disposable;

/** Changes the tempo of interleaved 16-bit samples put in; counts are in frames (one sample per channel). */
public class SoundTouch implements Disposable {
    private int channels = 1;
    private volatile float tempo = 1f;
    private short[] input = new short[0];
    private int inputFrames;
    /** Position, in input frames, of the next output frame. */
    private double position;

    public void setChannels(int channels) {
        this.channels = channels;
    }

    /** The resampler works on frames alone: the rate doesn't change it. */
    public void setSampleRate(int rate) {
    }

    /** Pitch changes with the tempo here: see {@link #setTempoChange(float)}. */
    public void setPitch(float pitch) {
    }

    /** Plays at factor times the tempo: 0.5 gives twice as many frames out as in. */
    public void setTempoChange(float factor) {
        // Tempo here also shifts pitch, unlike SoundTouch, which changes tempo without changing
        // pitch.
        tempo = factor;
    }

    public synchronized void putSamples(short[] samples, int offset, int frames) {
        if ((inputFrames + frames) * channels > input.length) {
            short[] grown = new short[(inputFrames + frames) * channels * 2];
            System.arraycopy(input, 0, grown, 0, inputFrames * channels);
            input = grown;
        }
        System.arraycopy(samples, offset, input, inputFrames * channels, frames * channels);
        inputFrames += frames;
    }

    /** Frames ready to be received. */
    public synchronized int numSamples() {
        return position + 1 < inputFrames ? (int) Math.ceil((inputFrames - 1 - position) / tempo) : 0;
    }

    /** Writes up to maxFrames frames; returns the frames written, 0 when it needs more input. */
    public synchronized int receiveSamples(short[] samples, int offset, int maxFrames) {
        int frames = 0;
        float step = tempo;
        while (frames < maxFrames && position + 1 < inputFrames) {
            int index = (int) position;
            double fraction = position - index;
            for (int c = 0; c < channels; c++) {
                int a = input[index * channels + c], b = input[(index + 1) * channels + c];
                samples[offset + frames * channels + c] = (short) Math.round(a + (b - a) * fraction);
            }
            frames++;
            position += step;
        }
        int used = Math.min((int) position, inputFrames);
        System.arraycopy(input, used * channels, input, 0, (inputFrames - used) * channels);
        inputFrames -= used;
        position -= used;
        return frames;
    }

    @Override public void dispose() {
        input = new short[0];
        inputFrames = 0;
        position = 0;
    }
}
