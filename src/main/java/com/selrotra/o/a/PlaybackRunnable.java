/*
 * Plays a streaming song on the thread that runs it: seeks to the owner's position, then reads
 * decoder blocks, passes them through SoundTouch for speed and pitch, and writes the result to the
 * audio device. The owner's playing and paused flags, set from other threads, are checked between
 * blocks.
 */
package com.selrotra.o.a;

import com.badlogic.gdx.Gdx;

/**
 * Playback implementation for a Streaming Music
 */
final class PlaybackRunnable implements Runnable {
    private StreamingMusic owner;

    PlaybackRunnable(StreamingMusic music) {
        owner = music;
    }

    /**
     * Yields while paused; true means leave, which happens when playing is cleared or an interrupt
     * arrives during a pause.
     */
    private boolean shouldExit() {
        boolean result = true;
        if (owner.playing) {
            while (owner.paused) {
                if (Thread.currentThread().isInterrupted()) return result;
                Thread.yield();
            }
            result = false;
        }
        return result;
    }

    @Override public final void run() {
        if(this.owner.decoder != null) {
            // Seeks by skipping rate × speed × position samples, e.g. 44100 × 1 × 2 s = 88200.
            this.owner.decoder.skipSamples((int)(this.owner.decoder.getRate() * this.owner.speed * this.owner.position));
            int channels = this.owner.decoder.getChannels();
            int readSamples;
            short[] buffer = new short[2048];

            while (true) {
                readSamples = this.owner.decoder.readSamples(buffer, 0, 2048);
                if (readSamples <= 0) break;
                if (shouldExit()) return;
                if (channels == 0) return;
                this.owner.soundTouch.putSamples(buffer, 0, readSamples / channels);

                while (true) {
                    // Frames are asked for, at most 2048 / channels, so frames times channels
                    // still fits the buffer.
                    readSamples = this.owner.soundTouch.receiveSamples(buffer, 0, 2048 / channels);
                    if (readSamples <= 0) break;
                    if (shouldExit()) return;
                    if (channels == 0) return;
                    this.owner.audioDevice.writeSamples(buffer, 0, readSamples * channels);
                    this.owner.position += (((float) readSamples) / this.owner.decoder.getRate()) * this.owner.speed;
                }
            }
            owner.playing = false;
            Gdx.app.log(getClass().getName(), "Music Thread ended!");
        }
    }
}
