/*
 * Stand-in for the com.am screen framework's button. It keeps its own position and size and
 * draws its image itself (it is no Layer: MicroEmulator's Layer constructor calls the
 * overridable setPosition before a subclass's fields exist). It tells its activity when it
 * is pressed, dragged and released.
 */
package com.am.activity.components;

import com.am.activity.interfaces.ButtonInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class NewButton implements ButtonInterface {
    private static int nextId;
    protected final Activity activity;
    private final int id;
    private Image image;
    private int frameWidth, frameHeight;
    private int x, y, transform;
    private boolean visible = true, enabled = true, pressed;

    public NewButton(Activity activity, Image image) {
        this(activity, image, image.getWidth(), image.getHeight());
    }

    public NewButton(Activity activity, Image image, int frameWidth, int frameHeight) {
        this.activity = activity;
        this.id = nextId++;
        setImage(image, frameWidth, frameHeight);
    }

    public static NewButton createButtonWithImage(Activity activity, Image image) {
        return new NewButton(activity, image);
    }

    public int getID() {
        return id;
    }

    public void setImage(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void move(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return frameWidth;
    }

    public int getHeight() {
        return frameHeight;
    }

    /** @param transform one of Sprite's TRANS_ constants */
    public void setTransform(int transform) {
        this.transform = transform;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + frameWidth && py >= y && py < y + frameHeight;
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        if (visible)
            g.drawRegion(image, 0, 0, frameWidth, frameHeight, transform,
                    x + offsetX, y + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    public boolean pointerPressed(int px, int py) {
        if (!visible || !enabled || !contains(px, py)) return false;
        pressed = true;
        activity.buttonIsPressed(id);
        return true;
    }

    public boolean pointerDragged(int px, int py) {
        if (!pressed) return false;
        activity.buttonIsDragged(id, px, py);
        return true;
    }

    public boolean pointerReleased(int px, int py) {
        if (!pressed) return false;
        pressed = false;
        if (contains(px, py)) activity.buttonIsReleased(id);
        return true;
    }
}
