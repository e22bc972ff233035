/*
 * Names the five achievement events whose names key the achievement registry.
 */
package com.solsara.tapthemusic2;

public enum AchievementEvent {
	onEasySongsCompleted, onNormalSongsCompleted, onHardSongsCompleted, onAllSongsWithThreeStarsCompleted, onAllSongsWithAllNotesCompleted;
}
