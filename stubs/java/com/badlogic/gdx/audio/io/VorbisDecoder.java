// Stands in for the old gdx-audio extension (com.badlogic.gdx.audio.io), which no registry serves:
// decodes Ogg Vorbis with JOrbis (com.googlecode.soundlibs:jorbis).
package com.badlogic.gdx.audio.io;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

public class VorbisDecoder extends Decoder {
    private final InputStream input;
    private final SyncState sync = new SyncState();
    private final StreamState stream = new StreamState();
    private final Page page = new Page();
    private final Packet packet = new Packet();
    private final Info info = new Info();
    private final DspState dsp = new DspState();
    private final Block block = new Block(dsp);
    private final float[][][] pcm = new float[1][][];
    private final int[] pcmIndex;
    private final float length;
    /** Frames still to come before the end the last page gives (the last block is padded past it). */
    private long framesLeft;

    public VorbisDecoder(FileHandle file) {
        input = file.read();
        sync.init();
        info.init();
        Comment comment = new Comment();
        comment.init();
        if (!nextPage()) throw new GdxRuntimeException("Not an Ogg file: " + file);
        stream.init(page.serialno());
        stream.pagein(page);
        // A Vorbis stream starts with three header packets.
        for (int i = 0; i < 3; i++) {
            if (!nextPacket() || info.synthesis_headerin(comment, packet) < 0)
                throw new GdxRuntimeException("Not an Ogg Vorbis file: " + file);
        }
        dsp.synthesis_init(info);
        block.init(dsp);
        pcmIndex = new int[info.channels];
        framesLeft = lastGranule(file);
        length = framesLeft / (float) info.rate;
    }

    /** The granule position (sample count) of the last page of the file. */
    private static long lastGranule(FileHandle file) {
        InputStream in = file.read();
        SyncState sync = new SyncState();
        Page page = new Page();
        long granule = 0;
        try {
            while (true) {
                int result = sync.pageout(page);
                if (result == 1) {
                    granule = Math.max(granule, page.granulepos());
                } else if (result == 0) {
                    int index = sync.buffer(8192);
                    int n = in.read(sync.data, index, 8192);
                    if (n <= 0) return granule;
                    sync.wrote(n);
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't read " + file, e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }

    private boolean nextPage() {
        try {
            while (true) {
                int result = sync.pageout(page);
                if (result == 1) return true;
                if (result == 0) {
                    int index = sync.buffer(8192);
                    int n = input.read(sync.data, index, 8192);
                    if (n <= 0) return false;
                    sync.wrote(n);
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't read Ogg file", e);
        }
    }

    private boolean nextPacket() {
        while (true) {
            int result = stream.packetout(packet);
            if (result == 1) return true;
            if (result == 0) {
                if (!nextPage()) return false;
                stream.pagein(page);
            }
        }
    }

    @Override protected short[] decodeBlock() {
        while (true) {
            if (framesLeft <= 0) return null;
            // synthesis_pcmout gives the frames decoded so far, and pcmIndex gives where each
            // channel's run starts. Taking the min with framesLeft drops the padding past the last
            // page's granule: 1024 ready with 300 left returns 300.
            int frames = (int) Math.min(framesLeft, dsp.synthesis_pcmout(pcm, pcmIndex));
            if (frames > 0) {
                int channels = info.channels;
                short[] out = new short[frames * channels];
                for (int c = 0; c < channels; c++) {
                    float[] channel = pcm[0][c];
                    for (int i = 0; i < frames; i++) {
                        // Floats near -1..1 scale to 16-bit, and the clamp catches overshoot: 1.01
                        // gives 33094, stored as 32767.
                        int value = (int) (channel[pcmIndex[c] + i] * 32767);
                        out[i * channels + c] = (short) Math.max(-32768, Math.min(32767, value));
                    }
                }
                dsp.synthesis_read(frames);
                framesLeft -= frames;
                return out;
            }
            // With no frames ready, the next packet is fed in. Its block goes to the DSP state
            // only when synthesis returns 0.
            if (!nextPacket()) return null;
            if (block.synthesis(packet) == 0) dsp.synthesis_blockin(block);
        }
    }

    @Override public int getChannels() {
        return info.channels;
    }

    @Override public int getRate() {
        return info.rate;
    }

    @Override public float getLength() {
        return length;
    }

    @Override public void dispose() {
        StreamUtils.closeQuietly(input);
    }
}
