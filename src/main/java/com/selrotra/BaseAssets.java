/*
 * Shared asset setup for the game. The constructor builds a file resolver for a 480x800 base
 * layout, an AssetManager, and a ResourceManager that wraps the manager, and registerFile adds
 * FileResource entries to that registry. Static helpers scale sprites and images from the 480x800
 * design size to GameSettings.screenWidth and screenHeight, build text button styles, and start
 * music or sounds only while GameSettings reports sound enabled. Label styles are kept per name in
 * a sorted map. dispose releases the asset manager first, then empties the registry and the style
 * map.
 */
package com.selrotra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrotra.resources.FileResource;
import com.selrotra.resources.ResourceManager;

import java.util.Map;
import java.util.TreeMap;

public abstract class BaseAssets implements AssetsHolder {
	public static String skinPath;
	public static String fontPath;
	public static String menuAtlasPath = "data/Atlas/Menus/atlasMenu.atlas";
	public static String gameAtlasPath = "data/Atlas/Game/atlasGame.atlas";
	public static String fontDirectory = "data/fonts/480/";
	public static String effectsPath = "data/effects/";
	protected Label.LabelStyle labelStyle;
	/**
	 * Static, so each new instance's constructor overwrites it, and getBackgroundColor reads it
	 * without needing an instance.
	 */
	private static Color backgroundColor;
	private EffectCache controller;
	private Sound sound;
	private Map<String, Label.LabelStyle> labelStyles = new TreeMap<String, Label.LabelStyle>();

	protected ResolutionFileResolver resolver;
	protected AssetManager assetManager;
	protected ResourceManager assetRegistry;

	public BaseAssets() {
		System.out.println("Creating new BaseAssets");
		// The resolver picks files with the .480x800 suffix for this resolution and falls back to
		// the internal resolver's plain path.
		ResolutionFileResolver.Resolution r = new ResolutionFileResolver.Resolution(480, 800, ".480x800");
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), r);
		assetManager = new AssetManager();
		System.out.println("Creating new AssetManager");
		// The registry is built on this manager, so files registered through registerFile are
		// loaded by it.
		assetRegistry = new ResourceManager(assetManager);
		backgroundColor = new Color(0.32156864f, 0.32156864f, 0.32941177f, 1.0f);
		new Color(0.047058824f, 0.6509804f, 0.94509804f, 1.0f);
		new Color(0.85882354f, 0.18039216f, 0.7058824f, 1.0f);
		new Color(0.3529412f, 0.6156863f, 0.015686275f, 1.0f);
		new Color(0.7176471f, 0.12941177f, 0.12941177f, 1.0f);
	}

	public final FileResource registerFile(com.selrotra.resources.ResourceHandle.ResourceType type, String name, String path) {
		FileResource resource = new FileResource(type, name, path);
		assetRegistry.register(resource);
		return resource;
	}

	public static Sprite scaleSprite(Sprite s) {
		if (s!=null) {
			// Width and height scale separately from the 480x800 design size, so the shape
			// stretches if the screen's aspect ratio differs. For example, a 100x50 sprite on a
			// 960x1600 screen becomes 200x100. A null sprite is returned unchanged.
			s.setSize(s.getWidth() * GameSettings.screenWidth / 480, s.getHeight() * GameSettings.screenHeight / 800);
		}
		return s;
	}

	public final void setSound(Sound s) {
		sound = s;
	}

	public final void setController(EffectCache controller) {
		this.controller  = controller;
	}

	public static Image scaleImage(Image s) {
		s.setSize(s.getWidth() * GameSettings.screenWidth / 480, s.getHeight() * GameSettings.screenHeight / 800);
		return s;
	}

	public static TextButton.TextButtonStyle createButtonStyle(Drawable background, BitmapFont font) {
		// The same drawable serves as the up, down and checked state, so pressing changes nothing
		// visible beyond the text offsets.
		TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(background, background, background, font);
		buttonStyle.fontColor = Color.WHITE;
		// Equal pressed and unpressed offsets keep the label at the same height, 6.25 units up, in
		// both states.
		buttonStyle.unpressedOffsetY = 6.25f;
		buttonStyle.pressedOffsetY = 6.25f;

		return buttonStyle;
	}

	public static void playMusic(Music music, float volume) {
		if (GameSettings.isSoundEnabled()) {
			// A call while the track is already playing does not restart it, but looping and
			// volume are still reapplied.
			if (!music.isPlaying()) {
				music.play();
			}
			music.setLooping(true);
			music.setVolume(volume);
		}
	}

	public static void playSound(com.badlogic.gdx.audio.Sound sound, float volume) {
		if (GameSettings.isSoundEnabled() && GameSettings.volume > 0) {
			// Stopping first makes each call restart the sound instead of layering another
			// instance over one still playing. Nothing happens when sound is disabled or the
			// volume is 0.
			sound.stop();
			sound.play(volume);
		}
	}

	public static Color getBackgroundColor() {
		return backgroundColor;
	}

	public final void addLabelStyle(String label, BitmapFont fontEntity) {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font =fontEntity;
		// The first style stored under a name wins, and later calls with the same name are
		// ignored. A null name throws, because the TreeMap compares keys.
		if (!labelStyles.containsKey(label)) {
			labelStyles.put(label, labelStyle);
		}
	}

	@Override
	public void dispose() {
		// Disposing the AssetManager unloads every asset it holds. The registry and the label
		// styles are emptied after that.
		assetManager.dispose();
		assetRegistry.clear();
		labelStyles.clear();
	}

	public final void clearLabelStyles() {
		labelStyles.clear();
	}

	public final Sound getSound() {
		return sound;
	}

	public final EffectCache getController() {
		return controller;
	}
}
