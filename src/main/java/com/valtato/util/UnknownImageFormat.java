/*
 * Unchecked exception, a subclass of IllegalStateException, with an optional message.
 */
package com.valtato.util;

public class UnknownImageFormat extends IllegalStateException{
    public UnknownImageFormat() {
    }

    public UnknownImageFormat(String s) {
        super(s);
    }

}
