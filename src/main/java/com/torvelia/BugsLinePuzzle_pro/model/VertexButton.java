/*
 * A draggable button that stands for a graph vertex: it keeps a center Point in step with its
 * position, holds the edges attached to it, and reports the start, movement and end of a drag to
 * one optional listener. A drag starts with a press inside the button and follows the pointer
 * until release, when the button is centered on the release point.
 */
package com.torvelia.BugsLinePuzzle_pro.model;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class VertexButton extends NewButton {
    /**
     * Field initializers run after the superclass constructor, so these sizes are the frame size;
     * the point starts at the center of a button placed at 0,0.
     */
    private Point point = new Point(getWidth() / 2, getHeight() / 2);
    private Vector edges = new Vector();
    private volatile boolean beingDragged;
    private VertexButtonListener listener;

    public VertexButton(Activity activity, Image image) {
        super(activity, image, image.getWidth(), image.getHeight());
    }

    public VertexButton(Activity activity, Image image, int frameWidth, int frameHeight) {
        super(activity, image, frameWidth, frameHeight);
    }

    /**
     * Both bounds are inclusive, so a press at x plus width still hits.
     */
    public boolean contains(int x, int y) {
        int rx = x - getX();
        int ry = y - getY();
        return rx >= 0 && rx <= getWidth() && ry >=0 && ry <= getHeight();
    }

    public void setPosition(int x, int y){
        super.setPosition(x, y);
        // Keeps point at the center: a 20x20 button at 100,50 has its point at 110,60.
        point.setPosition(x + getWidth() / 2, y + getHeight() / 2);
    }

    public void move(int dx, int dy){
        super.move(dx, dy);
        point.move(dx, dy);
    }

    public void addEdge(Edge e){
        edges.addElement(e);
    }
    
    /**
     * Returns the Vector this button holds, so a caller's changes affect this vertex.
     */
    public Vector getEdges(){
        return edges;
    }

    public Point getPoint() {
        return point;
    }

    public void setListener(VertexButtonListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        setListener(null);
    }

    public boolean pointerPressed(int x, int y){
        if (contains(x, y)) {
            // A second press during a drag is still claimed, but startDrag is not called again.
            if (!beingDragged) {
                beingDragged = true;
                if (listener != null) listener.startDrag(this);
            }
            return true;
        }
        return false;
    }

    public boolean pointerReleased(int x, int y) {
        if (beingDragged) {
            beingDragged = false;
            // Centers the button on the release point before the listener is told.
            setPosition(x - getWidth() / 2, y - getHeight() / 2);
            if (listener != null) listener.endDrag(this);
            return true;
        }
        return false;
    }

    public boolean pointerDragged(int x, int y){
        if (beingDragged) {
            setPosition(x - getWidth() / 2, y - getHeight() / 2);
            if (listener != null) listener.continueDrag(this);
        }
        // Reports whether this button took the move.
        return beingDragged;
    }

    /**
     * Ends a drag without calling endDrag and without moving the button.
     */
    public void stopDrag(){
        beingDragged = false;
    }

}
