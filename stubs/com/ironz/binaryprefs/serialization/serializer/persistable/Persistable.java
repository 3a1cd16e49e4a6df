// Stand-in for Binaryprefs' Persistable: an object that writes itself to and reads itself from the preference store.
package com.ironz.binaryprefs.serialization.serializer.persistable;

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

public interface Persistable {
    void writeExternal(DataOutput out);

    void readExternal(DataInput in);

    Persistable deepClone();
}
