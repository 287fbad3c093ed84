/*
 * Stand-in for the com.am framework's sound player: plays the named resources through
 * javax.microedition.media players, as the phone does. One loop plays at a time.
 */
package com.am.activity.tools;

import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class AudioManager {
    private static AudioManager instance;
    private Player loop;
    private final Vector samples = new Vector();

    private AudioManager() {
    }

    public static synchronized AudioManager getInstance() {
        if (instance == null) instance = new AudioManager();
        return instance;
    }

    public synchronized void loopSample(String resource) {
        close(loop);
        loop = play(resource, -1);
    }

    public synchronized void playSample(String resource) {
        for (int i = samples.size() - 1; i >= 0; i--) {
            Player sample = (Player) samples.elementAt(i);
            if (sample.getState() != Player.STARTED) {
                close(sample);
                samples.removeElementAt(i);
            }
        }
        Player sample = play(resource, 1);
        if (sample != null) samples.addElement(sample);
    }

    public synchronized void stopAll() {
        close(loop);
        loop = null;
        for (int i = 0; i < samples.size(); i++) close((Player) samples.elementAt(i));
        samples.removeAllElements();
    }

    private Player play(String resource, int loopCount) {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/mpeg");
            player.setLoopCount(loopCount);
            player.start();
            return player;
        } catch (Exception e) {
            System.out.println("Can't play " + resource + ": " + e);
            return null;
        }
    }

    private static void close(Player player) {
        if (player != null) player.close();
    }
}
