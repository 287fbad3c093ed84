package com.valtato.util;

import com.torvelia.BugsLinePuzzle_pro.Phone;

import org.junit.Test;

import javax.microedition.lcdui.Image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class ImageManagerTest {

    @Test
    public void loadsAnImageOnceAndHandsBackTheSameOne() {
        Phone.start();
        Image bug = ImageManager.getImage("/img/p2.png");
        assertEquals(30, bug.getWidth());
        assertSame(bug, ImageManager.getImage("/img/p2.png"));
        try {
            ImageManager.getImage("/img/missing.png");
            fail();
        } catch (UnknownImageFormat e) {
            assertEquals("/img/missing.png", e.getMessage());
        }
    }
}
