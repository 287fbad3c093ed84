/*
 * A level-select button with three looks (locked, open, finished), chosen by setState from a
 * shared image table in the same order as the state constants. A release inside an unlocked button
 * reports its level number to the owning activity through returnState(number, 0), once per
 * setState.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;
import com.valtato.util.ImageManager;

import javax.microedition.lcdui.Image;

public class LevelButton extends NewButton {

    public static final int STATE_LOCKED = 0;

    public static final int STATE_OPEN = 1;

    public static final int STATE_FINISHED = 2;

    private boolean selected;

    private int state;

    private final int number;

    /**
     * Indexed by the state constants, so the order must stay locked, open, finished.
     */
    private static Image[] images = new Image[]{
        ImageManager.getImage("/img/b_locked.png"),
        ImageManager.getImage("/img/b_empty.png"),
        ImageManager.getImage("/img/b_accept.png")
    };

    public LevelButton(Activity a, int number) {
        // Starts with the locked image; state also defaults to 0, STATE_LOCKED.
        super(a, images[STATE_LOCKED]);
        this.number = number;
    }

    public void setState(int state) {
        if (state < STATE_LOCKED || state > STATE_FINISHED)
            throw new IllegalArgumentException();

        this.state = state;
        Image image = images[state];
        setImage(image, image.getWidth(), image.getHeight());
        // Clearing selected lets the button report again after a refresh.
        selected = false;
    }

    public boolean contains(int pointX, int pointY) {
        int x = pointX - getX();
        int y = pointY - getY();
        // Both bounds are inclusive, so a 40-pixel button accepts offsets 0 through 40.
        return x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight();
    }

    public boolean pointerReleased(int x, int y) {
        if (state != STATE_LOCKED && contains(x, y)) {
            if (!selected) {
                selected = true;
                activity.returnState(number, 0);
            }
            // Returns true for any release inside an unlocked button, even one already selected,
            // but reports the level only once.
            return true;
        }

        return false;
    }

}
