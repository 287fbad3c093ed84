/*
 * Starts the app by initializing Res, creating the Engine and showing it; the other lifecycle
 * hooks do nothing.
 */
package com.torvelia.BugsLinePuzzle_pro;

import com.am.ashamidlet.AshaMidlet;

import javax.microedition.lcdui.Display;

public class Midlet extends AshaMidlet {
    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onCreate() {
        // Must run before the Engine is built, which reads SHOW_BANNER.
        Res.init(this);
        Engine engine = new Engine(this);
        Display.getDisplay(this).setCurrent(engine);
    }
}
