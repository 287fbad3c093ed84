/*
 * Converts objects to and from a binary stream; composite serializers chain these, so each
 * deserialize must read exactly what serialize wrote.
 */
package com.valtato.util.serialization;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Serializer {
    public void serialize(Object object, DataOutput out) throws IOException;
    public Object deserialize(DataInput in) throws IOException;
}
