/*
 * Callbacks a VertexButton makes when a drag starts, moves and ends.
 */
package com.torvelia.BugsLinePuzzle_pro.model;

public interface VertexButtonListener {
    public void startDrag(VertexButton vertex);
    public void endDrag(VertexButton vertex);
    public void continueDrag(VertexButton vertex);
}
