/*
 * Music that makes no sound: it only keeps the playing, looping and volume state, so callers get
 * back what they set. Position always reads as zero, and the completion listener is dropped.
 */
package com.audio.dummy;

import com.badlogic.gdx.audio.Music;

/**
 * A Music that plays nothing: it stands where a screen has no music of its own.
 */
public final class DummyMusic implements Music {
	private boolean playing;
	private boolean looping;
	/**
	 * Starts at full volume, 1, until setVolume or setPan changes it.
	 */
	private float volume = 1f;

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void setLooping(boolean isLooping) {
		looping = isLooping;
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setVolume(float volume) {
		this.volume = volume;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public void setPan(float pan, float volume) {
		// The pan is discarded and only the volume argument is kept.
		this.volume = volume;
	}

	@Override
	public void setPosition(float position) {
	}

	@Override
	public float getPosition() {
		return 0f;
	}

	@Override
	public void dispose() {
		playing = false;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
	}
}
