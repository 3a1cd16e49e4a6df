package com.gartebex.cache

/**
 * Cached entry; null timestamp and enabled are written as 0 and false, so after a reload they are
 * never null.
 */
class CachedOption(
    var key: String? = null,
    var timestamp: Long? = null,
    var title: String? = null,
    var enabled: Boolean? = null
) : f.e.a.n.b.m.a {

    override fun E(): f.e.a.n.b.m.a = CachedOption(key, timestamp, title, enabled)

    override fun k(reader: f.e.a.n.b.m.c.a) {
        // A missing key is read back as an empty string, not null.
        key = reader.f().orEmpty()
        timestamp = reader.e()
        title = reader.f()
        enabled = reader.c()
    }

    override fun w(writer: f.e.a.n.b.m.c.b) {
        writer.f(key)
        writer.e(timestamp ?: 0)
        writer.f(title)
        writer.c(enabled ?: false)
    }
}
