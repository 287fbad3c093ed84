/*
 * Writes an array as an int length followed by each element through a single element serializer,
 * and reads it back in the same layout.
 */
package com.valtato.util.serialization;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ArraySerializer implements Serializer {
    private final Serializer elementSerializer;

    public ArraySerializer(Serializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    public Object deserialize(DataInput in) throws IOException {
        final int length = in.readInt();
        // This always yields an Object[], whatever array type was written, and a negative length
        // read from the stream makes this allocation throw NegativeArraySizeException.
        final Object array[] = new Object[length];
        for (int i=0; i<length; ++i) {
            array[i] = elementSerializer.deserialize(in);
        }

        return array;
    }

    public void serialize(Object object, DataOutput out) throws IOException {
        // Primitive arrays such as int[] fail this cast with ClassCastException.
        final Object array[] = (Object[]) object;

        out.writeInt(array.length);
        for (int i=0; i<array.length; ++i) {
             elementSerializer.serialize(array[i],out);
        }
    }
}
