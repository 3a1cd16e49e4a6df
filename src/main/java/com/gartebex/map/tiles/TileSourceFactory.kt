package com.gartebex.map.tiles

import com.gartebex.map.tiles.config.TileConfig
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

/**
 * Класс для создания источника тайлов (tile source)
 * с использованием конфигурационных данных типа карты
 *
 * @property tileSourceType определяет тип используемой карты (YANDEX, DEFAULT)
 * и соответствующую конфигурационную информацию для tile-источника
 * @property tileSource строка, описывающая источник тайлов; используется в формировании URL-адреса
 * @property tileMinZoom минимальный уровень масштабирования (zoom) для тайлов
 * @property tileMaxZoom максимальный уровень масштабирования (zoom) для тайлов
 * @property tilePixels размер тайла по одной стороне (в пикселях)
 * @property tileCopyright строка, содержащая информацию об авторских правах
 */
class TileSourceFactory(private val tileSourceType: MapType) {

    /**
     * These start-up values matter only until createTileSource runs, because each call overwrites
     * all five from TileConfig.
     */
    private var tileSource: String? = TileConfig.defaultTileSource
    private var tileMinZoom: Int? = TileConfig.tileMinZoomLevel
    private var tileMaxZoom: Int? = TileConfig.tileMaxZoomLevel
    private var tilePixels: Int? = TileConfig.tilePixels
    private var tileCopyright: String? = TileConfig.tileCopyright

    /**
     * Создаёт экземпляр [ITileSource] с нужными параметрами
     * (имя, URL-шаблоны и границы масштабирования) для текущего [tileSourceType].
     *
     * @return экземпляр [ITileSource] или `null`, если какие-либо данные не инициализированы
     */
    fun createTileSource(): ITileSource? {

        // 1) Инициализация полей в зависимости от tileSourceType
        if (tileSourceType == MapType.YANDEX) {
            // A null Yandex value falls back to the matching default field. The zoom and pixel
            // fields are merged one by one, so Yandex and default values can be mixed.
            tileSource = TileConfig.yandexTileSource ?: TileConfig.defaultTileSource
            tileMinZoom = TileConfig.tileMinZoomLevelYandex ?: TileConfig.tileMinZoomLevel
            tileMaxZoom = TileConfig.tileMaxZoomLevelYandex ?: TileConfig.tileMaxZoomLevel
            tilePixels = TileConfig.tilePixelsYandex ?: TileConfig.tilePixels
            tileCopyright = TileConfig.yandexTileCopyright ?: TileConfig.tileCopyright

            // Если yandexTileCopyright пуста — используем tileCopyright
            if (TileConfig.yandexTileCopyright.isNullOrEmpty()) {
                tileCopyright = TileConfig.tileCopyright
            }
        } else {
            // Иные (или стандартные) варианты считаем DEFAULT
            tileSource = TileConfig.defaultTileSource
            // Any type other than YANDEX, including DEFAULT, reads only the default fields and
            // ignores the Yandex ones.
            tileMinZoom = TileConfig.tileMinZoomLevel
            tileMaxZoom = TileConfig.tileMaxZoomLevel
            tilePixels = TileConfig.tilePixels
            tileCopyright = TileConfig.tileCopyright
        }

        // 2) Проверка на инициализированность tile-источника
        if (tileMinZoom == null || tileMaxZoom == null || tilePixels == null) return null
        // The property is copied to a local val so the null and emptiness checks below smart-cast
        // it; a mutable property cannot be smart-cast.
        val source = tileSource
        if (source.isNullOrEmpty()
            || !source.contains("{x}")
            || !source.contains("{y}")
            || !source.contains("{z}")
        ) return null

        // 3) Если строка начинается со слеша, добавим в начало restServer
        val localTileSource = if (source.first() == '/') {
            // A template starting with a slash is prefixed with restServer. The placeholder check
            // above ran on the unprefixed string, so the prefix itself is never checked for
            // placeholders.
            TileConfig.restServer + source
        } else {
            // Any other template is used as given, including one that is already an absolute URL.
            source
        }

        // 4) Сборка (создание) UrlTileSource
        return UrlTileSource(
            mapName = tileSourceType.mapName,
            minZoom = tileMinZoom!!,
            maxZoom = tileMaxZoom!!,
            tileSizePixels = tilePixels!!,
            imageFilenameEnding = "",
            serverArray = arrayOf(localTileSource),
            copyright = tileCopyright,
            tilePixels = tilePixels!!,
            tileMaxZoom = tileMaxZoom!!,
            tileMinZoom = tileMinZoom!!,
            tileSourceRaw = localTileSource
        )
    }

    /**
     * Вложенный класс, расширяющий [OnlineTileSourceBase]
     * для формирования конкретных URL-шаблонов.
     */
    class UrlTileSource internal constructor(
        mapName: String,
        minZoom: Int,
        maxZoom: Int,
        tileSizePixels: Int,
        imageFilenameEnding: String,
        serverArray: Array<out String>,
        copyright: String?,
        tilePixels: Int,
        tileMaxZoom: Int,
        tileMinZoom: Int,
        tileSourceRaw: String
    ) : OnlineTileSourceBase(
        /* name = */ mapName,
        /* minZoom = */ minZoom,
        /* maxZoom = */ maxZoom,
        /* tileSizePixels = */ tileSizePixels,
        /* imageFilenameEnding = */ imageFilenameEnding,
        /* baseUrl = */ serverArray,
        copyright
    ) {

        /**
         * Переопределяем метод, который используется для формирования
         * конечного URL-адреса тайла.
         */
        override fun getTileURLString(pTile: Long): String {
            // The placeholders are replaced by plain text substitution, so a template may put {z},
            // {x} and {y} in any order and may repeat them.
            val baseUrl = getBaseUrl()
            // For example, zoom 12, x 2345 and y 1234 turn "{z}/{x}/{y}" into "12/2345/1234".
            return baseUrl.replace("{z}", MapTileIndex.getZoom(pTile).toString())
                .replace("{x}", MapTileIndex.getX(pTile).toString())
                .replace("{y}", MapTileIndex.getY(pTile).toString())
        }
    }
}
