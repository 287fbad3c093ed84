/*
 * Stand-in for the com.am framework's localisation: texts from /l10n/LANGUAGE.txt in the
 * game's resources (key=value lines, \n for a line break), for the phone's language,
 * or /l10n/en.txt where there is no file for it.
 */
package com.am.activity.tools;

import com.valtato.util.Properties;
import com.valtato.util.Strings;

import java.io.IOException;

public class L10n {
    private static Properties strings;

    private L10n() {
    }

    /** @return the text for the key, or the key itself where the strings file has none */
    public static String get(String key) {
        return Strings.replace(strings().getOrElse(key, key), "\\n", "\n");
    }

    public static int getID() {
        return strings().getInt("ID");
    }

    private static synchronized Properties strings() {
        if (strings == null) {
            String locale = System.getProperty("microedition.locale");
            String name = "/l10n/" + (locale == null || locale.length() < 2 ? "en" : locale.substring(0, 2)) + ".txt";
            try {
                strings = new Properties(L10n.class.getResourceAsStream(name) != null ? name : "/l10n/en.txt");
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        return strings;
    }
}
