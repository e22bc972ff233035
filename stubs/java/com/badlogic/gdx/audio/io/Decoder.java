// Stands in for the old gdx-audio extension (com.badlogic.gdx.audio.io), which no registry serves:
// only the members this project calls, the decoding handed on to pure-Java decoders.
package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.utils.Disposable;

/** Decodes a sound file to interleaved 16-bit PCM samples. */
public abstract class Decoder implements Disposable {
    private short[] pending = new short[0];
    private int pendingStart, pendingEnd;

    /** Decodes the next block of the file: its interleaved samples, or null at the end. */
    protected abstract short[] decodeBlock();

    /** Fills samples[offset..offset+numSamples) as far as the file goes; returns the count, 0 at the end. */
    public int readSamples(short[] samples, int offset, int numSamples) {
        int read = 0;
        while (read < numSamples) {
            if (pendingStart == pendingEnd) {
                short[] block = decodeBlock();
                if (block == null) break;
                pending = block;
                pendingStart = 0;
                pendingEnd = block.length;
            }
            int n = Math.min(numSamples - read, pendingEnd - pendingStart);
            System.arraycopy(pending, pendingStart, samples, offset + read, n);
            pendingStart += n;
            read += n;
        }
        return read;
    }

    /** Skips numFrames frames (one sample of each channel); returns the frames skipped. */
    public int skipSamples(int numFrames) {
        short[] scratch = new short[4096 * getChannels()];
        int left = numFrames * getChannels();
        while (left > 0) {
            int n = readSamples(scratch, 0, Math.min(left, scratch.length));
            if (n <= 0) break;
            left -= n;
        }
        return numFrames - left / getChannels();
    }

    public abstract int getChannels();

    /** Sampling rate in Hz. */
    public abstract int getRate();

    /** Length in seconds. */
    public abstract float getLength();
}
