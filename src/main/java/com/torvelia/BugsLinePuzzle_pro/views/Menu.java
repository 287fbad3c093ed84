/*
 * Base for the game's screens: it holds the Engine and a table from button ID to Engine event, so
 * subclasses only register buttons and each release is forwarded as an event. Press and drag
 * callbacks do nothing, and returnState throws unless a subclass overrides it.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.torvelia.BugsLinePuzzle_pro.Engine;

import java.util.Hashtable;

public abstract class Menu extends Activity implements ActivityInterface {

    /**
     * Keys are boxed button IDs from getID; values are Engine.Event.
     */
    private final Hashtable eventsById = new Hashtable();

    private final Engine engine;

    public Menu(Engine e, int width, int height) {
        super(width, height);
        this.engine = e;
    }

    public void refreshResources() {

    }

    public void buttonIsPressed(int id) {

    }

    public void buttonIsReleased(int id) {
        Engine.Event e = (Engine.Event) eventsById.get(new Integer(id));
        // Releases of buttons with no registered event are ignored.
        if (null != e)
            engine.handleEvent(e);
    }

    public void buttonIsDragged(int id, int x, int y) {

    }

    public void returnState(int a, int b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void registerEvent(NewButton b, Engine.Event e) {
        // Registering the same button again replaces its event.
        eventsById.put(new Integer(b.getID()), e);
    }

    public Engine getEngine() {
        return engine;
    }

}
