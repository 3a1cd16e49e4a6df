/*
 * Holds one cached option as a binaryprefs Persistable. Fields are written and read as a plain
 * sequence (key, timestamp, title, enabled), so both methods must keep that same order.
 */
package com.gartebex.cache

class CachedOption(
    var key: String? = null,
    var timestamp: Long? = null,
    var title: String? = null,
    var enabled: Boolean? = null
) : com.ironz.binaryprefs.serialization.serializer.persistable.Persistable {

    override fun deepClone(): com.ironz.binaryprefs.serialization.serializer.persistable.Persistable = CachedOption(key, timestamp, title, enabled)

    override fun readExternal(reader: com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput) {
        // orEmpty turns a null key into an empty string, so key is never null after a read.
        key = reader.readString().orEmpty()
        timestamp = reader.readLong()
        title = reader.readString()
        enabled = reader.readBoolean()
    }

    override fun writeExternal(writer: com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput) {
        writer.writeString(key)
        // A null timestamp is written as 0 and a null enabled as false, so after a round trip they
        // come back as 0 and false, not null.
        writer.writeLong(timestamp ?: 0)
        writer.writeString(title)
        writer.writeBoolean(enabled ?: false)
    }
}
