package com.valtato.util;

import com.torvelia.BugsLinePuzzle_pro.Phone;

import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class TextTest {
    private static Font font;

    @BeforeClass
    public static void startPhone() {
        Phone.start();
        font = Font.getDefaultFont();
    }

    @Test
    public void splitReplaceAndTrimStart() {
        assertArrayEquals(new String[]{"a", "", "b", ""}, Strings.split("a, , b, ", ", "));
        assertArrayEquals(new String[]{""}, Strings.split("", ","));
        assertEquals("x-y-z", Strings.replace("x+y+z", "+", "-"));
        assertEquals("aaa", Strings.replace("a", "a", "aaa"));
        assertEquals("b \n", Strings.trimStart(" \t\r\nb \n"));
        assertEquals(" \t", Strings.trimStart(" \t"));
    }

    @Test
    public void textIsWrappedToTheWidthAtThePreferredSeparator() {
        String text = "one two,three,four\nfive";
        String[] lines = Strings.parseString(text, font.stringWidth("two,three,"), font,
                "\n".toCharArray(), new char[][]{" ".toCharArray(), ",".toCharArray()});
        assertArrayEquals(new String[]{"one ", "two,three,", "four\n", "five"}, lines);
        String[] noSeparator = Strings.parseString("abcdef", font.stringWidth("abc"), font, null, null);
        assertArrayEquals(new String[]{"abc", "def"}, noSeparator);
    }

    @Test
    public void scrollTextWrapsAndScrollsByDraggingWithinItsTextsHeight() {
        ScrollText text = new ScrollText(font, 10, 20, 60, font.getHeight() * 2, "one two three four five six seven");
        String[] lines = (String[]) Phone.field(text, "lines");
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], true, font.stringWidth(lines[i].trim()) <= 60 - text.getScrollWidth());
            all.append(lines[i]);
        }
        assertEquals(text.getText(), all.toString());
        int max = lines.length * font.getHeight() - text.getHeight();

        assertEquals(false, text.pointerPressed(5, 25));
        assertEquals(true, text.pointerPressed(30, 20 + text.getHeight()));
        for (int y = 20 + text.getHeight(); y >= 20; y--) text.pointerDragged(30, y);
        assertEquals("a drag in many steps scrolls as far as in one", (int) (0.2 * text.getHeight()), scroll(text));
        text.pointerDragged(30, 20 - 10000);
        assertEquals("a drag outside stops the scrolling", (int) (0.2 * text.getHeight()), scroll(text));
        for (int i = 0; i < 100; i++) {
            text.pointerPressed(30, 20 + text.getHeight());
            text.pointerDragged(30, 20);
        }
        assertEquals(max, scroll(text));
        assertEquals(true, text.pointerReleased(30, 20));
    }

    private static int scroll(ScrollText text) {
        return ((Integer) Phone.field(text, "scrollPosition")).intValue();
    }
}
