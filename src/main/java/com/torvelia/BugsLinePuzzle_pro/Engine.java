/*
 * Runs the game's screen loop and navigation: a GameCanvas holds one current view, passes paint
 * and pointer input to it, and switches views in response to Event values and the Back command.
 * Menus are built on first use and then reused, while each round of play gets a fresh Game. A
 * timer started in showNotify redraws at a fixed rate and is cancelled in hideNotify, which also
 * stops the music. When banners are on, the banner is painted over the view and sees touches
 * first.
 */
package com.torvelia.BugsLinePuzzle_pro;

import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.tools.AudioManager;
import com.am.ashamidlet.AshaMidlet;
import com.am.blockapplib.main.BlockerListener;
import com.am.resad.Ad;
import com.am.resad.BannerSprite;
import com.torvelia.BugsLinePuzzle_pro.views.Game;
import com.torvelia.BugsLinePuzzle_pro.views.InfoMenu;
import com.torvelia.BugsLinePuzzle_pro.views.LevelMenu;
import com.torvelia.BugsLinePuzzle_pro.views.MainMenu;
import com.torvelia.BugsLinePuzzle_pro.views.SoundButton;
import com.torvelia.BugsLinePuzzle_pro.views.WinMenu;
import com.valtato.util.TimerThread;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Engine extends GameCanvas
        implements Runnable, CommandListener {
    /**
     * Sets the timer period: 1000 / 15 gives 66 ms after integer division.
     */
    private static final int FPS = 15;
    private MainMenu mainMenu;
    private InfoMenu helpMenu;
    private InfoMenu aboutMenu;
    private LevelMenu levelMenu;
    private WinMenu winMenu;
    private ActivityInterface currentView;
    private final BannerSprite banner;
    private final Ad ad;
    private final AshaMidlet midlet;
    private TimerThread thread;
    /**
     * Set from the level menu on NEW_GAME, kept on RESTART and incremented on NEXT_LEVEL.
     */
    private int currentLevel;

    public Engine(AshaMidlet midlet) {
        // Passing true suppresses key events for game keys, so input reaches this canvas through
        // the pointer callbacks and the command.
        super(true);
        this.midlet = midlet;
        setFullScreenMode(true);
        // Both fields are final, so each branch must assign them; with banners off they stay null,
        // and every use below is guarded by Res.SHOW_BANNER.
        if (Res.SHOW_BANNER) {
            ad = Ad.createInstance(midlet, getWidth(), getHeight(), Res.SHOW_BANNER);
            banner = ad.createBannerSprite(0, "center", "top");
            midlet.blocker.setBlockerListener(new BlockerListener() {
                @Override
                public void onAppUnlock() {
                    // Clearing the flag keeps render and the pointer handlers away from the banner
                    // from then on; re-selecting the main menu runs its refreshResources again.
                    Res.SHOW_BANNER = false;
                    if (currentView instanceof MainMenu) {
                        handleEvent(Event.MAIN_MENU);
                    }
                }

                @Override
                public void onBlockerShow() {

                }

                @Override
                public void onBlockerHide() {

                }
            });
        } else {
            ad = null;
            banner = null;
        }
        addCommand(new Command("Back", Command.BACK, 0));
        setCommandListener(this);
        AudioManager.getInstance().loopSample("/snd/theme.mp3");
        // The first view must be set here, because render and the pointer handlers use currentView
        // without a null check.
        setCurrentView(getMainMenu());
    }

    public void render(Graphics g) {
        currentView.paint(g, 0, 0);
        if (Res.SHOW_BANNER) {
            banner.paint(g);
        }
    }

    protected void hideNotify() {
        pause();
    }

    protected void showNotify() {
        resume();
    }

    /**
     * Every switch calls refreshResources on the new view, including a switch back to a cached
     * one.
     */
    private void setCurrentView(ActivityInterface view) {
        currentView = view;
        currentView.refreshResources();
    }

    /**
     * Built on first request and cached, so its state survives leaving and re-entering; the help,
     * about, level and win menus follow the same pattern.
     */
    private MainMenu getMainMenu() {
        if (mainMenu == null) {
            mainMenu = new MainMenu(this, getWidth(), getHeight());
            mainMenu.initResources();
        }
        return mainMenu;
    }

    /**
     * Unlike the menus, a new Game is built for every start, so no round carries state from an
     * earlier one.
     */
    private Game createGame(int level) {
        Game game = new Game(this, getWidth(), getHeight(), level);
        game.initResources();
        return game;
    }

    private InfoMenu getHelpMenu() {
        if (helpMenu == null) {
            helpMenu = new InfoMenu(this, getWidth(), getHeight(), Res.HELP_TEXT);
            helpMenu.initResources();
        }
        return helpMenu;
    }

    private InfoMenu getAboutMenu() {
        if (aboutMenu == null) {
            aboutMenu = new InfoMenu(this, getWidth(), getHeight(), Res.ABOUT_TEXT);
            aboutMenu.initResources();
        }
        return aboutMenu;
    }

    private LevelMenu getLevelMenu() {
        if (levelMenu == null) {
            levelMenu = new LevelMenu(this, getWidth(), getHeight());
            levelMenu.initResources();
        }
        return levelMenu;
    }

    private WinMenu getWinMenu() {
        if (winMenu == null) {
            winMenu = new WinMenu(this, getWidth(), getHeight());
            winMenu.initResources();
        }
        return winMenu;
    }

    /**
     * On each tick it first shows the buffer drawn on the previous tick and then draws the next
     * frame, so the screen lags the view's state by one tick.
     */
    public void run() {
        flushGraphics();
        render(getGraphics());
    }

    /**
     * Dropping the reference lets resume start a new timer; music is stopped only when sound is
     * enabled.
     */
    private void pause() {
        if (thread != null) {
            thread.cancel();
            thread = null;
        }
        if (SoundButton.enabled()) {
            AudioManager.getInstance().stopAll();
        }
    }

    private void resume() {
        // The null check stops repeated showNotify calls from starting a second timer.
        if (thread == null) {
            thread = new TimerThread(this, 1000 / FPS);
            thread.start();
        }
        if (SoundButton.enabled()) {
            AudioManager.getInstance().loopSample("/snd/theme.mp3");
        }
    }

    /**
     * Events are compared by identity, since each constant is a distinct instance; an event not
     * listed throws an Error.
     */
    public void handleEvent(Event event) {
        if (Event.CLOSE == event) {
            exit();
        } else if (Event.ABOUT == event) {
            setCurrentView(getAboutMenu());
        } else if (Event.MUTE == event) {
            SoundButton.flip();
        } else if (Event.HELP == event) {
            setCurrentView(getHelpMenu());
        } else if (Event.MAIN_MENU == event) {
            setCurrentView(getMainMenu());
        } else if (Event.SELECT_LEVEL == event) {
            setCurrentView(getLevelMenu());
        } else if (Event.NEW_GAME == event || Event.RESTART == event) {
            // RESTART skips this step and replays currentLevel.
            if (Event.NEW_GAME == event) currentLevel = getLevelMenu().getSelectedLevel();
            Game game = createGame(currentLevel);
            setCurrentView(game);
        } else if (Event.NEXT_LEVEL == event) {
            currentLevel++;
            Game game = createGame(currentLevel);
            setCurrentView(game);
        } else if (Event.WIN == event) {
            getLevelMenu().setLevelFinished(currentLevel);
            // The next level is offered only if one exists: after level 14, 15 < 16 enables it;
            // after level 15, 16 < 16 disables it.
            getWinMenu().setNextLevelEnabled(
                    currentLevel + 1 < Res.NUM_LEVELS
            );
            setCurrentView(getWinMenu());
        } else {
            throw new Error("there is no such event");
        }
    }

    protected void pointerPressed(int x, int y) {
        // A press goes to both the banner and the view.
        if (Res.SHOW_BANNER) banner.touchDown(x, y);
        currentView.pointerPressed(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // Short-circuiting keeps a null banner untouched when banners are off; otherwise the view
        // gets the release only when banner.touchUp returns false.
        if (!Res.SHOW_BANNER || !banner.touchUp(x, y))
            currentView.pointerReleased(x, y);
    }

    protected void pointerDragged(int x, int y) {
        currentView.pointerDragged(x, y);
    }

    /**
     * Back goes up one level: the help, about and level menus return to the main menu, a game or
     * the win screen returns to the level menu, and the main menu exits.
     */
    public void commandAction(Command c, Displayable d) {
        if (c.getCommandType() == Command.BACK) {
            if (
                    currentView == helpMenu ||
                            currentView == aboutMenu ||
                            currentView == levelMenu
                    ) {
                setCurrentView(getMainMenu());
            } else if (
                    currentView instanceof Game ||
                            currentView == winMenu
                    ) {
                setCurrentView(getLevelMenu());
            } else if (currentView == mainMenu) {
                exit();
            }
        } else {
            throw new Error("Unknown command");
        }
    }

    private void exit() {
        midlet.notifyDestroyed();
    }

    /**
     * The private constructor limits instances to the constants below, so == is enough to tell
     * them apart.
     */
    public static class Event {
        private Event() {
        }

        public static final Event
                MAIN_MENU = new Event(),
                NEW_GAME = new Event();
        public static final Event
                RESTART = new Event(),
                NEXT_LEVEL = new Event();
        public static final Event
                HELP = new Event(),
                ABOUT = new Event(),
                CLOSE = new Event(),
                WIN = new Event(),
                SELECT_LEVEL = new Event();
        public static final Event MUTE = new Event();
    }
}
