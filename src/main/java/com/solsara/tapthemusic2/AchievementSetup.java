/*
 * Builds a fresh AchievementRegistry that binds each AchievementEvent name to a Runnable, each of
 * which only logs its achievement.
 */
package com.solsara.tapthemusic2;

import com.selrotra.n.a.AchievementRegistry;
import com.selrotra.n.a.AchievementServiceProvider;

public final class AchievementSetup implements AchievementServiceProvider {

	@Override
	public final AchievementRegistry getRegistry() {
		final AchievementRegistry registry = new AchievementRegistry();
		// Keys come from the enum constants' name(), so renaming a constant changes the key that
		// events must use; every getRegistry call returns a new registry holding new Runnable
		// instances.
		registry.register(AchievementEvent.onEasySongsCompleted.name(), new EasySongsAchievement());
		registry.register(AchievementEvent.onNormalSongsCompleted.name(), new NormalSongsAchievement());
		registry.register(AchievementEvent.onHardSongsCompleted.name(), new HardSongsAchievement());
		registry.register(AchievementEvent.onAllSongsWithThreeStarsCompleted.name(), new ThreeStarsAchievement());
		registry.register(AchievementEvent.onAllSongsWithAllNotesCompleted.name(), new AllNotesAchievement());
		return registry;
	}
}
