/*
 * Stand-in for the com.am phone-app framework's MIDlet base class, which can't be had.
 * It turns the MIDlet life cycle into onCreate, onResume, onPause and onDestroy.
 */
package com.am.ashamidlet;

import com.am.blockapplib.main.Blocker;

import javax.microedition.midlet.MIDlet;

public abstract class AshaMidlet extends MIDlet {
    public final Blocker blocker = new Blocker();
    private boolean created;

    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    protected void startApp() {
        if (!created) {
            created = true;
            onCreate();
        }
        onResume();
    }

    protected void pauseApp() {
        onPause();
    }

    protected void destroyApp(boolean unconditional) {
        onDestroy();
    }
}
