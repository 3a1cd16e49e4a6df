package com.gartebex.map.tiles.config

// ENUM для типа карты
enum class MapProvider {
    // Google Maps
    GOOGLE,

    // OpenStreetMap
    OSM,

    // Пока не выбрано
    NONE;
}
