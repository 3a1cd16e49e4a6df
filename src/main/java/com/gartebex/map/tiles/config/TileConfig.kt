package com.gartebex.map.tiles.config

import com.gartebex.map.tiles.MapType

/**
 * Объект конфигурации tile-источников и параметров карты.
 * <p>
 * Позволяет задавать различные параметры (минимальный/максимальный зум, размер плитки и пр.)
 * для стандартных и Yandex-карт, а также задавать общие настройки для OSM.<br/>
 * После установки параметров их нужно проверить на корректность с помощью метода [validate].
 */
object TileConfig {

    // -------------------------------------------------------------------------
    // 1) Поля для "стандартной" (DEFAULT / OSM)
    // -------------------------------------------------------------------------
    var defaultTileSource: String? = null
        /**
         * Every field here has a private setter, so outside code can change it only through the
         * set* methods below. Each of those methods returns TileConfig so calls can be chained.
         */
        private set
    var tileMinZoomLevel: Int? = null
        private set
    var tileMaxZoomLevel: Int? = null
        private set
    var tilePixels: Int? = null
        private set
    var tileCopyright: String? = null
        private set

    // -------------------------------------------------------------------------
    // 2) Поля для Yandex
    // -------------------------------------------------------------------------
    var yandexTileSource: String? = null
        /**
         * The Yandex fields may stay null. TileSourceFactory then falls back to the default field
         * for each one, but validate still requires all of them.
         */
        private set
    var tileMinZoomLevelYandex: Int? = null
        private set
    var tileMaxZoomLevelYandex: Int? = null
        private set
    var tilePixelsYandex: Int? = null
        private set
    var yandexTileCopyright: String? = null
        private set

    // -------------------------------------------------------------------------
    // 3) Общие параметры зума камеры карты
    // -------------------------------------------------------------------------
    /**
     * Минимально возможный уровень зума камеры.
     */
    var cameraZoomMin: Double = 17.0
        /**
         * Unlike the tile fields, the camera zoom bounds have non-null defaults of 17.0 and 19.0.
         * validate does not check them, so they apply even if setCameraZoomLevels is never called.
         */
        private set

    /**
     * Максимально возможный уровень зума камеры.
     */
    var cameraZoomMax: Double = 19.0
        private set

    // -------------------------------------------------------------------------
    // 4) Параметры OSM
    // -------------------------------------------------------------------------
    var minZoomLevelOsm: Double? = null
        /**
         * These stay null until setOsmZoomLevels is called, and validate fails while either one is
         * null.
         */
        private set
    var maxZoomLevelOsm: Double? = null
        private set

    // -------------------------------------------------------------------------
    // 5) REST-сервер, который может требоваться для преобразования tileSource
    // -------------------------------------------------------------------------
    var restServer: String? = null
        /**
         * TileSourceFactory prepends this value to any tile template starting with a slash, so it has
         * to be set before such a source is built.
         */
        private set

    // -------------------------------------------------------------------------
    // 6) Текущий тип карты
    // -------------------------------------------------------------------------
    var mapType: MapType = MapType.DEFAULT
        private set

