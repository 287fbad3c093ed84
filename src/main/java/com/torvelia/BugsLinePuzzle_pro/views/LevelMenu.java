/*
 * Level-select screen: lays out one LevelButton per level in a four-column grid under a header,
 * persists the highest unlocked level, and turns a button release into a NEW_GAME event.
 * lastOpenLevel is read from the record store on construction and raised by setLevelFinished.
 * refreshResources needs initResources to have built the buttons first; it marks each level below
 * lastOpenLevel finished and that level open. selectedLevel is -1 after each refresh until a
 * button calls returnState, and getSelectedLevel refuses to answer before then.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.tools.HelperRMS;
import com.am.activity.tools.SystemProperties;
import com.torvelia.BugsLinePuzzle_pro.Engine;
import com.torvelia.BugsLinePuzzle_pro.Res;
import com.valtato.util.ImageManager;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class LevelMenu extends Menu {

    private static final int TOP_MARGIN = Res.getBannerHeight();

    private static final int HEADER_HEIGHT = 40;

    private static final int LEVEL_BUTTONS_PER_ROW = 4;
    private int lastOpenLevel;
    private int selectedLevel;
    private LevelButton[] levelButtons = new LevelButton[Res.NUM_LEVELS];
    private Font font;

    public LevelMenu(Engine e, int width, int height) {
        super(e, width, height);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        readLastOpenLevel();
    }

    public void initResources() {
        for (int i = 0; i < levelButtons.length; i++) {
            levelButtons[i] = new LevelButton(this, i);
            // Each grid cell is a square a quarter wider than the button, with the button centered
            // in it.
            final int step = levelButtons[i].getWidth() * 5 / 4;
            int shiftX = (step - levelButtons[i].getWidth()) / 2;
            int col = i % LEVEL_BUTTONS_PER_ROW;
            // Centers the four columns on the screen: with a 40-pixel button the cell is 50, so on
            // a 240-wide screen column 0 lands at (-200+240)/2+5 = 25 and column 3 at
            // (100+240)/2+5 = 175.
            int x = (2 * col - LEVEL_BUTTONS_PER_ROW) * step + getActivityWidth();
            x /= 2;
            x += shiftX;

            int shiftY = (step - levelButtons[i].getHeight()) / 2;
            int row = i / LEVEL_BUTTONS_PER_ROW;
            int y = row * step + shiftY;
            // Rows start below the banner and the 40-pixel header band where paint draws the
            // title.
            y += TOP_MARGIN + HEADER_HEIGHT;

            levelButtons[i].setPosition(x, y);
            addButton(levelButtons[i]);
        }
        SoundButton soundBtn = new SoundButton(this);
        addButton(soundBtn);
        registerEvent(soundBtn, Engine.Event.MUTE);
        if (SystemProperties.isAsha()) {
            // On Asha the sound button is centered at the bottom and no back button is added.
            soundBtn.setPosition((getActivityWidth() - soundBtn.getWidth()) / 2, getActivityHeight() - soundBtn.getHeight());

        } else {
            soundBtn.setPosition(getActivityWidth() - soundBtn.getWidth(), getActivityHeight() - soundBtn.getHeight());

            Image backImg = ImageManager.getImage("/img/b_back2.png");
            NewButton back = NewButton.createButtonWithImage(this, backImg);
            back.setPosition(0, getActivityHeight() - back.getHeight());
            addButton(back);
            registerEvent(back, Engine.Event.MAIN_MENU);
        }
        Sprite background = new Sprite(ImageManager.getImage("/img/back.jpg"));
        append(background);

    }

    public void refreshResources() {
        selectedLevel = -1;

        // The cap matters once the last level is done, when lastOpenLevel equals NUM_LEVELS and
        // the open-level step below is skipped too.
        for (int i = 0; i < Math.min(Res.NUM_LEVELS, lastOpenLevel); i++) {
            levelButtons[i].setState(LevelButton.STATE_FINISHED);
        }

        // Buttons above the open one keep the locked image from construction.
        if (lastOpenLevel < Res.NUM_LEVELS)
            levelButtons[lastOpenLevel].setState(LevelButton.STATE_OPEN);
    }

    public int getSelectedLevel() {
        if (selectedLevel < 0)
            throw new IllegalStateException();

        return selectedLevel;
    }

    public int getLastOpenLevel() {
        return lastOpenLevel;
    }

    public void setLevelFinished(int level) {
        // Only raises the mark, and writes it only then: with lastOpenLevel 3, finishing level 3
        // stores 4, while finishing level 1 stores nothing.
        if (level >= lastOpenLevel) {
            lastOpenLevel = level + 1;
            writeLastOpenLevel(lastOpenLevel);
        }
    }

    /**
     * Called by a LevelButton with its index; the second argument is unused.
     */
    public void returnState(int level, int b) {
        selectedLevel = level;
        getEngine().handleEvent(Engine.Event.NEW_GAME);
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        super.paint(g, offsetX, offsetY);
        int headerX = offsetX + getActivityWidth() / 2;
        // Centers the title vertically in the header band below the banner.
        int headerY = offsetY + TOP_MARGIN + (HEADER_HEIGHT - font.getHeight()) / 2;
        g.setFont(font);
        g.setColor(Res.TEXT_COLOR);
        g.drawString(Res.SELECT_LEVEL, headerX, headerY, Graphics.TOP | Graphics.HCENTER);
    }

    private void readLastOpenLevel() {
        // Record 1 holds the last open level; a negative value read is treated as 0, leaving only
        // the first level open.
        this.lastOpenLevel = HelperRMS.readFromRMS(1);
        if (this.lastOpenLevel < 0) {
            this.lastOpenLevel = 0;
        }
    }

    private void writeLastOpenLevel(int lastOpenLevel) {
        HelperRMS.writeToRMS(lastOpenLevel, 1);
    }

}
