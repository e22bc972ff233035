package com.selrotra.m;

import com.badlogic.gdx.utils.Disposable;
import com.selrotra.PlayerProfile;
import com.selrotra.game.data.tips.FlaggedTip;
import com.selrotra.game.data.tips.Tip;
import com.selrotra.game.data.tips.TipVariant;
import com.selrotra.game.data.tips.TipsStore;

import java.util.ArrayList;

/**
 * Power-UP Registry is a registry where we access the power ups of the game, also provides a way to purchase
 * them and to get the current power ups we can use.
 */
public final class PowerUpRegistry implements Disposable {
    /**
     * Created lazily by getInstance and cleared by dispose, so a later getInstance loads the tips
     * from the store again.
     */
    private static PowerUpRegistry instance = null;

    /**
     * A reference to the tips available
     */
    private TipsStore gameData = new TipsStore();

    /**
     * All tips loaded from the store
     */
    private ArrayList<Tip> powerUps;
    /**
     * Holds only tips whose exact class is FlaggedTip. Subclasses are not matched because class
     * names are compared.
     */
    private ArrayList<FlaggedTip> effects;

    private TipVariant explosion;
    private TipVariant slowdown;

    /**
     * Loads the tips once and sorts them. FlaggedTip goes into effects, and a TipVariant whose
     * text is "Explotion" or "Slowdown" goes into the matching field. Any other tip stays only in
     * powerUps.
     */
    private PowerUpRegistry() {
        this.gameData.loadTips();
        powerUps = gameData.getTips();
        effects = new ArrayList<FlaggedTip>();
        for (Tip t : powerUps) {
            if (t.getClass().getName().equals(FlaggedTip.class.getName())) {
                effects.add((FlaggedTip) t);
            } else if (t.getClass().getName().equals(TipVariant.class.getName())) {
                // The text must match exactly, including this spelling, or explosion stays null.
                if (t.text.equals("Explotion")) {
                    this.explosion = (TipVariant) t;
                } else if (t.text.equals("Slowdown")) {
                    this.slowdown = (TipVariant) t;
                }
            }
        }
    }

    /**
     * The one and only access point where you will get all your power-ups.
     */
    public static PowerUpRegistry getInstance() {
        // There is no locking, so only one thread should call this.
        if (instance == null) instance = new PowerUpRegistry();
        return instance;
    }

    /**
     * Whether or not the player can afford a particular Tip
     *
     * @param t The tip we want to check
     * @return true if the player has enough points to buy it
     */
    public static boolean canAfford(final Tip t) {
        return PlayerProfile.getInstance().getPoints() >= t.weight;
    }

    /**
     * Saves the current tips
     */
    public final void reset() {
        this.gameData.saveTips();
    }

    /**
     * Purchases a tip for the player and saves the tips on success
     */
    public final boolean purchase(final Tip tip) {
        boolean purchased = false;
        if (PlayerProfile.getInstance().purchase(tip)) {
            // The tips are saved only when the purchase succeeds.
            this.gameData.saveTips();
            purchased = true;
        }
        return purchased;
    }

    /**
     * Null when no TipVariant with the text "Slowdown" was loaded.
     */
    public final TipVariant getSlowdown() {
        return slowdown;
    }

    /**
     * Null when no TipVariant with the text "Explotion" was loaded.
     */
    public final TipVariant getExplosion() {
        return explosion;
    }

    @Override public final void dispose() {
        // Saves through the static instance before clearing it, so tips bought this session are
        // kept for the next getInstance.
        PowerUpRegistry.instance.gameData.saveTips();
        PowerUpRegistry.instance = null;
    }

}
