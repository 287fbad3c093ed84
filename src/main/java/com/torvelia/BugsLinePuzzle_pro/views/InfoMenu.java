/*
 * Shows a block of text in a scrollable area over the shared background, with a back button to the
 * main menu on non-Asha devices. The constructor sizes the text to the screen inside the margins;
 * initResources colors it and adds the button and background, and paint draws the text after the
 * base class.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.tools.SystemProperties;
import com.torvelia.BugsLinePuzzle_pro.Engine;
import com.torvelia.BugsLinePuzzle_pro.Res;
import com.valtato.util.ImageManager;
import com.valtato.util.ScrollText;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InfoMenu extends Menu {

    public static final int TOP_MARGIN = 5 + Res.getBannerHeight();

    public static final int BOTTOM_MARGIN = SystemProperties.isAsha() ? 5 : 45;

    public static final int RIGHT_MARGIN = 5;

    public static final int LEFT_MARGIN = 5;
    private final ScrollText scrollText;

    public InfoMenu(Engine e, int width, int height, String text) {
        super(e, width, height);

        final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // Size is the screen minus the margins: on a 240-wide screen the text area is 230 wide.
        scrollText = new ScrollText(font, getActivityWidth() - LEFT_MARGIN - RIGHT_MARGIN, getActivityHeight() - TOP_MARGIN - BOTTOM_MARGIN, text);
        scrollText.setPosition(LEFT_MARGIN, TOP_MARGIN);
        addTextField(scrollText);
    }

    public void initResources() {
        setTextColor(Res.TEXT_COLOR);

        if (!SystemProperties.isAsha()) {
            Image backImg = ImageManager.getImage("/img/b_back2.png");
            NewButton back = NewButton.createButtonWithImage(this, backImg);
            back.setPosition((getActivityWidth() - back.getWidth()) / 2, getActivityHeight() - back.getHeight());
            addButton(back);
            registerEvent(back, Engine.Event.MAIN_MENU);
        }
        Image img = ImageManager.getImage("/img/back.jpg");
        Sprite background = new Sprite(img);
        append(background);
    }

    /**
     * The scroll indicator and the text share one color.
     */
    public void setTextColor(int rgb) {
        scrollText.setScrollColor(rgb);
        scrollText.setTextColor(rgb);
    }

    public void setScrollTextPosition(int x, int y) {
        scrollText.setPosition(x, y);
    }

    public void setScrollTextSize(int width, int height) {
        scrollText.setSize(width, height);
    }

    public void paint(Graphics g, int offsetX, int offsetY) {
        super.paint(g, offsetX, offsetY);
        // ScrollText.paint takes no offset, so the text is moved by the offset for this paint and
        // moved back afterwards; without the restore it would drift by the offset every frame.
        scrollText.setPosition(scrollText.getX() + offsetX, scrollText.getY() + offsetY);
        scrollText.paint(g);
        scrollText.setPosition(scrollText.getX() - offsetX, scrollText.getY() - offsetY);
    }

}
