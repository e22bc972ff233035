/*
 * Keeps one shared cache of pooled particle effects that are loaded through a libGDX AssetManager
 * in two groups, menu and game. init must run first: it stores the manager and builds every effect
 * key from one prefix. Callers then add file names to gameAssets or menuAssets and call
 * loadGameAssets or loadMenuAssets. As each file finishes loading, EffectLoadCallback puts an
 * EffectPool into pools, so spawnEffect, obtainEffect and freeEffect only work for keys whose load
 * has completed. disposeGameAssets and disposeMenuAssets unload a group, and the static
 * bounceActor helpers play a press animation on any actor.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrotra.ui.ParticleActor;

public final class EffectCache {
	/**
	 * Asset file names of the game group; loadGameAssets queues each one, and disposeGameAssets
	 * unloads them and empties the list.
	 */
	public Array<String> gameAssets = new Array<String>();
	/**
	 * Keyed by asset file name and filled by EffectLoadCallback, which is why it is
	 * package-private; entries are never removed, since unloading only drops a pool's prototype.
	 */
	ObjectMap<String, EffectPool> pools = new ObjectMap<String, EffectPool>();
	private Array<ParticleActor> liveEffects = new Array<ParticleActor>();
	private static EffectCache instance;
	private AssetManager assetManager;
	/**
	 * Fifteen keys, from menuBubblesKey to levelWonStarsKey; fireEffectKey is built in init but is
	 * in neither array.
	 */
	public String[] effectKeys;
	private String keyPrefix;
	private String menuEffectsPrefix;
	private String gameEffectsPrefix;
	public String availableBlueKey;
	private String availableGreenKey;
	private String blueBackPlayerKey;
	public String notesMenuKey;
	private String buttonPressedKey;
	private String flyNotesKey;
	public String menuBubblesKey;
	public String thunderButtonNormalKey;
	public String fireEffectKey;
	public String redButtonLargeKey;
	public String greenButtonLargeKey;
	public String redButtonNormalKey;
	public String greenButtonNormalKey;
	public String violetButtonLargeKey;
	public String violetButtonNormalKey;
	public String blueButtonLargeKey;
	public String blueButtonNormalKey;
	public String starEffectKey;
	public String starEffectContinuousKey;
	public String orangeButtonLargeKey;
	public String orangeButtonNormalKey;
	public String levelWonStarsKey;
	public String[] menuKeys;
	public Array<String> menuAssets = new Array<String>();
	
	private EffectCache() {

	}

	public static EffectCache getInstance() {
		if (instance == null)
			instance = new EffectCache();
		return instance;
	}

	/**
	 * Does nothing while the actor already runs any action, so a second tap during a bounce is
	 * ignored; otherwise it scales to maxScaleAnimation over 0.15s, back to minScale over 0.15s,
	 * then runs the callback.
	 */
	public static void bounceActor(final float minScale, final float maxScaleAnimation, final Sound sound, final Actor actor, final Runnable onBouceFinished) {
		if (actor.getActions().size <= 0) {
			if (actor instanceof Button){
				((Button)actor).setTransform(true);
			}
			BaseScreen.playSound(sound,GameSettings.volume);
			// Centering the origin makes the scale grow and shrink around the middle instead of
			// the bottom-left corner.
			actor.setOrigin(Align.center);
			// An empty sequence stands in for a missing callback, so the three-step sequence still
			// gets a non-null action.
			SequenceAction bounceAnimation = Actions.sequence(Actions.scaleTo(maxScaleAnimation, maxScaleAnimation, 0.15f), Actions.scaleTo(minScale, minScale, 0.15f), onBouceFinished != null ? Actions.run(onBouceFinished) : Actions.sequence());
			actor.addAction(bounceAnimation);
		}
	}
	public static void bounceActor(final Sound sound, final Actor actor, final Runnable onBouceFinished) {
		// The default bounce shrinks the actor to 0.9 and returns it to 1.
		EffectCache.bounceActor(1f, 0.9f, sound, actor, onBouceFinished);
	}
	/**
	 * Each key must already have a pool, since the pool is used without a null check; dropping the
	 * prototype makes later obtains throw until the file loads again.
	 */
	private void unloadAssets(Array<String> assetKeys) {
		for (String key : assetKeys) {
			EffectPool effectPool = pools.get(key);
			effectPool.clear();
			effectPool.setPrototype(null);
			// Only names the manager reports as loaded are passed to unload.
			if (assetManager.isLoaded(key))
				assetManager.unload(key);
		}
	}

	private void releaseAll() {
		for (ParticleActor effect : liveEffects) {
			effect.release();
		}
		liveEffects.clear();
		// Clears all pools; only the pools whose asset the manager no longer holds lose their
		// prototype, so the other group's pools keep working.
		for (ObjectMap.Entry<String, EffectPool> entry : pools.entries()) {
			if (!assetManager.isLoaded(entry.key)) {
				entry.value.setPrototype(null);
			}
			entry.value.clear();
		}
	}

	/**
	 * Returns a pooled copy, or a fresh copy of the prototype when the pool is empty; give it back
	 * through freeEffect with the same key.
	 */
	public final ParticleEffect obtainEffect(String key) {
		EffectPool effectPool = pools.get(key);
		return (ParticleEffect) effectPool.obtain();
	}

	/**
	 * Inicializa las claves de los efectos a partir del prefijo común.
	 * 
	 * @param assetManager
	 * @param key
	 *            prefijo común para todos los efectos
	 * @param menuAtlas
	 *            atlas para los efectos usados en el menú principal
	 * @param gameAtlas
	 *            atlas para los efectos usados en la mecánica del juego
	 * **/
	public final EffectCache init(AssetManager assetManager, String key, String menuAtlas,
			String gameAtlas) {
		// Each key is the prefix plus a fixed name, e.g. the prefix "fx/" gives fireEffectKey
		// "fx/fireEffect".
		this.assetManager = assetManager;
		this.keyPrefix = key;
		this.menuEffectsPrefix = menuAtlas;
		this.gameEffectsPrefix = gameAtlas;
		availableBlueKey = keyPrefix + "availableBlue";
		availableGreenKey = keyPrefix + "availableGreen";
		blueBackPlayerKey = keyPrefix + "blueBackPlayer";
		notesMenuKey = keyPrefix + "notesMenu";
		buttonPressedKey = keyPrefix + "buttonPressed";
		flyNotesKey = keyPrefix + "flyNotes";
		menuBubblesKey = keyPrefix + "menuBubbles";
		thunderButtonNormalKey =  keyPrefix + "thunderButtonNormal";
		fireEffectKey = keyPrefix + "fireEffect";
		redButtonLargeKey = keyPrefix + "redButtonLarge";
		greenButtonLargeKey = keyPrefix + "greenButtonLarge";
		redButtonNormalKey = keyPrefix + "redButtonNormal";
		greenButtonNormalKey = keyPrefix + "greenButtonNormal";
		violetButtonLargeKey = keyPrefix + "violetButtonLarge";
		violetButtonNormalKey = keyPrefix + "violetButtonNormal";
		blueButtonLargeKey = keyPrefix + "blueButtonLarge";
		blueButtonNormalKey = keyPrefix + "blueButtonNormal";
		starEffectKey = keyPrefix + "starEffect";
		starEffectContinuousKey = keyPrefix + "starEffectContinuos";
		orangeButtonLargeKey = keyPrefix + "orangeButtonLarge";
		orangeButtonNormalKey = keyPrefix + "orangeButtonNormal";
		levelWonStarsKey = keyPrefix + "levelWonStars";
		// menuBubblesKey appears in both effectKeys and menuKeys.
		effectKeys = new String[] {menuBubblesKey, thunderButtonNormalKey, redButtonLargeKey, greenButtonLargeKey, redButtonNormalKey, greenButtonNormalKey, violetButtonLargeKey,
			violetButtonNormalKey, blueButtonLargeKey, blueButtonNormalKey, starEffectKey, starEffectContinuousKey,  orangeButtonLargeKey, orangeButtonNormalKey, levelWonStarsKey};
		menuKeys = new String[] {availableBlueKey, availableGreenKey, blueBackPlayerKey, notesMenuKey, buttonPressedKey, flyNotesKey, menuBubblesKey};
		// Returns the static field, not this, so the chained result is the instance set by
		// getInstance.
		return instance;
	}

	public final void freeEffect(ParticleEffect effect, String key) {
		EffectPool effectPool = pools.get(key);
		effectPool.free(effect);
	}

	public final void loadEffects(String atlasFile, Array<String> assets) {
		// One parameter object serves the whole batch, so every file in it uses the same atlas and
		// the same callback.
		ParticleEffectLoader.ParticleEffectParameter param = new ParticleEffectLoader.ParticleEffectParameter();
		param.atlasFile = atlasFile;
		param.loadedCallback = new EffectLoadCallback(this);
		for (String key : assets) {
			// This only queues the file; the callback, and so the pool, exists only after the
			// manager's loading has run to completion.
			assetManager.load(key, ParticleEffect.class, param);
		}
	}

	/**
	 * Método de acceso al efecto por clave
	 * */
	public final ParticleActor spawnEffect(String key) {
		EffectPool effectPool = pools.get(key);
		ParticleEffect p = (ParticleEffect) effectPool.obtain();
		ParticleActor effect = new ParticleActor(this, p, key);
		// Each spawned actor stays in liveEffects until releaseAll, which empties the list.
		liveEffects.add(effect);
		return effect;
	}

	/**
	 * A Pool whose new objects are copies of the loaded effect made with ParticleEffect's copy
	 * constructor; the prototype is replaced on reload and set to null on unload.
	 */
	final static class EffectPool extends Pool {
		private ParticleEffect prototype;

		public EffectPool(ParticleEffect prototype) {
			this.prototype = prototype;
		}

		public void setPrototype(ParticleEffect prototype) {
			this.prototype = prototype;
		}

		@Override
		protected Object newObject() {
			if (prototype == null)
				throw new IllegalStateException("Cant obtain from the pull till the ParticleEffect prototype is set.");
			return new ParticleEffect(prototype);
		}

	}

	/**
	 * Carga el grupo de assets en el atlas indicado.
	 * 
	 * */
	public final void loadGameAssets() {
		// The stored game prefix is passed on as the atlas file for every game effect.
		loadEffects(gameEffectsPrefix, gameAssets);

	}

	public final void loadMenuAssets() {
		loadEffects(menuEffectsPrefix, menuAssets);
	}

	/**
	 * The group is unloaded before releaseAll, so releaseAll sees those files as unloaded and
	 * drops their prototypes, while the other group keeps its prototypes.
	 */
	public final void disposeGameAssets() {
		unloadAssets(gameAssets);
		gameAssets.clear();
		releaseAll();
	}

	public final void disposeMenuAssets() {
		unloadAssets(menuAssets);
		menuAssets.clear();
		releaseAll();
	}

}
