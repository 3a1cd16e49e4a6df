// Stand-in for Binaryprefs' DataOutput: what a Persistable writes its fields to.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

/**
 * Binaryprefs' DataOutput has more writes, such as writeFloat and writeDouble.
 */
public interface DataOutput {
    void writeBoolean(boolean value);

    void writeInt(int value);

    void writeLong(long value);

    /** Null is written too, and read back as null. */
    void writeString(String value);
}
