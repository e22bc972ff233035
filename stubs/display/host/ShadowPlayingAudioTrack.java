/*
 * Stand-in for the device's audio output under Robolectric (see shared/HOST.md): the AudioTrack that
 * libGDX's AudioDevice writes the streamed music to.
 */
package host;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * An AudioTrack that plays 16-bit samples: Robolectric leaves write(short[]) to a native that takes
 * none, so libGDX's AudioDevice, which writes until all are taken, never returns. This one takes
 * them all, counts them, and takes as long as they last, as a device does.
 */
@Implements(AudioTrack.class)
public class ShadowPlayingAudioTrack extends ShadowAudioTrack {
    public static long frames;
    public static double squares;
    @RealObject AudioTrack track;

    @Implementation
    protected int native_write_short(short[] samples, int offset, int count, int format, boolean blocking) {
        for (int i = offset; i < offset + count; i++) squares += samples[i] * (double) samples[i];
        frames += count / track.getChannelCount();
        try {
            // Sleeps and takes every sample even when blocking is false, where a device's
            // non-blocking write returns at once; e.g. 4410 stereo samples at 44100 Hz sleep 50
            // ms.
            Thread.sleep(count * 1000L / track.getChannelCount() / track.getSampleRate());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return count;
    }
}
