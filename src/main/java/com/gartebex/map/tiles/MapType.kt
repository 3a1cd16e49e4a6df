package com.gartebex.map.tiles

/**
 * Перечисление, определяющее тип используемой карты и содержимое tile-источника
 */
enum class MapType(val mapName: String) {
    /**
     * Карта от Yandex.
     * В фабрике параметры tile-источника берутся из *Yandex*-полей TileConfig.
     */
    YANDEX("Yandex"),

    /**
     * Стандартные настройки tile-источника (OpenStreetMap).
     * В фабрике используются стандартные поля TileConfig.
     */
    DEFAULT("OpenStreetMap")
}
