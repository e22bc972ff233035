/*
 * Screen-level helpers and shared state. The paths, label style, sound and skin are static, so
 * every screen shares them. The scaling and style helpers match those in BaseAssets, except that
 * scaleImage here accepts null and playMusic takes a looping flag. Each instance registers its own
 * files in a ResourceManager created during construction from getAssetManager. dispose clears that
 * registry, disposes the shared skin and drops the label styles.
 */
package com.selrotra;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrotra.resources.FileResource;
import com.selrotra.resources.ResourceManager;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseScreen implements AssetsHolder {
	public static String effectsPath = "data/effects/";

	public static String songsPath = "data/songs/songs.json";
	public static String 	fontPath;
	public static String 	atlasPath;
	public static Label.LabelStyle labelStyle;

	public static Sound sound;

	public static Skin skin;

	private Map<String, Label.LabelStyle> labelStyles = new TreeMap<String, Label.LabelStyle>();

	/**
	 * This initializer runs during construction, before any subclass field is set, so an
	 * overriding getAssetManager cannot rely on subclass fields.
	 */
	private ResourceManager assetRegistry = new ResourceManager(getAssetManager());

	public static Sprite scaleSprite(Sprite s) {
		if (s!=null) {
			// Scales from the 480x800 layout. For example, a 60x40 sprite on a 720x1200 screen
			// becomes 90x60.
			s.setSize(s.getWidth() * GameSettings.screenWidth / 480, s.getHeight() * GameSettings.screenHeight / 800);
		}
		return s;
	}

	public static Image scaleImage(Image s) {
		if (s != null) {
			s.setSize(s.getWidth() * GameSettings.screenWidth / 480, s.getHeight() * GameSettings.screenHeight / 800);
		}
		return s;
	}

	public static TextButton.TextButtonStyle createButtonStyle(Drawable background, BitmapFont font) {
		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(background, background, background, font);
		buttonStyle.fontColor = com.badlogic.gdx.graphics.Color.WHITE;
		buttonStyle.unpressedOffsetY = 6.25f;
		buttonStyle.pressedOffsetY = 6.25f;

		return buttonStyle;
	}

	public static void vibrate(long millis) {
		if (GameSettings.vibrationEnabled) {
			// Requires BaseGame.instance and its gameAssets to be set. No call is made while
			// vibration is disabled.
			BaseGame.instance.gameAssets.vibrate(millis);
		}
	}

	/**
	 * Registers a file resource with an empty path.
	 */
	public final FileResource registerFile(com.selrotra.resources.ResourceHandle.ResourceType type, String name) {
		return registerFile(type, name, "");
	}

	public final FileResource registerFile(com.selrotra.resources.ResourceHandle.ResourceType type, String name, String path) {
		FileResource resource = new FileResource(type, name, path);
		assetRegistry.register(resource);
		return resource;
	}

	public static void playMusic(com.badlogic.gdx.audio.Music music, float volume, boolean looping) {
		if (GameSettings.isSoundEnabled()) {
			if (!music.isPlaying()) {
				music.play();
			}
			// Unlike the BaseAssets version, the caller chooses looping. The flag and the volume
			// are reapplied even when the track is already playing.
			music.setLooping(looping);
			music.setVolume(volume);
		}
	}

	public static void playSound(Sound sound, float volume) {
		if (GameSettings.isSoundEnabled() && GameSettings.volume > 0) {
			// Stopping first restarts the sound rather than stacking instances. Disabled sound or
			// a volume of 0 skips both calls.
			sound.stop();
			sound.play(volume);
		}
	}

	public final void addLabelStyle(String label, BitmapFont fontEntity) {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font =fontEntity;
		// Only the first style registered under a name is kept.
		if (!labelStyles.containsKey(label)) {
			labelStyles.put(label, labelStyle);
		}
	}

	@Override
	public void dispose() {
		assetRegistry.clear();
		// skin is static, so disposing it here affects every screen that still uses it.
		skin.dispose();
		labelStyles.clear();
	}
}
