package com.torvelia.BugsLinePuzzle_pro;

import com.am.activity.tools.AudioManager;
import com.torvelia.BugsLinePuzzle_pro.model.VertexButton;
import com.torvelia.BugsLinePuzzle_pro.views.Game;
import com.torvelia.BugsLinePuzzle_pro.views.LevelButton;
import com.torvelia.BugsLinePuzzle_pro.views.LevelMenu;
import com.torvelia.BugsLinePuzzle_pro.views.MainMenu;
import com.torvelia.BugsLinePuzzle_pro.views.SoundButton;
import com.torvelia.BugsLinePuzzle_pro.views.WinMenu;
import com.valtato.util.ImageManager;
import com.valtato.util.ScrollText;

import org.junit.Test;
import org.microemu.MIDletBridge;

import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What the player does in the game, each run as the player runs it. */
public class JobsTest {

    @Test
    public void startShowsTheMainMenuFullScreenAndRendersFromItsTimer() {
        Phone p = Phone.start();
        assertEquals(240, p.engine.getWidth());
        assertEquals(400, p.engine.getHeight());
        assertTrue(p.view() instanceof MainMenu);
        assertEquals("Bugs Line Puzzle Pro v1.0.0\nDeveloper: Torvelia.\n"
                + "Feedback and bug reports: support@torvelia.example", Res.ABOUT_TEXT);
        Object thread = p.engineField("thread");
        assertTrue(((Thread) thread).isAlive());
        assertEquals(1000 / 15, Phone.field(thread, "interval"));
    }

