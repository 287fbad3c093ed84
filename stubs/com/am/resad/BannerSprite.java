/*
 * Stand-in for the com.am ad service's banner: a plain painted box that takes taps.
 */
package com.am.resad;

import javax.microedition.lcdui.Graphics;

public class BannerSprite {
    static final int HEIGHT = 40;
    private final int x, y, width, height;
    private boolean touched;

    BannerSprite(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void paint(Graphics g) {
        g.setColor(0xDDDDDD);
        g.fillRect(x, y, width, height);
        g.setColor(0x000000);
        g.drawRect(x, y, width - 1, height - 1);
        g.drawString("Ad", x + width / 2, y + height / 2, Graphics.BASELINE | Graphics.HCENTER);
    }

    public void touchDown(int px, int py) {
        touched = contains(px, py);
    }

    /** @return true when the tap went down and up on the banner */
    public boolean touchUp(int px, int py) {
        boolean tapped = touched && contains(px, py);
        touched = false;
        return tapped;
    }

    private boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
