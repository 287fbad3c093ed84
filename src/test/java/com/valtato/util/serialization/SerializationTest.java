/*
 * Runs each value through a serializer's serialize into an in-memory byte stream and back through
 * deserialize, then checks that the result equals the original and that the read used up every
 * written byte. Strings, an array of strings and a Hashtable of strings each take this round trip.
 */
package com.valtato.util.serialization;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SerializationTest {

    private static Object roundTrip(Serializer serializer, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        serializer.serialize(value, new DataOutputStream(bytes));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        Object back = serializer.deserialize(in);
        // A read past the value must give -1, so a deserializer that stops short of what serialize
        // wrote fails here even when the value it returns compares equal.
        assertEquals("all that was written is read", -1, in.read());
        return back;
    }

    @Test
    public void stringsArraysAndHashtablesAreReadBack() throws IOException {
        assertEquals("bug", roundTrip(new StringSerializer(), "bug"));
        // A null string must come back as null from the no-argument StringSerializer.
        assertNull(roundTrip(new StringSerializer(), null));
        assertEquals("bug", roundTrip(new StringSerializer(false), "bug"));

        Object[] arr = {"a", null, "c"};
        // The null in the middle must survive too, since assertArrayEquals compares element by
        // element.
        assertArrayEquals(arr, (Object[]) roundTrip(new ArraySerializer(new StringSerializer()), arr));

        Hashtable table = new Hashtable();
        table.put("level", "3");
        table.put("sound", "on");
        // Hashtable equality compares entries, not order, so the order in which the table's
        // entries are written does not matter here.
        assertEquals(table, roundTrip(new HashtableSerializer(new StringSerializer(false), new StringSerializer()), table));
    }
}
