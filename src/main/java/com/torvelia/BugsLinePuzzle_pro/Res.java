/*
 * Holds app-wide constants and settings: localized strings are read at class load, while the about
 * text and the banner flag are set by init, which must run before anything reads them.
 */
package com.torvelia.BugsLinePuzzle_pro;

import com.am.activity.tools.L10n;
import com.am.ashamidlet.AshaMidlet;
import com.am.ashamidlet.Settings;

public class Res {
	public static final int APP_ID = L10n.getID();
	public static String ABOUT_TEXT;
	public static final String HELP_TEXT = L10n.get("Help"),
		SELECT_LEVEL = L10n.get("Select level"), 
		WIN_TEXT = L10n.get("Congratulations");
	public static final int TEXT_COLOR = 0x000000;
	public static final int NUM_LEVELS = 16;

	public static boolean SHOW_BANNER;

	private Res() {}
    
    public static int getBannerHeight(){
        // Height in pixels kept for the banner: 40 when it is shown, 0 otherwise.
        return SHOW_BANNER ? 40 : 0;
    }

	public static void init(AshaMidlet midlet){
		ABOUT_TEXT = new StringBuffer()
				.append(midlet.getAppProperty("MIDlet-Name"))
				.append(" v").append(midlet.getAppProperty("MIDlet-Version"))
				.append("\n").append(L10n.get("Developer"))
				.append(": ").append(midlet.getAppProperty("MIDlet-Vendor"))
				.append(".\n").append(L10n.get("Feedback and bugreports"))
				.append(": ").append(Settings.get("EMAIL")).toString();
        // Banners are shown only when the ads settings resource is bundled and the app has not
        // been purchased; Engine's unlock callback can clear the flag later.
        SHOW_BANNER = Engine.class.getResourceAsStream("/ads/settings.txt") != null
                && !midlet.blocker.isPurchased();
	}

}
