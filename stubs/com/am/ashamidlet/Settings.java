/*
 * Stand-in for the com.am framework's settings: the values come from /settings.txt
 * in the game's resources (key=value lines).
 */
package com.am.ashamidlet;

import com.valtato.util.Properties;

import java.io.IOException;

public class Settings {
    private static Properties settings;

    private Settings() {
    }

    public static synchronized String get(String key) {
        if (settings == null) {
            try {
                settings = new Properties("/settings.txt");
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        return settings.get(key);
    }
}
