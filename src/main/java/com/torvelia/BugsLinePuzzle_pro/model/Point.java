/*
 * Holds a mutable integer x,y position that callers can set outright or shift by an offset.
 */
package com.torvelia.BugsLinePuzzle_pro.model;

public class Point {
    public int x, y;

    public Point(int x, int y) {
        setPosition(x, y);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Shifts the position in place by the given offsets, so (2,3) moved by (-1,4) becomes (1,7).
     */
    public void move(int dx, int dy) {
        x += dx;
        y += dy;
    }
}
