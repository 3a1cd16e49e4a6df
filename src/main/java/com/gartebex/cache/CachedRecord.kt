package com.gartebex.cache

/**
 * Cached entry whose read order in k must match the write order in w field for field, or fields
 * shift on load.
 */
class CachedRecord(
    var key: String? = null,
    var rank: Int = -1,
    var title: String? = null,
    var subtitle: String? = null,
    var note: String? = null
) : f.e.a.n.b.m.a {

    /**
     * Returns a new instance with the same field values.
     */
    override fun E(): f.e.a.n.b.m.a = CachedRecord(key, rank, title, subtitle, note)

    override fun k(reader: f.e.a.n.b.m.c.a) {
        key = reader.f()
        rank = reader.d()
        title = reader.f()
        subtitle = reader.f()
        note = reader.f()
    }

    override fun w(writer: f.e.a.n.b.m.c.b) {
        writer.f(key)
        writer.d(rank)
        writer.f(title)
        writer.f(subtitle)
        writer.f(note)
    }
}
