/*
 * Maps coordinates laid out for a 1920 by 1152 reference screen onto the screen size read from
 * GameSettings when the class loads.
 */
package com.selrotra.ui;

import com.selrotra.GameSettings;

/**
 * Escalamiento de pantalla usado para el UI
 *
 */
public final class ScreenScale {
    private static float referenceWidth = 1920;
    private static float referenceHeight = 1152;

    public static float screenWidth = GameSettings.screenWidth;
    public static float screenHeight = GameSettings.screenHeight;

    /**
     * For example, x 960 on a 1280-wide screen gives 640.
     */
    public static float toScaledX(float x) {
        return x / referenceWidth * screenWidth;
    }

    public static float toScaledY(float y) {
        return y / referenceHeight * screenHeight;
    }
}
