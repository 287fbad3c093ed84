package com.valtato.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TimerThreadTest {

    @Test
    public void runsItsActionEveryIntervalUntilCancelled() throws InterruptedException {
        final int[] runs = new int[1];
        TimerThread timer = new TimerThread(new Runnable() {
            public void run() {
                runs[0]++;
            }
        }, 20);
        timer.start();
        Thread.sleep(300);
        timer.cancel();
        timer.join(1000);
        assertFalse(timer.isAlive());
        int count = runs[0];
        assertTrue(count + " runs", count >= 5 && count <= 17);
        Thread.sleep(100);
        assertEquals(count, runs[0]);

        TimerThread cancelledAtOnce = new TimerThread(timer.action, 20);
        cancelledAtOnce.start();
        cancelledAtOnce.cancel();
        cancelledAtOnce.join(1000);
        assertFalse(cancelledAtOnce.isAlive());
    }
}
