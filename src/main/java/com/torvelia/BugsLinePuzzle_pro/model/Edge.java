/*
 * Models a drawable line segment between two points and tests whether two segments cross, using
 * cross-product side tests and a bounding-box check. Touching, a shared endpoint or overlap along
 * the same line all count as crossing.
 */
package com.torvelia.BugsLinePuzzle_pro.model;

import javax.microedition.lcdui.Graphics;

public class Edge {
    public final Point a, b;
    /**
     * Starts at 0, which paints black until setColor is called.
     */
    private int color;

    public Edge(Point a, Point b) {
        this.a = a;
        this.b = b;
    }

    /**
     * True unless both of other's endpoints lie strictly on the same side of this edge's line.
     * Example: this (0,0)-(4,0) and other (1,-1)-(1,1) give uCrossD = 1*0 - (-1)*4 = 4 and vCrossD
     * = 1*0 - 1*4 = -4, which have opposite signs, so it splits; a zero cross product also counts
     * as a split.
     */
    private boolean splits(Edge other) {
        //segment direction
        int dx = this.b.x - this.a.x;
        int dy = this.b.y - this.a.y;

        //vectors from point a to the other edge's points
        int ux = other.a.x - a.x;
        int uy = other.a.y - a.y;
        int vx = other.b.x - a.x;
        int vy = other.b.y - a.y;

        //perp dot product
        int uCrossD = ux * dy - uy * dx;
        int vCrossD = vx * dy - vy * dx;

        //same side
        if (uCrossD > 0 && vCrossD > 0 || uCrossD < 0 && vCrossD < 0) return false;
        return true;
    }

    /**
     * @return true if the bounding boxes of the edges intersect
     */
    private static boolean AABBsIntersect(Edge l1, Edge l2) {
        int left1 = Math.min(l1.a.x, l1.b.x);
        int left2 = Math.min(l2.a.x, l2.b.x);
        int right1 = Math.max(l1.a.x, l1.b.x);
        int right2 = Math.max(l2.a.x, l2.b.x);
        if (left1 > right2 || left2 > right1) return false;

        int top1 = Math.min(l1.a.y, l1.b.y);
        int top2 = Math.min(l2.a.y, l2.b.y);
        int bottom1 = Math.max(l1.a.y, l1.b.y);
        int bottom2 = Math.max(l2.a.y, l2.b.y);
        if (top1 > bottom2 || top2 > bottom1) return false;

        return true;
    }

    /**
     * Each edge must split the other; the box test then rejects segments on one line that do not
     * overlap, where every cross product is zero.
     */
    public static boolean intersect(Edge l1, Edge l2) {
        return
                l1.splits(l2)
                        &&
                        l2.splits(l1)
                        &&
                        AABBsIntersect(l1, l2);
    }

    public void paint(Graphics g) {
        g.setColor(color);
        g.drawLine(a.x, a.y, b.x, b.y);
    }
    public void paint(Graphics g, int x, int y) {
        g.setColor(color);
        g.drawLine(a.x + x, a.y + y, b.x + x, b.y + y);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
