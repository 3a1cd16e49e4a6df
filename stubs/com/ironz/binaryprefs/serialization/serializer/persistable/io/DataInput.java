// Stand-in for Binaryprefs' DataInput: what a Persistable reads its fields from, in the order they were written.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

/**
 * Binaryprefs' DataInput has more reads, such as readFloat and readDouble.
 */
public interface DataInput {
    boolean readBoolean();

    int readInt();

    long readLong();

    String readString();
}
