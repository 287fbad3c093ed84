/*
 * Stand-in for the com.am purchase library's listener interface.
 */
package com.am.blockapplib.main;

public interface BlockerListener {
    void onAppUnlock();

    void onBlockerShow();

    void onBlockerHide();
}
