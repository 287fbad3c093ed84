/*
 * Shared mute toggle: a static enabled flag drives the looping theme and the image of every live
 * SoundButton, and each screen creates its own instance. Instances are tracked through weak
 * references, so setEnabled can update them all without keeping discarded screens' buttons alive.
 * Dead references are dropped whenever a button is built or the state changes.
 */
package com.torvelia.BugsLinePuzzle_pro.views;

import com.am.activity.components.NewButton;
import com.am.activity.main.Activity;
import com.am.activity.tools.AudioManager;
import com.valtato.util.ImageManager;

import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class SoundButton extends NewButton {

    private static Image image;

    private static boolean enabled;

    /**
     * Declared before the static block, so it exists when setEnabled runs from there.
     */
    private static Vector instances = new Vector();

    static {
        // Starts the theme and loads the first image before any constructor reads image.
        setEnabled(true);
    }

    public SoundButton(Activity a) {
        super(a, image, image.getWidth(), image.getHeight());
        // Walks backwards so removing an element does not skip the next one.
        for (int i = instances.size() - 1; i >= 0; i--) {
            WeakReference ref = (WeakReference) instances.elementAt(i);
            if (null == ref.get())
                instances.removeElementAt(i);
        }
        instances.addElement(new WeakReference(this));

    }

    public static void setEnabled(boolean enabled) {
        SoundButton.enabled = enabled;
        if (enabled)
            AudioManager.getInstance().loopSample("/snd/theme.mp3");
        else
            AudioManager.getInstance().stopAll();

        String res = enabled ? "/img/b_sound.png" : "/img/b_sound_off.png";
        image = ImageManager.getImage(res);
        // Swaps the image on every button still alive, pruning cleared references on the way.
        for (int i = instances.size() - 1; i >= 0; i--) {
            WeakReference ref = (WeakReference) instances.elementAt(i);
            SoundButton button = (SoundButton) ref.get();
            if (null != button)
                button.setImage(image, image.getWidth(), image.getHeight());
            else
                instances.removeElementAt(i);
        }
    }

    public static boolean enabled() {
        return enabled;
    }

    public static void flip() {
        setEnabled(!enabled);
    }

}
