/*
 * Builds the top HUD bar from a background, a coin button that shows the player's point total and
 * opens the shop, a centred message label, and a settings button that slides in a SidePopup. The
 * point label is refreshed only through the Observer update callback, so the bar must be
 * registered with whatever Observable tracks points. The popup is never a child of this group.
 * showPopup adds it straight to the stage, and isPopupShowing checks the stage's top-level actors,
 * so both need the bar to be on a stage first.
 */
package com.selrotra.game.actions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseGame;
import com.selrotra.GameResources;
import com.selrotra.GameSettings;
import com.selrotra.PlayerProfile;
import com.selrotra.ScreenType;

import java.util.Observable;
import java.util.Observer;

public final class CoinCounter extends Group implements Observer {

    private ImageButton settingsButton;
    private ImageButton coinButton;
    private Label messageLabel;
    private Label coinLabel;
    private SidePopup popup;

    public CoinCounter(String message, boolean showCoin) {
        Image background = new Image(GameResources.bgHudTop);
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
        coinButton = new ImageButton(new SpriteDrawable(GameResources.pickCoin));
        coinButton.setPosition(getWidth() * 0.01f, getHeight() * 0.2f);
        coinLabel = new Label(String.valueOf(PlayerProfile.getInstance().getPoints()), GameResources.titleLabelStyle);
        coinLabel.setAlignment(Align.center);
        // A null message still gets an empty label, so setMessage can set text later without a
        // null check.
        if (message != null) {
            messageLabel = new Label(message, GameResources.titleLabelStyle);
            messageLabel.setAlignment(Align.bottom);
        } else {
            messageLabel = new Label("", GameResources.titleLabelStyle);
        }
        // The label is centred using its width at construction time. setMessage does not re-centre
        // it.
        messageLabel.setPosition(getWidth() / 2 - messageLabel.getWidth() / 2, getHeight() * 0.4f);
        coinButton.addActor(coinLabel);
        // The coin label is a child of the coin button, so this position is relative to the
        // button, not the bar.
        coinLabel.setPosition(coinButton.getWidth() / 2 - coinLabel.getWidth() / 2, coinButton.getHeight() * 0.3f);
        coinButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                BaseGame.instance.initScreenData(ScreenType.SHOP);
            }
        });
        settingsButton = new ImageButton(new SpriteDrawable(GameResources.btnSettings));
        settingsButton.setPosition(getWidth() - settingsButton.getWidth() * 1.6f, getHeight() / 2 - settingsButton.getHeight() / 3);
        settingsButton.addListener(new ButtonClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showPopup();
            }
        });
        popup = new SidePopup();
        // Placed in stage coordinates, using the full screen height, because show adds the popup
        // directly to the stage rather than to this group.
        popup.setPosition(getWidth() - popup.getWidth() * 1.2f, GameSettings.screenHeight - popup.getHeight() - settingsButton.getHeight() * 0.5f);

        // Grows the settings button's bounds by 40% around its centre so it is easier to tap.
        settingsButton.setBounds(settingsButton.getX() - settingsButton.getWidth() * 0.2f, settingsButton.getY() - settingsButton.getHeight() * 0.2f,
                settingsButton.getWidth() * 1.4f, settingsButton.getHeight() * 1.4f);
        // The background was added first, so these children draw above it. The settings button is
        // added last and so is on top.
        addActor(coinButton);
        addActor(messageLabel);
        addActor(settingsButton);
    }

    public final void showPopup() {
        popup.show(getStage());
    }

    public final void setMessage(String message) {
        messageLabel.setText(message);
    }

    /**
     * Hides the button at once. The point label nested inside it is hidden with it.
     */
    public final void hideCoinButton(boolean animate) {
        coinButton.setVisible(false);
    }

    public final void hidePopup(boolean animate) {
        popup.hide();
    }

    public final boolean isPopupShowing() {
        // getActors lists only the stage root's direct children, which is where show puts the
        // popup. It counts as showing until something removes it from the stage.
        return getStage().getActors().contains(popup, false);
    }

    @Override
    public final void update(Observable observable, Object data) {
        coinLabel.setText(Integer.toString(PlayerProfile.getInstance().getPoints()));
    }
}
