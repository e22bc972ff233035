/*
 * Follows a song through MusicManager. A load task queues the current song's file on the shared
 * asset manager, and finishLoading loads it. takeLoadedMusic then hands the loaded Music to the
 * manager, and unload takes the file off the asset manager again.
 */
package com.selrotra.o.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.ContextWrapper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.DefaultAndroidAudio;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.selrotra.GameSettings;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.resources.ResourceRegistry;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The manager's load task queues the current song on the game's asset manager; takeLoadedMusic takes it out, unload frees it. */
@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {
    @Test public void loadTaskQueuesTheCurrentSongForTakeLoadedMusicAndUnload() {
        Context context = RuntimeEnvironment.getApplication();
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.class}, (proxy, method, args) -> null);
        Gdx.files = new DefaultAndroidFiles(context.getAssets(), (ContextWrapper) context, true);
        Gdx.audio = new DefaultAndroidAudio(context, new AndroidApplicationConfiguration());
        // Robolectric's media player reports a length of 1000 ms with no preparation delay for
        // every source, so the ogg file opens without real decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AssetManager assets = new AssetManager();
        // Music files load through MusicAssetLoader, and the registry is given this same asset
        // manager, so the task queues its file there.
        assets.setLoader(Music.class, new MusicAssetLoader(new InternalFileHandleResolver()));
        ResourceRegistry.getInstance().setAssetManager(assets);
        GameSettings.currentSong = new SongInfo();
        GameSettings.currentSong.path = "data/sounds/star1.ogg";
        // Disposes the shared instance before the test takes it, so whatever an earlier test left
        // in it is released first.
        MusicManager.getInstance().dispose();

        MusicManager manager = MusicManager.getInstance();
        MusicManager.MusicLoadTask task = manager.new MusicLoadTask();
        // The manager is added as the task's observer before run, so it is told of the task's
        // result.
        task.addObserver(manager);
        task.run();
        assets.finishLoading();
        manager.takeLoadedMusic();
        assertSame(assets.get("data/sounds/star1.ogg", Music.class), manager.getMusic());
        manager.unload();
        assertFalse(assets.isLoaded("data/sounds/star1.ogg"));
    }
}
