/*
 * Main menu: places image buttons along the bottom of the screen and maps each to an engine event:
 * play to SELECT_LEVEL, help to HELP, info to ABOUT, sound to MUTE, and close to CLOSE off Asha.
 * On Asha the sound button takes the bottom-right corner; elsewhere it moves 50 pixels up so the
 * close button can take that corner.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.tools.SystemProperties;
import com.torvelia.BugsLinePuzzle_pro.Engine;
import com.valtato.util.ImageManager;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainMenu extends Menu {

    public MainMenu(Engine e, int width, int height) {
        super(e, width, height);
    }

    public void initResources() {
        Image image = ImageManager.getImage("/img/b_play.png");
        NewButton playBtn = NewButton.createButtonWithImage(this, image);
        // Play is centered and flush with the bottom edge.
        playBtn.setPosition((getActivityWidth() - playBtn.getWidth())/2,(getActivityHeight() - playBtn.getHeight()));
        addButton(playBtn);
        registerEvent(playBtn, Engine.Event.SELECT_LEVEL);

        image = ImageManager.getImage("/img/b_help.png");
        NewButton helpBtn = NewButton.createButtonWithImage(this, image);
        helpBtn.setPosition(0, getActivityHeight() - helpBtn.getHeight());
        addButton(helpBtn);
        registerEvent(helpBtn, Engine.Event.HELP);

        image = ImageManager.getImage("/img/b_info.png");
        NewButton aboutBtn = NewButton.createButtonWithImage(this, image);
        // Info sits 50 pixels above help in the left column.
        aboutBtn.setPosition(0, getActivityHeight() - 50 - aboutBtn.getHeight());
        addButton(aboutBtn);
        registerEvent(aboutBtn, Engine.Event.ABOUT);

        SoundButton soundBtn = new SoundButton(this);
        addButton(soundBtn);
        registerEvent(soundBtn, Engine.Event.MUTE);

        if (SystemProperties.isAsha()) {
            soundBtn.setPosition(activityWidth - soundBtn.getWidth(), getActivityHeight() - soundBtn.getHeight());
        } else {
            soundBtn.setPosition(activityWidth - soundBtn.getWidth(), getActivityHeight() - 50 - soundBtn.getHeight());

            image = ImageManager.getImage("/img/b_close.png");
            NewButton closeBtn = new NewButton(this, image, image.getWidth(), image.getHeight());
            closeBtn.setPosition(activityWidth - closeBtn.getWidth(), getActivityHeight() - closeBtn.getHeight());
            addButton(closeBtn);
            registerEvent(closeBtn, Engine.Event.CLOSE);
        }


        // This screen's background is menu_back.jpg, appended after all the buttons.
        image = ImageManager.getImage("/img/menu_back.jpg");
        Sprite background = new Sprite(image);
        append(background);



    }
}
