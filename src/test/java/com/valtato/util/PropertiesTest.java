package com.valtato.util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PropertiesTest {

    @Test
    public void readsKeyValueLinesWithTypedReads() throws IOException {
        Properties p = new Properties("/test.properties");
        assertEquals("Bugs Line", p.get("name"));
        assertEquals(42, p.getInt("count"));
        assertEquals(255, p.getInt("hex", 16));
        assertEquals(0x42, p.getIntOrElse("count", 16, 0));
        assertEquals(7, p.getIntOrElse("missing", 7));
        assertTrue(p.getBoolean("flag"));
        assertFalse(p.getBooleanOrElse("missing", false));
        assertEquals("x", p.getOrElse("missing", "x"));
        assertNull(p.tryGet("# the game's kind of settings"));
        try {
            p.get("missing");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            p.getInt("bad");
            fail();
        } catch (NumberFormatException e) {
            assertTrue(e.getMessage().indexOf("\"bad\"") >= 0);
        }
    }

    @Test
    public void aLineWithoutEqualsOrARepeatedKeyIsAnError() {
        String[] files = {"/bad_line.properties", "/repeated.properties"};
        for (int i = 0; i < files.length; i++) {
            try {
                new Properties(files[i]);
                fail(files[i]);
            } catch (IOException e) {
                assertTrue(e.getMessage(), e.getMessage().indexOf(files[i]) >= 0);
            }
        }
    }

    @Test
    public void mergeWithAndWithoutOverride() throws IOException {
        Properties p = new Properties("/test.properties"), other = new Properties("/other.properties");
        assertEquals("Other", p.merge(other).get("name"));
        assertEquals("Bugs Line", p.merge(other, false).get("name"));
        assertEquals(1, p.merge(other, false).getInt("extra"));
        assertEquals(42, p.merge(other).getInt("count"));
    }

    @Test
    public void theSerializerReadsBackWhatItWrote() throws IOException {
        Properties p = new Properties("/test.properties");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Properties.getSerializer().serialize(p, new DataOutputStream(bytes));
        Properties back = (Properties) Properties.getSerializer().deserialize(
                new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        int keys = 0;
        for (java.util.Enumeration e = p.keys(); e.hasMoreElements(); keys++) {
            String key = (String) e.nextElement();
            assertEquals(p.get(key), back.get(key));
        }
        assertEquals(5, keys);
    }
}