    @Test
    public void mainMenuButtonsOpenTheirScreensAndCloseEndsTheMidlet() {
        Phone p = Phone.start();
        p.tap(120, 376);
        assertTrue(p.view() instanceof LevelMenu);
        p.back();
        p.tap(24, 376);
        assertSame(p.engineField("helpMenu"), p.view());
        p.back();
        p.tap(24, 326);
        assertSame(p.engineField("aboutMenu"), p.view());
        p.back();
        p.tap(216, 376);
        assertNotSame(p.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void helpAndAboutWrapTheirTextScrollByDragAndGoBack() {
        Phone p = Phone.start();
        p.tap(24, 326);
        ScrollText about = (ScrollText) Phone.field(p.view(), "scrollText");
        assertEquals(Res.ABOUT_TEXT, join(about));
        p.tap(120, 376);
        assertTrue(p.view() instanceof MainMenu);

        p.tap(24, 376);
        ScrollText help = (ScrollText) Phone.field(p.view(), "scrollText");
        assertEquals(Res.HELP_TEXT, join(help));
        String[] lines = (String[]) Phone.field(help, "lines");
        for (int i = 0; i < lines.length; i++)
            assertTrue(lines[i], help.getFont().stringWidth(lines[i].trim()) <= help.getWidth());
        p.drag(120, 300, 120, 100);
        assertTrue((Integer) Phone.field(help, "scrollPosition") > 0);
        p.tap(120, 376);
        assertTrue(p.view() instanceof MainMenu);
    }

    private static String join(ScrollText text) {
        String[] lines = (String[]) Phone.field(text, "lines");
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.length; i++) all.append(lines[i]);
        return all.toString();
    }

    @Test
    public void levelSelectOpensTheFirstLevelOnlyAndGoesBack() {
        Phone p = Phone.start();
        p.tap(120, 376);
        LevelButton[] buttons = (LevelButton[]) Phone.field(p.view(), "levelButtons");
        assertEquals(16, buttons.length);
        assertSame(ImageManager.getImage("/img/b_empty.png"), Phone.field(buttons[0], "image"));
        for (int i = 1; i < 16; i++)
            assertSame(ImageManager.getImage("/img/b_locked.png"), Phone.field(buttons[i], "image"));
        p.tap(90, 110);
        assertTrue("a locked level ignores taps", p.view() instanceof LevelMenu);
        p.tap(24, 376);
        assertTrue(p.view() instanceof MainMenu);
        assertEquals(0, p.play(0).getLevel());
    }

    @Test
    public void progressIsReadBackOnTheNextStart() {
        Phone p = Phone.start();
        p.play(0);
        p.solve();
        p = p.restart();
        p.tap(120, 376);
        LevelMenu levels = (LevelMenu) p.view();
        assertEquals(1, levels.getLastOpenLevel());
        LevelButton[] buttons = (LevelButton[]) Phone.field(levels, "levelButtons");
        assertSame(ImageManager.getImage("/img/b_accept.png"), Phone.field(buttons[0], "image"));
        assertSame(ImageManager.getImage("/img/b_empty.png"), Phone.field(buttons[1], "image"));
    }

    @Test
    public void aLevelIsLaidOutFromItsSeedAndABugFollowsTheFingerInsideThePlayArea() {
        Phone p = Phone.start();
        VertexButton[] bugs = Phone.bugs(p.play(0));
        assertEquals(10, bugs.length);
        int[] layout = new int[bugs.length * 2];
        for (int i = 0; i < bugs.length; i++) {
            layout[2 * i] = bugs[i].getX();
            layout[2 * i + 1] = bugs[i].getY();
        }
        p.tap(120, 376);
        assertTrue(p.view() instanceof LevelMenu);
        bugs = Phone.bugs(p.play(0));
        for (int i = 0; i < bugs.length; i++) {
            assertEquals(layout[2 * i], bugs[i].getX());
            assertEquals(layout[2 * i + 1], bugs[i].getY());
        }
        Game game = p.game();
        assertTrue(Phone.crossings(game) >= bugs.length / 3);

        VertexButton bug = bugs[bugs.length - 1];
        p.engine.pointerPressed(bug.getX() + 15, bug.getY() + 15);
        p.engine.pointerDragged(100, 200);
        assertEquals(85, bug.getX());
        assertEquals(185, bug.getY());
        p.engine.pointerDragged(-50, 2000);
        assertEquals(0, bug.getX());
        assertEquals(400 - Game.BOTTOM_MARGIN - 30, bug.getY());
        p.engine.pointerReleased(500, -50);
        assertEquals(210, bug.getX());
        assertEquals(Game.TOP_MARGIN, bug.getY());
        assertEquals(Phone.crossings(game), Phone.field(game, "intersectionsCount"));
    }

    @Test
    public void winningShowsTheWinScreenWhoseButtonsReplayGoOnAndLeave() {
        Phone p = Phone.start();
        p.play(0);
        p.solve();
        WinMenu win = (WinMenu) p.view();
        assertEquals(Res.WIN_TEXT, Phone.field(Phone.field(win, "scrollText"), "sourceText"));
        assertEquals(1, ((LevelMenu) p.engineField("levelMenu")).getLastOpenLevel());
        p.tap(120, 376);
        assertEquals("Replay", 0, p.game().getLevel());
        p.solve();
        p.tap(216, 376);
        assertEquals("Next", 1, p.game().getLevel());
        p.solve();
        p.tap(120, 376);
        assertEquals("Replay plays the level just won", 1, p.game().getLevel());
        p.solve();
        p.tap(24, 376);
        assertTrue(p.view() instanceof LevelMenu);
    }

    @Test
    public void soundButtonsTurnSoundOffAndOnAndAllShowIt() {
        Phone p = Phone.start();
        boolean before = SoundButton.enabled();
        p.tap(216, 326);
        assertEquals(!before, SoundButton.enabled());
        p.tap(120, 376);
        assertSoundButtonsShow(before ? "/img/b_sound_off.png" : "/img/b_sound.png");
        p.tap(216, 376);
        assertEquals(before, SoundButton.enabled());
        assertSoundButtonsShow(before ? "/img/b_sound.png" : "/img/b_sound_off.png");
    }

    private static void assertSoundButtonsShow(String image) {
        Vector buttons = (Vector) Phone.field(SoundButton.class, "instances");
        int shown = 0;
        for (int i = 0; i < buttons.size(); i++) {
            Object button = ((WeakReference) buttons.elementAt(i)).get();
            if (button != null) {
                assertSame(ImageManager.getImage(image), Phone.field(button, "image"));
                shown++;
            }
        }
        assertTrue(shown >= 2);
    }

    @Test
    public void backKeyGoesUpOneScreenAndEndsTheMidletFromTheMainMenu() {
        Phone p = Phone.start();
        p.tap(24, 376);
        p.back();
        assertTrue(p.view() instanceof MainMenu);
        p.tap(24, 326);
        p.back();
        assertTrue(p.view() instanceof MainMenu);
        p.play(0);
        p.back();
        assertTrue(p.view() instanceof LevelMenu);
        p.tap(30, 110);
        p.solve();
        assertTrue(p.view() instanceof WinMenu);
        p.back();
        assertTrue(p.view() instanceof LevelMenu);
        p.back();
        assertTrue(p.view() instanceof MainMenu);
        p.back();
        assertNotSame(p.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void hidingStopsTheTimerAndTheMusicShowingStartsThemAgain() {
        Phone p = Phone.start();
        if (!SoundButton.enabled()) SoundButton.flip();
        Thread timer = (Thread) p.engineField("thread");
        p.engine.hideNotify();
        assertNull(p.engineField("thread"));
        assertNull(Phone.field(AudioManager.getInstance(), "loop"));
        for (int i = 0; i < 100 && timer.isAlive(); i++) Phone.pause(10);
        assertFalse(timer.isAlive());
        p.engine.showNotify();
        assertTrue(((Thread) p.engineField("thread")).isAlive());
        assertNotNull(Phone.field(AudioManager.getInstance(), "loop"));
    }

    @Test
    public void theBannerCoversTheTopUntilThePurchaseLibraryUnlocksTheApp() {
        Phone p = Phone.start();
        assertTrue(Res.SHOW_BANNER);
        p.tap(120, 376);
        assertTrue(bannerShown(p));
        p.back();
        ((Midlet) p.midlet).blocker.purchase();
        assertFalse(Res.SHOW_BANNER);
        assertTrue(p.view() instanceof MainMenu);
        assertFalse(bannerShown(p));
    }

    /** Whether the top of the screen differs from the background below it. */
    private static boolean bannerShown(Phone p) {
        Image screen = Image.createImage(240, 400);
        Graphics g = screen.getGraphics();
        p.engine.render(g);
        int[] top = new int[1], below = new int[1];
        screen.getRGB(top, 0, 1, 2, 2, 1, 1);
        screen.getRGB(below, 0, 1, 2, 60, 1, 1);
        return top[0] != below[0];
    }
}