    // -------------------------------------------------------------------------
    // Метод валидации всех обязательных настроек
    // -------------------------------------------------------------------------
    /**
     * Проверяет, что все обязательные поля установлены.
     * @throws IllegalArgumentException если что-то не настроено
     */
    fun validate() {
        // Проверяем DEFAULT-поля
        if (defaultTileSource.isNullOrEmpty()) {
            // Checks run in a fixed order and stop at the first missing value, so the message
            // names only one field even if several are unset. Only presence is checked; min/max
            // ordering and positive sizes are not.
            throw IllegalArgumentException("tileSource not initialized")
        }
        if (tileMinZoomLevel == null) {
            throw IllegalArgumentException("tileMinZoomLevel not initialized")
        }
        if (tileMaxZoomLevel == null) {
            throw IllegalArgumentException("tileMaxZoomLevel not initialized")
        }
        if (tilePixels == null) {
            throw IllegalArgumentException("tilePixels not initialized")
        }
        if (tileCopyright.isNullOrEmpty()) {
            throw IllegalArgumentException("tileCopyright not initialized")
        }

        // Проверяем Yandex-поля
        if (yandexTileSource.isNullOrEmpty()) {
            // validate requires the Yandex fields even when only the default map is used.
            throw IllegalArgumentException("tileSourceYandex not initialized")
        }
        if (tileMinZoomLevelYandex == null) {
            throw IllegalArgumentException("tileMinZoomLevelYandex not initialized")
        }
        if (tileMaxZoomLevelYandex == null) {
            throw IllegalArgumentException("tileMaxZoomLevelYandex not initialized")
        }
        if (tilePixelsYandex == null) {
            throw IllegalArgumentException("tilePixelsYandex not initialized")
        }
        if (yandexTileCopyright.isNullOrEmpty()) {
            throw IllegalArgumentException("tileCopyrightYandex not initialized")
        }

        // Проверяем параметры OSM
        if (minZoomLevelOsm == null) {
            throw IllegalArgumentException("minZoomLevelOsm not initialized")
        }
        if (maxZoomLevelOsm == null) {
            throw IllegalArgumentException("maxZoomLevelOsm not initialized")
        }

        // RestServer тоже проверим
        if (restServer.isNullOrEmpty()) {
            throw IllegalArgumentException("restServer not initialized")
        }
    }

    // -------------------------------------------------------------------------
    // Методы-сеттеры, которые обновляют параметры
    // -------------------------------------------------------------------------
    /**
     * Задаёт (или переопределяет) минимальный/максимальный уровень зума камеры.
     *
     * @param min Минимальный уровень зума камеры
     * @param max Максимальный уровень зума камеры
     */
    fun setCameraZoomLevels(
        min: Double,
        max: Double
    ): TileConfig {
        // Both values are stored as given with no check that min does not exceed max.
        cameraZoomMin = min
        cameraZoomMax = max
        return TileConfig
    }

    /**
     * Параметры OSM.
     */
    fun setOsmZoomLevels(
        min: Double,
        max: Double
    ): TileConfig {
        // As with the camera bounds, min and max are stored without any ordering check.
        minZoomLevelOsm = min
        maxZoomLevelOsm = max
        return TileConfig
    }

    /**
     * Настройка tile-серверов
     * (стандартный и Yandex).
     */
    fun setTileSources(
        defaultTileSource: String,
        yandexTileSource: String
    ): TileConfig {
        // Any string is accepted here. Placeholders are checked only later, in TileSourceFactory,
        // which returns null for a template lacking {x}, {y} or {z}.
        this.defaultTileSource = defaultTileSource
        this.yandexTileSource = yandexTileSource
        return TileConfig
    }

    /**
     * Задаёт минимальные уровни зума
     * для стандартной и Yandex-карт.
     */
    fun setTileMinZoomLevels(
        minStd: Int,
        minYandex: Int
    ): TileConfig {
        // Each pair setter writes the default and Yandex values together, so neither can be
        // changed alone.
        tileMinZoomLevel = minStd
        tileMinZoomLevelYandex = minYandex
        return TileConfig
    }

    /**
     * Задаёт максимальные уровни зума (Std и Yandex).
     */
    fun setTileMaxZoomLevels(
        maxStd: Int,
        maxYandex: Int
    ): TileConfig {
        tileMaxZoomLevel = maxStd
        tileMaxZoomLevelYandex = maxYandex
        return TileConfig
    }

    /**
     * Размер плитки (в пикселях) для стандартной и Yandex-карт.
     */
    fun setTilePixels(
        pixelsStd: Int,
        pixelsYandex: Int
    ): TileConfig {
        tilePixels = pixelsStd
        tilePixelsYandex = pixelsYandex
        return TileConfig
    }

    /**
     * Авторские права для стандартной и Yandex-карт.
     */
    fun setTileCopyrights(
        defaultTileCopyright: String,
        yandexTileCopyright: String
    ): TileConfig {
        tileCopyright = defaultTileCopyright
        this.yandexTileCopyright = yandexTileCopyright
        return TileConfig
    }

    /**
     * REST-сервер, на который могут указывать некоторые tile-источники.
     */
    fun setRestServer(restServer: String): TileConfig {
        // An empty string is stored as is, and validate then fails on it.
        this.restServer = restServer
        return TileConfig
    }
}
