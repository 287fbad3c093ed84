package com.valtato.util;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageManager {
    private static final Hashtable images = new Hashtable();

    private ImageManager() {
    }

    /**
     * Loads the image resource on the first call; later calls hand back the same Image.
     */
    public static synchronized Image getImage(String name) {
        Image image = (Image) images.get(name);
        if (image == null) {
            try {
                image = Image.createImage(name);
            } catch (IOException e) {
                throw new UnknownImageFormat(name);
            }
            images.put(name, image);
        }
        return image;
    }
}
