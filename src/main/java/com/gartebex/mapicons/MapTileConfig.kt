/*
 * Builds an osmdroid online tile source from one of two hard-coded URL templates and keeps the
 * chosen settings in this object's shared fields. createTileSource picks the template, zoom range
 * and tile size from the flag, checks the template, and wraps it in TileSource. getTileSource
 * repeats the same steps with the flag stored last. TileSource reads maxZoom from this object each
 * time it forms a tile URL, so a later createTileSource call changes the URLs of sources that were
 * already built.
 */
package com.gartebex.mapicons

import com.gartebex.BuildConfig

import org.osmdroid.util.MapTileIndex

import kotlin.math.min

object MapTileConfig {

    private var tileUrlTemplate = "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png"
    private var minZoom = 1
    private var maxZoom = 20
    private var tileSize = 256
    private var attribution = "© OpenStreetMap contributors"
    private var customSource: Boolean? = null


    fun createTileSource(customSource: Boolean?): org.osmdroid.tileprovider.tilesource.ITileSource? {
        // The flag is stored so getTileSource can rebuild with the same choice. Before the first
        // call it is null, which takes the first branch below.
        this.customSource = customSource

        if (customSource == true || customSource == null) {
            tileUrlTemplate = "https://tile0.maps.2gis.com/tiles?x={x}&y={y}&z={z}"
            minZoom = BuildConfig.minZoom ?: 1
            maxZoom = BuildConfig.maxZoom ?: 20
            tileSize = BuildConfig.tileSize ?: 256
            attribution = "© OpenStreetMap contributors"
        } else {
            tileUrlTemplate = "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png"
            minZoom = 1
            maxZoom = 20
            tileSize = 256
            attribution = "© OpenStreetMap contributors"
        }
        // An empty template, or one lacking any of {x}, {y} or {z}, yields null, and the function
        // then returns null instead of a source.
        val baseUrl = if (tileUrlTemplate.isEmpty()) {
            null
        } else if (!tileUrlTemplate.contains("{x}")) {
            null
        } else if (!tileUrlTemplate.contains("{y}")) {
            null
        } else if (!tileUrlTemplate.contains("{z}")) {
            null
        } else if (tileUrlTemplate.last() == '/') {
            // шаблон, оканчивающийся на '/', дополняется адресом сервера
            "https://map-server.example" + ":444$tileUrlTemplate"
        } else {
            tileUrlTemplate
        }

        // The source name depends only on the flag: "osm" for false or null, "yandex" for true.
        return baseUrl?.let {
            TileSource(
                baseUrl, if (customSource == false || customSource == null) {
                    "osm"
                } else {
                    "yandex"
                }, minZoom, maxZoom, tileSize, "",
                arrayOf(baseUrl), attribution, this, customSource
            )
        }
    }

    fun getTileSource(): org.osmdroid.tileprovider.tilesource.ITileSource? {
        return createTileSource(customSource)
    }

    class TileSource(
        url: String, name: String,
        min: Int, max: Int,
        tileSize: Int, fileEnding: String,
        temp: Array<String>, copyright: String,
        config: MapTileConfig, customSource: Boolean?
    ) : org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase(name, min, max, tileSize, fileEnding, temp, copyright) {
        override fun getTileURLString(pTileIndex: Long): String {
            // Zoom is capped by the shared maxZoom: with maxZoom 20, a tile at zoom 22 gets z=20
            // in its URL.
            val zoom = min(MapTileIndex.getZoom(pTileIndex), MapTileConfig.maxZoom)
            return getBaseUrl()
                .replace("{z}", zoom.toString())
                .replace("{x}", MapTileIndex.getX(pTileIndex).toString())
                .replace("{y}", MapTileIndex.getY(pTileIndex).toString())
        }
    }

}
