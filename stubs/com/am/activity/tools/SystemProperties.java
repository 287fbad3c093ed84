/*
 * Stand-in for the com.am framework's device check: an Asha phone reports a Nokia platform.
 */
package com.am.activity.tools;

public class SystemProperties {
    private SystemProperties() {
    }

    public static boolean isAsha() {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.startsWith("Nokia");
    }
}
