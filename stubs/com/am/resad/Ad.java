/*
 * Stand-in for the com.am ad service, which is not rebuilt: it shows no real ads,
 * only a plain banner that lets the game's code run.
 */
package com.am.resad;

import javax.microedition.midlet.MIDlet;

public class Ad {
    private final int screenWidth, screenHeight;

    private Ad(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public static Ad createInstance(MIDlet midlet, int screenWidth, int screenHeight, boolean showBanner) {
        return new Ad(screenWidth, screenHeight);
    }

    /**
     * The banner spans the screen's width, so it stands at x 0 wherever it is aligned.
     * @param vertical "top" or "bottom"
     */
    public BannerSprite createBannerSprite(int slot, String horizontal, String vertical) {
        int y = "top".equals(vertical) ? 0 : screenHeight - BannerSprite.HEIGHT;
        return new BannerSprite(0, y, screenWidth, BannerSprite.HEIGHT);
    }
}
