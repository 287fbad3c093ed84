/*
 * Builds the screen shown after a level is won: a scrolling win text above a row of image buttons,
 * each tied to an Engine event. initResources creates the buttons once. refreshResources then
 * shows or hides the next-level button from the flag stored by setNextLevelEnabled and moves the
 * replay button into the free slot, so the flag must be set before refreshing.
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

public class WinMenu extends Menu {
	/**
	 * Evaluated once at class load, so the text area sits 5 pixels below the banner height
	 * reported at that moment.
	 */
	public final static int TOP_MARGIN = 5 + Res.getBannerHeight();
	public final static int BOTTOM_MARGIN = 50;
	public final static int RIGHT_MARGIN = 5;
	public final static int LEFT_MARGIN = 5;

	private final ScrollText scrollText;
	NewButton replay, back, nextLevel;
	boolean nextLevelEnabled;

	public WinMenu(Engine e, int width, int height) {
		super(e, width, height);

		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_LARGE);
		// The text fills the screen minus 5 pixels on each side and the top margin, leaving 50
		// pixels at the bottom for the button row.
		scrollText = new ScrollText(font, activityWidth
				- RIGHT_MARGIN - LEFT_MARGIN, activityHeight - TOP_MARGIN
				- BOTTOM_MARGIN, Res.WIN_TEXT);
		scrollText.setPosition(LEFT_MARGIN, TOP_MARGIN);
		addTextField(scrollText);
	}

	public void initResources() {
		setTextColor(Res.TEXT_COLOR);
		Image img = ImageManager.getImage("/img/b_replay.png");
		replay = NewButton.createButtonWithImage(this, img);
		addButton(replay);
		registerEvent(replay, Engine.Event.RESTART);
		img = ImageManager.getImage("/img/b_next2.png");
		nextLevel = NewButton.createButtonWithImage(this, img);
		nextLevel.setPosition(getActivityWidth() - nextLevel.getWidth(),
		    getActivityHeight() - nextLevel.getHeight());
		addButton(nextLevel);
		registerEvent(nextLevel, Engine.Event.NEXT_LEVEL);
		// When isAsha() is true no back button is made and back stays null, which refreshResources
		// uses to pick the replay position.
		if(!SystemProperties.isAsha()) {
		  img = ImageManager.getImage("/img/b_menu.png");
      back = NewButton.createButtonWithImage(this, img);
      back.setPosition(0, getActivityHeight() - back.getHeight());
      addButton(back);
      registerEvent(back, Engine.Event.SELECT_LEVEL);
		}
    Sprite sprite = new Sprite(ImageManager.getImage("/img/back.jpg"));
    append(sprite);
	}
	
  /**
   * Needs initResources to have run first, since it dereferences replay and nextLevel.
   */
  public void refreshResources() {
    if(nextLevelEnabled) {
      nextLevel.enable();
    }
    else {
      nextLevel.disable();
    }
    nextLevel.setVisible(nextLevelEnabled);
    // With nextLevel at bottom right and back at bottom left, replay takes whichever corner is
    // free, else it is centred: for a 240-pixel width and a 40-pixel button it goes to x = 100.
    if(nextLevelEnabled && back == null) {
      replay.setPosition(0, getActivityHeight() - replay.getHeight());
    }
    else if(!nextLevelEnabled && back != null) {
      replay.setPosition(getActivityWidth() - replay.getWidth(),
          getActivityHeight() - replay.getHeight());
    }
    else {
      replay.setPosition((getActivityWidth() - replay.getWidth()) / 2,
          getActivityHeight() - replay.getHeight()); 
    }
  }

	public void setTextColor(int color) {
		scrollText.setScrollColor(color);
		scrollText.setTextColor(color);
	}
	
	public void paint(Graphics g, int dx, int dy) {
		super.paint(g, dx, dy);
	  scrollText.paint(g);
	}

	public void setNextLevelEnabled(boolean nextLevelEnabled) {
		this.nextLevelEnabled = nextLevelEnabled;
	}
}
