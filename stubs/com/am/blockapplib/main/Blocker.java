/*
 * Stand-in for the com.am purchase library (billing), which can't be had. It answers unpaid:
 * no purchase is made here. Only a test's own call to purchase() makes it report one.
 */
package com.am.blockapplib.main;

public class Blocker {
    private BlockerListener listener;
    private boolean purchased;

    public void setBlockerListener(BlockerListener listener) {
        this.listener = listener;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** For tests only: reports a purchase and tells the listener the app is unlocked. */
    public void purchase() {
        purchased = true;
        if (listener != null) listener.onAppUnlock();
    }
}
