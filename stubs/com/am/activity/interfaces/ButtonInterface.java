/*
 * Stand-in for the com.am screen framework: anything on a screen that takes touches.
 * Each call answers true when it took the touch.
 */
package com.am.activity.interfaces;

public interface ButtonInterface {
    boolean pointerPressed(int x, int y);

    boolean pointerDragged(int x, int y);

    boolean pointerReleased(int x, int y);
}
