/*
 * Opens an info card for a tapped song entry and closes it again. showSong maps the entry's
 * position into stage coordinates and restores the previous entry. It then finds the song in the
 * player's catalog and fades in a MapInfoCard over a background image. hideSong fades both out and
 * restores the entry. The helper runnables share the infoCard and background fields. Back keys and
 * unhandled taps close an open card.
 */
package com.selrotra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.EffectCache;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.PlayerProfile;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongGroup;
import com.selrotra.game.data.songs.SongStyleHolder;
import com.selrotra.game.actions.LevelTapListener;
import com.selrotra.game.actions.MapInfoCard;
import com.selrotra.m.PowerUpRegistry;
import com.selrotra.ui.ParticleActor;

import java.util.Iterator;

public final class SongSelectScreen extends MenuScreen {
    MapInfoCard infoCard;
    Image background;
    private Group listGroup;
    private SongStyleHolder songModel;

    protected SongSelectScreen() {
        // Null key, sprite, texture and sound, and showsOnTop false, so MenuScreen builds no coin
        // panel.
        super(null, null, false, null, false, null);
    }

    @Override
    public final void onActivate() {
        super.onActivate();
    }

    public final void showSong(SongStyleHolder songModel, Group enabledGroup, String songKey) {
        Vector2 itemPosition = new Vector2(enabledGroup.getX(), enabledGroup.getY());
        // The cast truncates only the coordinate, before it is scaled to window pixels. For
        // example, x 100.7 with a window twice the virtual width gives 200.
        // screenToStageCoordinates then maps the point back to stage units and flips y.
        final float screenX = (int) itemPosition.x * Gdx.app.getGraphics().getWidth() / GameSettings.screenWidth;
        final float screenY = (int) itemPosition.y * Gdx.app.getGraphics().getHeight() / GameSettings.screenHeight;
        Vector2 screen = new Vector2(screenX, screenY);
        Vector2 crd = this.stage.screenToStageCoordinates(screen);
        float atX = crd.x;
        // The card sits 7% of the stage height above the point. The background below uses 8% and
        // coordinates that are not truncated.
        float atY = crd.y + this.stage.getHeight() * 0.07F;

        // An open card is removed at once here, without hideSong's fade.
        if (infoCard != null) {
            infoCard.setTouchable(Touchable.disabled);
            this.stage.getRoot().removeActor(infoCard);
            this.stage.getRoot().removeActor(background);
            infoCard = null;
        }
        // Restores the old entry before songModel is overwritten. clear drops the group's
        // children, actions and listeners, so the first listener is kept and added back. It must
        // be a LevelTapListener.
        if (listGroup != null) {
            LevelTapListener cachedListener = (LevelTapListener) listGroup.getListeners().first();
            listGroup.clear();
            this.songModel.setStyle(ItemState.ENABLED);

            ParticleActor effect = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().availableBlueKey);
            effect.setPosition(listGroup.getWidth() / 2.0F, listGroup.getHeight() / 2.0F);
            listGroup.addActor(effect);
            listGroup.addListener(cachedListener);

            PlayerProfile.getInstance().setSongStyle(cachedListener.getKey(), this.songModel.getStyle());
            listGroup = null;
        }
        this.listGroup = enabledGroup;
        this.songModel = songModel;
        Iterator<SongGroup> iterator = PlayerProfile.getInstance().getSongCatalog().getGroups().iterator();
        SongInfo info;
        // Searches the catalog groups for codes that contain songKey. If none match, info stays
        // null and no card appears, but the new entry is still recorded.
        while (true) {
            if (!iterator.hasNext()) {
                info = null;
                break;
            }
            if (iterator.next().getCodes().contains(songKey)) {
                info = PlayerProfile.getInstance().getSongInfo(songKey);
                break;
            }
        }
        if (info != null) {
            infoCard = new MapInfoCard(this, atX, atY, info.name, null, PlayerProfile.getInstance().getDifficulty(songKey), ((int) info.lenght), info.style, songKey);
            // The background is made once and then reused. Removing and re-adding it places it
            // above the other actors, and the card goes on top of it.
            if (background == null) {
                background = new Image(GameResources.mapPopupAim);
            } else {
                this.stage.getActors().removeValue(background, true);
            }

            float bgX = itemPosition.x * Gdx.app.getGraphics().getWidth() / GameSettings.screenWidth;
            float bgY = itemPosition.y * Gdx.app.getGraphics().getHeight() / GameSettings.screenHeight;
            Vector2 bgCrd = this.stage.screenToStageCoordinates(new Vector2(bgX, bgY));
            background.setRotation(0);
            background.setPosition(bgCrd.x, bgCrd.y + this.stage.getHeight() * 0.08F);
            this.stage.addActor(background);
            this.stage.addActor(infoCard);
            // The run action starts the 0.25-second background fade in the same frame as the
            // card's 0.15-second fade.
            background.getColor().a = 0.0F;
            infoCard.getColor().a = 0.0F;
            infoCard.addAction(Actions.parallel(Actions.fadeIn(0.15F), Actions.run(new FadeInRunnable(this))));
        }
    }

    public final void hideSong() {
        if (infoCard != null) {
            infoCard.setTouchable(Touchable.disabled);
            // RemoveActorsRunnable runs only after the 0.15-second card fade finishes, so infoCard
            // stays set until then.
            infoCard.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.15F), Actions.run(new FadeOutRunnable(this))), Actions.run(new RemoveActorsRunnable(this))));
        }

        if (listGroup != null) {
            LevelTapListener cachedListener = (LevelTapListener) listGroup.getListeners().first();
            listGroup.clear();
            songModel.setStyle(ItemState.ENABLED);

            ParticleActor effect = EffectCache.getInstance().spawnEffect(EffectCache.getInstance().availableBlueKey);
            effect.setPosition(listGroup.getWidth() / 2.0F, listGroup.getHeight() / 2.0F);
            listGroup.addActor(effect);
            // Unlike showSong, which re-adds the kept listener, this adds a new LevelTapListener
            // with the same key.
            listGroup.addListener(new LevelTapListener(this, listGroup, songModel, cachedListener.getKey()));
            PlayerProfile.getInstance().setSongStyle(cachedListener.getKey(), songModel.getStyle());
            listGroup = null;
        }
    }

    @Override
    public final boolean keyDown(int keycode) {
        boolean consumed = true;
        // A back key goes first to the open card, then closes the card. Only when no card is open
        // does it reset the power-ups and pass to the superclass.
        if (keycode != 131 && keycode != Keys.BACK) {
            consumed = super.keyDown(keycode);
        } else {
            if (infoCard != null && infoCard.onBackKey(keycode)) {
                return consumed;
            }

            if (infoCard != null) {
                this.hideSong();
                return consumed;
            }

            PowerUpRegistry.getInstance().reset();
            consumed = super.keyDown(keycode);
        }

        return consumed;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Always reports the touch as unhandled, whatever the stage did.
        super.touchDown(x, y, pointer, button);
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = super.touchUp(x, y, pointer, button);
        // A touch-up that no stage actor handled closes the open card.
        if (!handled) {
            this.hideSong();
        }

        return false;
    }

    public enum ItemState {
        ENABLED,
        DISABLED,
        ACTIVE,
        NEW;
    }
}
