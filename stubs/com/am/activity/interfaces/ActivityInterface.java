/*
 * Stand-in for the com.am screen framework: a screen as the canvas shows it and hands it touches.
 */
package com.am.activity.interfaces;

import javax.microedition.lcdui.Graphics;

public interface ActivityInterface {
    void paint(Graphics g, int offsetX, int offsetY);

    void refreshResources();

    void pointerPressed(int x, int y);

    void pointerDragged(int x, int y);

    void pointerReleased(int x, int y);
}
