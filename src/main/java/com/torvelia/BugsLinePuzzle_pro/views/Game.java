/*
 * Runs one puzzle level: it scatters bug buttons at seeded random positions, joins them in a chain
 * of edges, and keeps a running count of edge crossings that the player must bring to zero.
 * loadLevel retries seeds until the layout is tangled enough. Each drag is bracketed by startDrag
 * and endDrag, which compare the crossings on the dragged bug's edges before and after and add the
 * difference to the total instead of recounting every pair. When the total reaches zero,
 * checkWinCondition sends WIN to the engine once. One Random drives images, positions, transforms
 * and edge colors, so a level and attempt always replay the same sequence of draws.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.tools.AudioManager;
import com.am.activity.tools.SystemProperties;
import com.torvelia.BugsLinePuzzle_pro.Engine;
import com.torvelia.BugsLinePuzzle_pro.Res;
import com.torvelia.BugsLinePuzzle_pro.model.Edge;
import com.torvelia.BugsLinePuzzle_pro.model.VertexButton;
import com.torvelia.BugsLinePuzzle_pro.model.VertexButtonListener;
import com.valtato.util.ImageManager;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Game extends Menu implements VertexButtonListener {


    private static final int NUM_IMAGES = 3;

    private static final int MIN_NUM_NODES = 10;

    /**
     * The playable area starts below the banner; bugs are placed and clamped within these four
     * margins.
     */
    public static final int TOP_MARGIN = Res.getBannerHeight();

    /**
     * The bottom margin is larger off Asha, where initResources puts the menu button along the
     * bottom edge.
     */
    public static final int BOTTOM_MARGIN = SystemProperties.isAsha() ? 5 : 45;

    public static final int RIGHT_MARGIN = 0;

    public static final int LEFT_MARGIN = 0;

    private static final int BASE_SEED = 1;

    private static Image[] vertexImages;

    private static Image background = ImageManager.getImage("/img/back.jpg");
    private final Random rand = new Random();

    private int level;

    private VertexButton[] vertices;

    private Edge[] edges;

    private NewButton back;

    private int intersectionsCount;

    private VertexButton draggedVertex;

    /**
     * Where the dragged bug was when startDrag ran; cancelDrag puts it back here.
     */
    private int dragStartX, dragStartY;

    /**
     * Crossings on the dragged bug's edges at drag start; endDrag subtracts this from the new
     * figure.
     */
    private int dragStartIntersections;

    /**
     * Set once the win has been reported, so the win is not sent twice and no move sound follows
     * the winning move.
     */
    private boolean finished;

    static {

        // Loads /img/p1.png through /img/p3.png once for all games; initVertices picks among them
        // at random.
        vertexImages = new Image[NUM_IMAGES];
        for (int i = 0; i < NUM_IMAGES; i++) {
            String name = new StringBuffer().append("/img/p").append(i + 1).append(".png").toString();
            vertexImages[i] = ImageManager.getImage(name);
        }

    }

    public Game(Engine e, int width, int height, int level) {
        super(e, width, height);
        initResources();
        loadLevel(level);
    }

    public void initResources() {
        if (!SystemProperties.isAsha()) {
            Image menuImg = ImageManager.getImage("/img/b_menu.png");
            back = NewButton.createButtonWithImage(this, menuImg);
           
            // Centered horizontally and flush with the bottom edge; a release sends SELECT_LEVEL
            // through the Menu event table.
            back.setPosition((getActivityWidth() - back.getWidth())/2,getActivityHeight() - back.getHeight());
       
            addButton(back);
           registerEvent(back, Engine.Event.SELECT_LEVEL);
      }

    }

    @Override
    public void paint(Graphics g, int offsetX, int offsetY) {
        // Draw order matters: background first, then edges, then super.paint, so whatever the base
        // class draws sits above the lines.
        g.drawImage(background, offsetX, offsetY, Graphics.TOP | Graphics.LEFT);

        for (int i = 0; i < edges.length; i++) edges[i].paint(g, offsetX, offsetY);

        super.paint(g, offsetX, offsetY);
    }

    public synchronized void loadLevel(int level) {
        // The loop ends once crossings reach a third of the bug count, using integer division: 10
        // bugs need at least 3, 13 bugs need 4.
        int attempt = 0;
        // regenerate with a new seed until the layout is tangled enough
        do {
            // Shifts bind tighter than ^, so the seed is (attempt << 32) ^ (level << 16) ^ 1; for
            // level 2, attempt 1 that is 0x100020001.
            rand.setSeed(((long) attempt) << 32 ^ level << 16 ^ BASE_SEED);
            initLevel(level);
            attempt++;
        }
        while (intersectionsCount < vertices.length / 3);
    }

    /**
     * Counts edges among the first untilIndex that cross e, skipping e itself;
     * initIntersectionsCount passes each edge's own index so each pair is counted once.
     */
    private int getEdgeIntersectionsCount(Edge e, int untilIndex) {
        int res = 0;
        for (int i = 0; i < untilIndex; i++) {
            Edge e2 = edges[i];
            if (e2 != e && Edge.intersect(e, e2)) res++;
        }

        return res;
    }

    private int getEdgeIntersectionsCount(Edge e) {
        return getEdgeIntersectionsCount(e, edges.length);
    }

    public void returnState(int a, int b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Starting a new drag while another is active first puts the old bug back where it started.
     */
    public synchronized void startDrag(VertexButton v) {
        if (draggedVertex != null)
            cancelDrag();

        draggedVertex = v;
        dragStartX = v.getX();
        dragStartY = v.getY();
        dragStartIntersections = getAdjacentIntersectionsCount(v);
    }

    public synchronized void continueDrag(VertexButton v) {
        // Only clamps the bug into the playable area; crossings are not updated until endDrag.
        enforceBounds(v);
    }

    /**
     * A release of a bug other than the one recorded by startDrag returns the recorded bug to its
     * start, and nothing is counted.
     */
    public synchronized void endDrag(VertexButton v) {
        if (v != draggedVertex) {
            cancelDrag();
        } else {
            enforceBounds(v);
            int intersections = getAdjacentIntersectionsCount(v);
            // Only pairs involving this bug's edges can change, so their difference updates the
            // total: 5 crossings at start and 3 at release give diff -2. Pairs counted the same
            // way at both ends, such as the bug's own two edges, cancel out.
            int diff = intersections - dragStartIntersections;
            intersectionsCount += diff;
            checkWinCondition();
            // Fewer crossings play the good sample, more play the bad one, and no change plays
            // nothing.
            if (!finished && SoundButton.enabled()) {
                if (diff < 0)
                    AudioManager.getInstance().playSample("/snd/good.mp3");
                else if (diff > 0)
                    AudioManager.getInstance().playSample("/snd/bad.mp3");
            }
        }
        // Cleared on both paths, so a later endDrag without startDrag goes to cancelDrag, which
        // returns at once.
        draggedVertex = null;
    }

    /**
     * Stops the bug's own drag before restoring the saved coordinates.
     */
    private void cancelDrag() {
        if (null == draggedVertex) return;
        draggedVertex.stopDrag();
        draggedVertex.setPosition(dragStartX, dragStartY);
        draggedVertex = null;
    }

    public void refreshResources() {

    }

    private int getRandomEdgeColor() {
        // Red and green share one value in 160–175 and blue falls in 192–254, packed as 0xRRGGBB:
        // 160 and 200 give 0xA0A0C8.
        final int redGreen = rand.nextInt(16) + 160;
        final int blue = rand.nextInt(63) + 192;
        return redGreen << 16 | redGreen << 8 | blue;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Order matters: edges need the new vertices, and the crossing count needs the edges.
     */
    private void initLevel(int level) {
        initVertices(level);
        initEdges();
        initIntersectionsCount();
        this.level = level;
    }

    private void initVertices(int level) {
        int width = getActivityWidth() - LEFT_MARGIN - RIGHT_MARGIN;
        int height = getActivityHeight() - TOP_MARGIN - BOTTOM_MARGIN;

        // the bugs of a rejected layout go before the new ones are laid out
        if (vertices != null)
            for (int i = 0; i < vertices.length; i++) removeButton(vertices[i]);
        // Ten bugs plus one per two levels: level 0 has 10, level 5 has 12.
        vertices = new VertexButton[MIN_NUM_NODES + level / 2];

        for (int i = 0; i < vertices.length; i++) {

            Image img = vertexImages[rand.nextInt(vertexImages.length)];
            // Subtracting the image size keeps the whole bug inside the area; x runs from
            // LEFT_MARGIN up to just under LEFT_MARGIN + width - image width.
            int x = LEFT_MARGIN + (int) (rand.nextFloat() * (width - img.getWidth()));
            int y = TOP_MARGIN + (int) (rand.nextFloat() * (height - img.getHeight()));
            vertices[i] = new VertexButton(this, img);
            // One of eight transform values, 0 to 7, also taken from the seeded sequence.
            vertices[i].setTransform(rand.nextInt(8));
            vertices[i].setPosition(x, y);
            vertices[i].setListener(this);

            addButton(vertices[i]);
        }
    }

    private void initEdges() {
        // Edges form a single path, bug i joined to bug i+1, so n bugs give n-1 edges; inner bugs
        // hold two edges and the two end bugs hold one.
        edges = new Edge[vertices.length - 1];
        for (int i = 0; i < vertices.length - 1; i++) {
            VertexButton v1 = vertices[i];
            VertexButton v2 = vertices[i + 1];
            Edge e = new Edge(v1.getPoint(), v2.getPoint());
            v1.addEdge(e);
            v2.addEdge(e);
            edges[i] = e;
            // The color is drawn right after the points are joined, so it too is fixed by the
            // seed.
            e.setColor(getRandomEdgeColor());
        }
    }

    private void initIntersectionsCount() {
        intersectionsCount = 0;
        // Passing i as the limit compares each edge only with earlier ones.
        for (int i = 0; i < edges.length; i++)
            intersectionsCount += getEdgeIntersectionsCount(edges[i], i);

        // edges sharing a vertex are counted as intersecting; remove those pairs
        for (int i = 0; i < vertices.length; i++) {
            VertexButton v = vertices[i];
            int n = v.getEdges().size();
            // Removes one count per pair of edges at a bug: an inner bug with 2 edges removes 1
            // and an end bug removes 0, so 10 bugs remove 8 in all.
            intersectionsCount -= n * (n - 1) / 2;
        }
    }

    private void checkWinCondition() {
        if (finished) return;

        // Uses <= so a total below zero also counts as solved.
        if (intersectionsCount <= 0) {
            if (SoundButton.enabled())
                AudioManager.getInstance().playSample("/snd/win.mp3");
            getEngine().handleEvent(Engine.Event.WIN);
            finished = true;
        }
    }

    private void enforceBounds(VertexButton v) {
        int x = v.getX();
        x = Math.max(LEFT_MARGIN, x);
        // The upper bound is applied last: with a 240-wide area and a 40-wide bug, x = 230 becomes
        // 200 and x = -5 becomes 0.
        x = Math.min(getActivityWidth() - RIGHT_MARGIN - v.getWidth(), x);

        int y = v.getY();
        y = Math.max(TOP_MARGIN, y);
        y = Math.min(getActivityHeight() - BOTTOM_MARGIN - v.getHeight(), y);

        v.setPosition(x, y);
    }

    /**
     * Sums each of v's edges against all other edges; a far edge crossing both of v's edges counts
     * twice, matching the two pairs in the total.
     */
    private int getAdjacentIntersectionsCount(VertexButton v) {
        int res = 0;
        Vector vertexEdges = v.getEdges();
        for (int i = 0; i < vertexEdges.size(); i++)
            res += getEdgeIntersectionsCount((Edge) vertexEdges.elementAt(i));

        return res;
    }

}
