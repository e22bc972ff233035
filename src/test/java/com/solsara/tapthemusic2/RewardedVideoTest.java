/*
 * Starts the coin offer video twice on the game loop and checks the coin count and the message
 * shown each time. The first video is watched and adds ProgressManager.COIN_REWARD once. The
 * second is skipped through UnityAds.skipVideos and leaves the count where the first left it.
 */
package com.solsara.tapthemusic2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.selrotra.BaseGame;
import com.unity3d.ads.android.UnityAds;
import host.Host;
import host.ShadowGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A rewarded video watched to its end adds the earned coins and says so; a skipped one asks to watch it all. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class RewardedVideoTest {

    @Test
    public void aWatchedVideoAddsTheCoinsOnceAndASkippedOneAddsNone() {
        Host host = Host.launch(GameActivity.class);
        assertTrue(host.framesUntil("MENU", 600));
        int before = ProgressManager.getCoins();

        // postRunnable queues the call for the game loop, so the following 40 frames are what run
        // it and show its result.
        Gdx.app.postRunnable(() -> BaseGame.instance.gameAssets.showCoinOfferVideo());
        host.frames(40);
        // Exactly one reward is added, so a second grant for the same video would fail here.
        assertEquals(before + ProgressManager.COIN_REWARD, ProgressManager.getCoins());
        assertTrue(host.describe(), host.describe().contains("\"You earned 5 coins!\""));

        // skipVideos is static, so it stays set for every video that follows in this run.
        UnityAds.skipVideos = true;
        Gdx.app.postRunnable(() -> BaseGame.instance.gameAssets.showCoinOfferVideo());
        host.frames(40);
        // Still before plus one reward: the skipped video added nothing.
        assertEquals(before + ProgressManager.COIN_REWARD, ProgressManager.getCoins());
        assertTrue(host.describe(), host.describe().contains("\"Please watch the entire video to earn coins\""));
    }
}
