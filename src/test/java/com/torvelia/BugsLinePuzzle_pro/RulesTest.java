package com.torvelia.BugsLinePuzzle_pro;

import com.torvelia.BugsLinePuzzle_pro.model.Edge;
import com.torvelia.BugsLinePuzzle_pro.model.Point;
import com.torvelia.BugsLinePuzzle_pro.model.VertexButton;
import com.torvelia.BugsLinePuzzle_pro.views.Game;
import com.torvelia.BugsLinePuzzle_pro.views.LevelButton;
import com.torvelia.BugsLinePuzzle_pro.views.LevelMenu;
import com.torvelia.BugsLinePuzzle_pro.views.WinMenu;

import org.junit.Test;

import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that the game's jobs rest on. */
public class RulesTest {

    private static Edge edge(int ax, int ay, int bx, int by) {
        return new Edge(new Point(ax, ay), new Point(bx, by));
    }

    @Test
    public void linesIntersectWhenTheyCrossOrTouchButNotWhenApart() {
        assertTrue("crossing", Edge.intersect(edge(0, 0, 10, 10), edge(0, 10, 10, 0)));
        assertFalse("apart", Edge.intersect(edge(0, 0, 10, 0), edge(0, 5, 10, 5)));
        assertFalse("on one line, apart", Edge.intersect(edge(0, 0, 4, 0), edge(6, 0, 10, 0)));
        assertFalse("would cross if longer", Edge.intersect(edge(0, 0, 10, 10), edge(0, 10, 4, 6)));
        assertTrue("sharing an end", Edge.intersect(edge(0, 0, 10, 0), edge(10, 0, 20, 5)));
        assertTrue("touching", Edge.intersect(edge(0, 0, 10, 0), edge(5, 0, 5, 10)));
    }

    @Test
    public void theCrossingCountFollowsTheBugsAndIsZeroExactlyWhenNoLinesCross() {
        Phone p = Phone.start();
        Game game = p.play(0);
        int buttons = ((Vector) Phone.field(game, "buttons")).size();
        game.loadLevel(0);
        assertEquals("a new layout takes the old one's place", buttons, ((Vector) Phone.field(game, "buttons")).size());
        VertexButton[] bugs = Phone.bugs(game);
        int[][] moves = {{20, 60}, {200, 300}, {120, 200}, {30, 320}, {210, 50}};
        for (int i = 0; i < moves.length; i++) {
            VertexButton bug = bugs[bugs.length - 1 - i];
            p.drag(bug.getX() + 15, bug.getY() + 15, moves[i][0], moves[i][1]);
            assertEquals(Phone.crossings(game), Phone.field(game, "intersectionsCount"));
        }
        assertTrue(Phone.crossings(game) > 0);
        assertTrue(p.view() == game);
        p.solve();
        assertEquals(0, Phone.crossings(game));
        assertTrue(p.view() instanceof WinMenu);
    }

    @Test
    public void levelButtonsShowProgressThatOnlyGrows() {
        Phone p = Phone.start();
        p.tap(120, 376);
        LevelMenu levels = (LevelMenu) p.view();
        levels.setLevelFinished(2);
        levels.setLevelFinished(0);
        assertEquals(3, levels.getLastOpenLevel());
        p.back();
        p.tap(120, 376);
        LevelButton[] buttons = (LevelButton[]) Phone.field(levels, "levelButtons");
        for (int i = 0; i < 16; i++) {
            int state = i < 3 ? LevelButton.STATE_FINISHED : i == 3 ? LevelButton.STATE_OPEN : LevelButton.STATE_LOCKED;
            assertEquals("level " + i, state, Phone.field(buttons[i], "state"));
        }
        p.tap(30, 170);
        assertTrue("locked level 4 ignores the tap", p.view() instanceof LevelMenu);
        p.tap(90, 110);
        assertEquals("a finished level plays again", 1, p.game().getLevel());
    }

    @Test
    public void theLastLevelsWinScreenHasNoNextButton() {
        Phone p = Phone.start();
        p.tap(120, 376);
        ((LevelMenu) p.view()).setLevelFinished(14);
        p.back();
        assertEquals(15, p.play(15).getLevel());
        p.solve();
        WinMenu win = (WinMenu) p.view();
        assertFalse(((Boolean) Phone.field(Phone.field(win, "nextLevel"), "visible")).booleanValue());
        p.tap(216, 376);
        assertEquals("the right-hand button is Replay now", 15, p.game().getLevel());
    }
}
