/*
 * Plays short tone files through StreamingMusic on Robolectric. A shadow AudioTrack counts the
 * frames written and sums their squares instead of sounding them. Each test plays a song, waits
 * until it stops, and compares duration, position and frames written with what the tone file's
 * length and sample rate give. Speed, pause, unsupported names, shared files and the loader's path
 * parameters are each checked against those counts.
 */
package com.selrotra.o.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;

import host.ShadowPlayingAudioTrack;

import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Songs of about 1 s (a 440 Hz tone, mono) played through the decoders, SoundTouch and libGDX's AudioTrack device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayingAudioTrack.class)
public class StreamingMusicTest {
    @Before public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class}, (proxy, method, args) -> null);
        Gdx.files = new DefaultAndroidFiles(context.getAssets(), (ContextWrapper) context, true);
        Gdx.audio = new DefaultAndroidAudio(context, new AndroidApplicationConfiguration());
        // The shadow's counters are static, so they are zeroed before each test and count only
        // that test's playback.
        ShadowPlayingAudioTrack.frames = 0;
        ShadowPlayingAudioTrack.squares = 0;
    }

    static StreamingMusic song(String name) {
        // Opens a tone file shipped on the test classpath beside this class.
        return new StreamingMusic(Gdx.files.classpath("com/selrotra/o/a/" + name));
    }

    static void waitForEnd(Music music) throws InterruptedException {
        // Polls every 50 ms at most 100 times, about 5 s, then fails if the song is still playing.
        for (int i = 0; i < 100 && music.isPlaying(); i++) Thread.sleep(50);
        assertFalse(music.isPlaying());
    }

    @Test public void oggPlaysTheDecodedSongToTheEnd() throws Exception {
        StreamingMusic music = song("tone.ogg");
        music.play();
        waitForEnd(music);
        assertEquals(1f, music.getDuration(), 0.01f);
        // One second of ogg at 11025 Hz gives 11025 frames, allowed off by 2.
        assertEquals(11025, ShadowPlayingAudioTrack.frames, 2);
        assertEquals(1f, music.getPosition(), 0.01f);
        // a sine of half the full scale
        double rms = Math.sqrt(ShadowPlayingAudioTrack.squares / ShadowPlayingAudioTrack.frames);
        // A sine of amplitude A has a root mean square of A divided by the square root of 2. With
        // A half of 32767, that is about 11585, allowed off by 600.
        assertEquals(32767 * 0.5 / Math.sqrt(2), rms, 600);
        music.dispose();
    }

    @Test public void pauseHoldsTheMp3PositionUntilResumed() throws Exception {
        StreamingMusic music = song("tone.mp3");
        music.play();
        Thread.sleep(400);
        music.pause();
        assertFalse(music.isPlaying());
        // the block being written (2048 samples, 0.256 s) ends first
        Thread.sleep(300);
        float paused = music.getPosition();
        Thread.sleep(300);
        assertEquals(paused, music.getPosition(), 0f);
        // The mp3 lasts 1.152 s, so a pause after 0.4 s, plus the block still being written, lands
        // between 0.2 and 0.8 s.
        assertTrue(paused > 0.2f && paused < 0.8f);
        // A second pause call resumes playback, which the next assert checks.
        music.pause();
        assertTrue(music.isPlaying());
        waitForEnd(music);
        assertEquals(1.152f, music.getDuration(), 0.001f);
        assertEquals(music.getDuration(), music.getPosition(), 0.01f);
        music.dispose();
    }

    @Test public void halfSpeedPlaysTwiceTheSamples() throws Exception {
        StreamingMusic music = song("tone.mp3");
        music.prepare();
        music.setSpeed(0.5f);
        music.play();
        waitForEnd(music);
        // The mp3 holds 9216 frames, 1.152 s at 8000 Hz. At half speed, SoundTouch stretches it to
        // twice as many frames, allowed off by 4.
        assertEquals(2 * 9216, ShadowPlayingAudioTrack.frames, 4);
        // the position stays in seconds of the song
        assertEquals(music.getDuration(), music.getPosition(), 0.01f);
        music.dispose();
    }

    @Test public void unsupportedFileDoesNotPlay() throws Exception {
        // The bytes are the mp3's own, so only the .wav name makes this file unsupported.
        FileHandle wav = new FileHandle(Files.createTempDirectory("music").resolve("tone.wav").toFile());
        Gdx.files.classpath("com/selrotra/o/a/tone.mp3").copyTo(wav);
        StreamingMusic music = new StreamingMusic(wav);
        music.play();
        assertFalse(music.isPlaying());
        music.dispose();
    }

    @Test public void speedAndVolumeSetBeforeTheFirstPlay() throws Exception {
        StreamingMusic music = song("tone.mp3");
        // Speed and volume are set before the song is prepared by play; at speed 1 the full 9216
        // frames must still come out.
        music.setSpeed(1f);
        music.setVolume(0.5f);
        music.play();
        waitForEnd(music);
        assertEquals(9216, ShadowPlayingAudioTrack.frames, 4);
        music.dispose();
    }

    @Test public void twoSongsOfOneExtensionKeepTheirOwnCopies() throws Exception {
        StreamingMusic first = song("tone.mp3");
        StreamingMusic second = song("tone.mp3");
        // Two players of one file share an extension; disposing the second must still leave the
        // first playing all 9216 frames.
        second.dispose();
        first.play();
        waitForEnd(first);
        assertEquals(9216, ShadowPlayingAudioTrack.frames, 4);
        first.dispose();
    }

    @Test public void playAfterTheEndPlaysTheSongAgain() throws Exception {
        StreamingMusic music = song("tone.ogg");
        music.play();
        waitForEnd(music);
        // The frame count is zeroed between plays so the second play is measured alone, and it
        // must again write the whole 11025 frames from the start.
        ShadowPlayingAudioTrack.frames = 0;
        music.play();
        waitForEnd(music);
        assertEquals(11025, ShadowPlayingAudioTrack.frames, 2);
        assertEquals(1f, music.getPosition(), 0.01f);
        music.dispose();
    }

    @Test public void loaderOpensInternalOrAbsoluteFilesAsItsParametersSay() throws Exception {
        StreamingMusicLoader loader = new StreamingMusicLoader(new InternalFileHandleResolver());
        // a song of the game's own assets, with parameters that ask for no absolute path
        StreamingMusic internal = loader.load(null, "data/sounds/star1.ogg", null, new StreamingMusicLoader.StreamingLoaderParameters());
        internal.prepare();
        assertTrue(internal.getDuration() > 0);
        internal.dispose();
        // a song of the device's music folder, as the local song list loads it
        FileHandle local = new FileHandle(Files.createTempDirectory("music").resolve("tone.mp3").toFile());
        Gdx.files.classpath("com/selrotra/o/a/tone.mp3").copyTo(local);
        // With these parameters, the loader opens the temp copy by its full path; that copy is the
        // 1.152 s mp3.
        StreamingMusic absolute = loader.load(null, local.path(), null, new StreamingMusicLoader.StreamingLoaderParameters((byte) 0));
        absolute.prepare();
        assertEquals(1.152f, absolute.getDuration(), 0.001f);
        absolute.dispose();
    }
}
