/*
 * Runs a given action repeatedly on its own thread at a fixed rate of interval milliseconds, timed
 * from one start time rather than from the end of each run, until cancel is called. The volatile
 * running flag is checked only before each run, so cancelling stops the next run but does not cut
 * short a wait already under way.
 */
package com.valtato.util;

public class TimerThread extends Thread {

    Runnable action;
    int interval;

    volatile boolean running = true;

    /**
     * @param action     a runnable object
     * @param interval - milliseconds
     */
    public TimerThread(Runnable action, int interval) {
        if (action == null)
            throw new IllegalArgumentException();

        this.action = action;
        this.interval = interval;
    }

    public void run() {
        long taskTime = System.currentTimeMillis();
        for (; ; ) {
            if (!running()) return;
            runAction();

            long curTime = System.currentTimeMillis();
            // The next target comes from the previous target, not from now: with a 100 ms interval
            // and a 30 ms action starting at 0, the target is 100 and the thread sleeps 70 ms.
            taskTime += interval;
            long delay = taskTime - curTime;

            // interruptable pending
            do {
                // Interrupts are swallowed and the wait resumes until the target time passes, so
                // only cancel ends the loop.
                try {
                    if (delay > 0) {
                        sleep(delay);
                    } else {
                        sleep(1);
                        // When the action overran, for example target 100 reached at 250, the
                        // missed runs are dropped and the next target becomes 350.
                        taskTime = curTime;
                    }
                } catch (InterruptedException ie) {
                }
            } while (taskTime > System.currentTimeMillis());
        }
    }


    private synchronized void runAction() {

        action.run();
    }

    /**
     * Because it is synchronized like runAction, cancel waits for an action in progress to finish
     * before it returns.
     */
    public synchronized void cancel() {
        running = false;
    }

    private boolean running() {
        return running;
    }

}
