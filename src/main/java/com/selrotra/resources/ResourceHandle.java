/*
 * Describes a named asset by its ResourceType and tracks whether it has been loaded. The type
 * decides which libGDX class the asset manager loads the asset as.
 */
package com.selrotra.resources;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ResourceHandle {
    private ResourceType type;
    private String name;
    private boolean loaded;

    protected ResourceHandle(ResourceType type, String name) {
        this.type = type;
        this.name = name;
    }
    /**
     * Every ResourceType constant has a case, so any non-null type yields a class. A null type
     * makes the switch throw NullPointerException.
     */
    public final Class getAssetClass() {
        Class aclass = null;
        switch (type) {
            case Sound: aclass = Sound.class;break;
            case Sprite: aclass = Sprite.class;break;
            case Texture: aclass = Texture.class;break;
            case TextureRegion: aclass = TextureRegion.class;break;
            case LabelStyle: aclass = Label.LabelStyle.class;break;
            case Font: aclass = BitmapFont.class;break;
            case Music: aclass = Music.class;break;
            case TextureAtlas: aclass = TextureAtlas.class;break;
        }
        return aclass;
    }

    public final ResourceType getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    /**
     * ResourceManager.load sets this and ResourceManager.unload clears it. ResourceManager.load
     * queues a file only while this flag is false.
     */
    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public enum ResourceType {
        Sound, Sprite, Texture, TextureRegion,LabelStyle,Font,Music,TextureAtlas;
    }
}
