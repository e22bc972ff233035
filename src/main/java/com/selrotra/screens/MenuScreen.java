/*
 * Builds a menu screen: a background image, a top-aligned table that fills the stage and, when
 * showsOnTop is set, a coin-counter panel pinned to the top that observes the player profile.
 * setPanelTitle and hidePanel act on the panel only if it exists. A back key closes the panel's
 * popup before anything else.
 */
package com.selrotra.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.selrotra.GameResources;
import com.selrotra.PlayerProfile;
import com.selrotra.game.actions.CoinCounter;

public class MenuScreen extends ThemedScreen {
    protected Table table;
    private CoinCounter infoPanel;
    private String panelTitle;
    private Texture backgroundTexture;
    private Image backgroundImage;


    public MenuScreen(String key, Sprite sprite, boolean showHeader, Texture background, boolean showsOnTop, Sound menuConfirmSound) {
        super(key, sprite, showHeader, menuConfirmSound);
        this.backgroundTexture = background;
        // Assigns the field to itself, so panelTitle stays null until setPanelTitle is called.
        this.panelTitle = panelTitle;
        if(showsOnTop) {
            this.infoPanel = new CoinCounter(this.panelTitle, true);
            PlayerProfile.getInstance().addObserver(this.infoPanel);
            // The panel's bottom edge sits at stage height minus its own height, so its top lines
            // up with the stage's top edge.
            this.infoPanel.setPosition(0.0F, this.stage.getHeight() - this.infoPanel.getHeight());
        }

        this.table = new Table(GameResources.labelSkin);
        this.table.setFillParent(true);
        this.table.top();
        this.backgroundImage = new Image(this.backgroundTexture);
        // The order of adding sets the drawing order: background first, the table over it, the
        // panel on top.
        this.stage.addActor(this.backgroundImage);
        this.stage.addActor(this.table);
        if(showsOnTop) {
            this.stage.addActor(this.infoPanel);
        }

    }

    public final void setPanelTitle(String panelTitle) {
        this.panelTitle = panelTitle;
        if(this.infoPanel != null) {
            this.infoPanel.setMessage(this.panelTitle);
        }

    }

    public final void hidePanel() {
        if(this.infoPanel != null) {
            this.infoPanel.hideCoinButton(false);
        }

    }

    /**
     * This override is empty and does not call BaseScreen.dispose, so this method does not dispose
     * the stage.
     */
    @Override
    public void dispose() {
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean consumed = true;
        // A back key (131 or BACK) while the popup is showing only hides the popup and is
        // consumed. Every other case goes to the superclass.
        if(this.infoPanel != null && (keycode == 131 || keycode == Keys.BACK) && this.infoPanel.isPopupShowing()) {
            this.infoPanel.hidePopup(true);
        } else {
            consumed = super.keyDown(keycode);
        }

        return consumed;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return this.stage.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return this.stage.touchDragged(x, y, pointer);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return this.stage.touchUp(x, y, pointer, button);
    }
}
