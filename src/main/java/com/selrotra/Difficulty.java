/*
 * Pairs a difficulty level with a numeric multiplier, which is either taken from a fixed value per
 * level or passed in directly.
 */
package com.selrotra;


public final class Difficulty {
	private com.selrotra.model.Difficulty  level;
	private float   multiplier;
	public Difficulty(com.selrotra.model.Difficulty level) {
		this.level = level;
		switch(level) {
		// Easier levels get larger multipliers. EASY gets 1.8, MEDIUM 1.4, and HARD and LEGEND
		// share 1.3.
		case EASY:
			multiplier = 1.8f;
			break;
		case MEDIUM:
			multiplier = 1.4f;
			break;
		case HARD:
			multiplier = 1.3f;
			break;
		case LEGEND:
			multiplier = 1.3f;
			break;
		}
	}

	public Difficulty(com.selrotra.model.Difficulty level, float multiplier) {
		this.level = level;
		this.multiplier = multiplier;
	}

	public com.selrotra.model.Difficulty getLevel() {
		return level;
	}

	public float getMultiplier() {
		return multiplier;
	}

}
