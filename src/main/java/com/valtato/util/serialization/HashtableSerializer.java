/*
 * Stores a Hashtable as an int entry count followed by key-value pairs, each half written through
 * its own serializer, and rebuilds a Hashtable from that layout. Pairs are written in the table's
 * enumeration order, so that order is not fixed.
 */
package com.valtato.util.serialization;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/** Пока только string to string
 *
 */
public class HashtableSerializer implements Serializer {
    private final Serializer keySerializer;
    private final Serializer valueSerializer;

    public HashtableSerializer(Serializer keySerializer,Serializer valueSerializer) {
        if (keySerializer == null || valueSerializer==null)
            throw new NullPointerException();

        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    public void serialize(Object object, DataOutput out) throws IOException {
        final Hashtable h = (Hashtable) object;
        int size = h.size();
        out.writeInt(size);
        for (Enumeration e = h.keys(); e.hasMoreElements(); ) {
            final Object key =  e.nextElement();
            final Object value = h.get(key);
            keySerializer.serialize(key,out);
            valueSerializer.serialize(value,out);
            // Counts down once per written entry, and a mismatch with the starting size throws
            // only after the entries are already written.
            size--;
        }
        if (size!=0) throw new IllegalStateException();

    }

    public Object deserialize(DataInput in) throws IOException {
        Hashtable h = new Hashtable();
        int size = in.readInt();
        // A count of zero or below yields an empty table, and a repeated key keeps its last value.
        while (size>0) {
            Object k = keySerializer.deserialize(in);
            Object v = valueSerializer.deserialize(in);
            // Hashtable rejects nulls, so a serializer that can return null, such as a nullable
            // StringSerializer, makes this put throw NullPointerException.
            h.put(k,v);
            size--;
        }
        return h;
    }

}
