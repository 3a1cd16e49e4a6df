/*
 * Holds one cached record as a binaryprefs Persistable. writeExternal and readExternal walk the
 * fields in the same order (key, rank, title, subtitle, note), and a read depends on that order
 * matching.
 */
package com.gartebex.cache

/**
 * rank defaults to -1 when the record is built without one.
 */
class CachedRecord(
    var key: String? = null,
    var rank: Int = -1,
    var title: String? = null,
    var subtitle: String? = null,
    var note: String? = null
) : com.ironz.binaryprefs.serialization.serializer.persistable.Persistable {

    /**
     * The copy is a new instance built from the same field values. The strings are shared between
     * the two, since String is immutable.
     */
    override fun deepClone(): com.ironz.binaryprefs.serialization.serializer.persistable.Persistable = CachedRecord(key, rank, title, subtitle, note)

    override fun readExternal(reader: com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput) {
        key = reader.readString()
        rank = reader.readInt()
        title = reader.readString()
        subtitle = reader.readString()
        note = reader.readString()
    }

    override fun writeExternal(writer: com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput) {
        writer.writeString(key)
        writer.writeInt(rank)
        writer.writeString(title)
        writer.writeString(subtitle)
        writer.writeString(note)
    }
}
