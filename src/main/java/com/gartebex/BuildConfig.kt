package com.gartebex

/**
 * Build settings that the build script would generate; values from AppBuildConfig and the
 * defaults the map code falls back to.
 */
object BuildConfig {
    @JvmField val BUILD_MODE: String? = "release"

    const val TILE_YANDEX_SIZE_PIXELS = 256
    const val TILE_YANDEX_MAX_ZOOM_LEVEL = 20
    const val TILE_YANDEX_MIN_ZOOM_LEVEL = 1

    const val DEFAULT_GOOGLE_MAP_ZOOM = 17.0
    const val DEFAULT_OSM_MAP_ZOOM = 19.0
    /**
     * The OSM zoom range, 1 to 20, is the same as the Yandex tile range above.
     */
    const val MIN_ZOOM_LEVEL_OSM = 1.0
    const val MAX_ZOOM_LEVEL_OSM = 20.0

    /** Metres a new fix must be away from the kept one before it replaces it. */
    const val DISTANCE_DIFFERENT_FOR_SEND_LOCATION = 50.0

    @JvmField val availableLanguages: Array<String> = AppBuildConfig.LANGUAGE_CODES
    @JvmField val defaultLatLon: Array<Double> = AppBuildConfig.DEFAULT_LOCATION

    /** State ids in which the payment method of a running order may change. */
    @JvmField val changePaymentMethodStatusCode: IntArray = intArrayOf(1, 2, 7, 3, 4, 6)

    @JvmField val menuTitles: IntArray = intArrayOf()
    @JvmField val menuImages: IntArray = intArrayOf()
    @JvmField val menuLinks: IntArray = intArrayOf()

    /**
     * Boxed copies of the Yandex tile constants for callers that take nullable Ints; as set here
     * they are never null.
     */
    @JvmField val minZoom: Int? = TILE_YANDEX_MIN_ZOOM_LEVEL
    @JvmField val maxZoom: Int? = TILE_YANDEX_MAX_ZOOM_LEVEL
    @JvmField val tileSize: Int? = TILE_YANDEX_SIZE_PIXELS
}
