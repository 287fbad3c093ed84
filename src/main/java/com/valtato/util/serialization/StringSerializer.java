/*
 * Writes a string with writeUTF, preceded by a presence flag when nullable; reader and writer must
 * use the same nullable setting, because the two layouts differ.
 */
package com.valtato.util.serialization;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringSerializer implements Serializer {
    private final boolean nullable;

    /**
     * @param nullable - if true, can handle nulls
     */
    public StringSerializer(boolean nullable) {
        this.nullable = nullable;
    }

    /**
     * Default is nullable string
     */
    public StringSerializer() {
        this(true);
    }

    public void serialize(Object object, DataOutput out) throws IOException {
        String s = (String) object;
        if (nullable) {
            // For a null string only the false flag is written.
            out.writeBoolean(s != null);
            if (s==null) return;
        }
        // writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
        out.writeUTF(s);
    }
    public Object deserialize(DataInput in) throws IOException {
        if (nullable && !in.readBoolean()) return null;
        return in.readUTF();
    }
}
