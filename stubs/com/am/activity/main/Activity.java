/*
 * Stand-in for the com.am screen framework's screen. It holds its buttons, its text fields
 * and its appended layers; paint draws the layers in LayerManager's order with the buttons
 * over them (text fields are painted by the screen itself); a touch goes to the topmost
 * text field or button that takes it.
 */
package com.am.activity.main;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ButtonInterface;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;

public abstract class Activity {
    private static final int PRESS = 0, DRAG = 1, RELEASE = 2;
    protected final int activityWidth, activityHeight;
    private final LayerManager layers = new LayerManager();
    private final Vector buttons = new Vector();
    private final Vector textFields = new Vector();

    public Activity(int width, int height) {
        activityWidth = width;
        activityHeight = height;
    }

    public abstract void buttonIsPressed(int id);

    public abstract void buttonIsReleased(int id);

    public abstract void buttonIsDragged(int id, int x, int y);

    public abstract void returnState(int a, int b);

    public int getActivityWidth() {
        return activityWidth;
    }

    public int getActivityHeight() {
        return activityHeight;
    }

    public void addButton(NewButton button) {
        buttons.addElement(button);
    }

    public void removeButton(NewButton button) {
        buttons.removeElement(button);
    }

    public void addTextField(ButtonInterface textField) {
        textFields.addElement(textField);
    }

    public void append(Layer layer) {
        layers.append(layer);
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        layers.paint(g, offsetX, offsetY);
        for (int i = 0; i < buttons.size(); i++)
            ((NewButton) buttons.elementAt(i)).paint(g, offsetX, offsetY);
    }

    public void pointerPressed(int x, int y) {
        deliver(PRESS, x, y);
    }

    public void pointerDragged(int x, int y) {
        deliver(DRAG, x, y);
    }

    public void pointerReleased(int x, int y) {
        deliver(RELEASE, x, y);
    }

    private void deliver(int event, int x, int y) {
        if (!deliver(textFields, event, x, y))
            deliver(buttons, event, x, y);
    }

    /** Hands the touch to the targets from the topmost (last added) down, until one takes it. */
    private static boolean deliver(Vector targets, int event, int x, int y) {
        for (int i = targets.size() - 1; i >= 0; i--) {
            ButtonInterface target = (ButtonInterface) targets.elementAt(i);
            boolean taken = event == PRESS ? target.pointerPressed(x, y)
                    : event == DRAG ? target.pointerDragged(x, y)
                    : target.pointerReleased(x, y);
            if (taken) return true;
        }
        return false;
    }
}
