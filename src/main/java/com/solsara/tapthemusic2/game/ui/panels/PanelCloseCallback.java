package com.solsara.tapthemusic2.game.ui.panels;

/**
 * Told when a popup shown by a panel is closed.
 */
public interface PanelCloseCallback {
    /**
     * Called after the popup has closed. OverlayPanel hides itself here.
     */
    void onClose();
}
