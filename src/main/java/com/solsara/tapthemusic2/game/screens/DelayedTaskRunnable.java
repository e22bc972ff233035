/*
 * Schedules the given timer task once, delayed by the game's getScale() value.
 */
package com.solsara.tapthemusic2.game.screens;

import com.badlogic.gdx.utils.Timer;

final class DelayedTaskRunnable implements Runnable {
    private LevelWonScreen screen;
    private final Timer.Task task;

    DelayedTaskRunnable(LevelWonScreen screen, Timer.Task task) {
        this.screen = screen;
        this.task = task;
    }

    @Override
    public final void run() {
        // Timer.schedule reads the delay as seconds, so a scale of 1.5 fires the task 1.5 s later.
        Timer.schedule(this.task, screen.game.getScale());
    }
}
