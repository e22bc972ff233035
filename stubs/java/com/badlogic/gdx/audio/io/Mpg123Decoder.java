// Stands in for the old gdx-audio extension (com.badlogic.gdx.audio.io), which no registry serves:
// decodes mp3 with JLayer (com.googlecode.soundlibs:jlayer).
package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedInputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class Mpg123Decoder extends Decoder {
    private final Bitstream bitstream;
    private final javazoom.jl.decoder.Decoder decoder = new javazoom.jl.decoder.Decoder();
    private final int channels, rate;
    private final float length;
    private Header next;

    public Mpg123Decoder(FileHandle file) {
        bitstream = new Bitstream(new BufferedInputStream(file.read(), 8192));
        try {
            next = bitstream.readFrame();
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't open mp3 " + file, e);
        }
        if (next == null) throw new GdxRuntimeException("No mp3 frames in " + file);
        channels = next.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
        rate = next.frequency();
        length = countSamples(file) / (float) rate;
    }

    /** Samples per channel in the whole file, counted from its frame headers. */
    private static long countSamples(FileHandle file) {
        Bitstream frames = new Bitstream(new BufferedInputStream(file.read(), 8192));
        long samples = 0;
        try {
            for (Header header = frames.readFrame(); header != null; header = frames.readFrame()) {
                samples += header.layer() == 1 ? 384 : header.layer() == 3 && header.version() != Header.MPEG1 ? 576 : 1152;
                frames.closeFrame();
            }
        } catch (Exception e) {
            // the rest of the file is no mp3
        }
        try {
            frames.close();
        } catch (Exception e) {
            // already closed
        }
        return samples;
    }

    @Override protected short[] decodeBlock() {
        try {
            while (next != null) {
                SampleBuffer out = (SampleBuffer) decoder.decodeFrame(next, bitstream);
                bitstream.closeFrame();
                next = nextFrame();
                if (out.getBufferLength() > 0) {
                    short[] block = new short[out.getBufferLength()];
                    System.arraycopy(out.getBuffer(), 0, block, 0, block.length);
                    return block;
                }
            }
            return null;
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't decode mp3", e);
        }
    }

    /** The next frame's header; null at the end, or where the rest of the file is no mp3 (a truncated frame). */
    private Header nextFrame() {
        try {
            return bitstream.readFrame();
        } catch (Exception e) {
            return null;
        }
    }

    @Override public int getChannels() {
        return channels;
    }

    @Override public int getRate() {
        return rate;
    }

    @Override public float getLength() {
        return length;
    }

    @Override public void dispose() {
        try {
            bitstream.close();
        } catch (Exception e) {
            // already closed
        }
    }
}
