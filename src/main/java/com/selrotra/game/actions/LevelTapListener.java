/*
 * Handles taps on a song-select map item. A tap on an item in the NEW or ENABLED state turns it
 * ACTIVE. The item's container is cleared and rebuilt with a hidden selection image and a particle
 * effect, and a fresh listener for the same item and key is attached. The new state is saved in
 * the player profile under the key, and the host screen is asked to show that song. Taps in any
 * other state only play the click sound inherited from ButtonClickListener.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.EffectCache;
import com.selrotra.GameResources;
import com.selrotra.PlayerProfile;
import com.selrotra.screens.SongSelectScreen;
import com.selrotra.game.data.songs.SongStyleHolder;
import com.selrotra.ui.ParticleActor;

public final class LevelTapListener extends ButtonClickListener {
    private SongStyleHolder level;
    private Group container;
    private SongSelectScreen host;
    private String key;

    public LevelTapListener(SongSelectScreen host, Group container, SongStyleHolder levelDisplay, String key) {
        level = levelDisplay;
        this.container = container;
        this.host = host;
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        switch (level.getStyle()) {
            case NEW:
                // Group.clear removes children, actions and listeners, including this listener, so
                // a new one is attached below.
                container.clear();
                Image selected = new Image(GameResources.locationSelected);
                selected.setOrigin(selected.getWidth() / 2.0F, selected.getHeight() / 2.0F);
                container.addActor(selected);
                // The image stays invisible, but its size still gives the particle effect its
                // centre.
                selected.setVisible(false);
                level.setStyle(SongSelectScreen.ItemState.ACTIVE);
                ParticleActor particleActor = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().availableBlueKey);
                particleActor.setPosition(selected.getWidth() / 2.0F, selected.getHeight() / 2.0F);
                container.addActor(particleActor);
                container.addListener(new LevelTapListener(host, container, level, key));
                // Saving the style under the key lets the ACTIVE state be restored from the
                // profile later.
                PlayerProfile.getInstance().setSongStyle(key, level.getStyle());
                host.showSong(level, container, key);
                break;
            case ENABLED:
                // Same rebuild as the NEW case, with the steps in a different order.
                container.clear();
                level.setStyle(SongSelectScreen.ItemState.ACTIVE);
                PlayerProfile.getInstance().setSongStyle(key, level.getStyle());
                Image overlay = new Image(GameResources.locationSelected);
                overlay.setOrigin(overlay.getWidth() / 2.0F, overlay.getHeight() / 2.0F);
                overlay.setVisible(false);
                ParticleActor particleActor1 = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().availableBlueKey);
                particleActor1.setPosition(overlay.getWidth() / 2.0F, overlay.getHeight() / 2.0F);
                container.addActor(overlay);
                container.addActor(particleActor1);
                container.addListener(new LevelTapListener(host, container, level, key));
                host.showSong(level, container, key);
                break;
            // Any other state, such as ACTIVE, leaves the item and its container unchanged.
            default:
                break;
        }
    }
}
