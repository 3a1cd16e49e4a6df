package com.gartebex.map.tiles.config

import com.gartebex.map.marker.GpsPosition

/**
 * Интерфейс обратного вызова (listener) для событий, связанных с картой.
 */
interface MapListener {

    /**
     * Вызывается при переключении провайдера карты
     * (например, переход с Google Maps на OpenStreetMap).
     *
     * @param provider тип нового провайдера карты
     */
    fun onMapProviderChanged(provider: MapProvider)

    /**
     * Вызывается, когда карта перемещается.
     */
    fun onCameraMove()

    /**
     * Вызывается при изменении размеров видимой области карты.
     *
     * @param width новая ширина видимой области
     * @param height новая высота видимой области
     */
    fun onViewportChanged(width: Int, height: Int)

    /**
     * Вызывается при изменении азимута.
     *
     * @param azimuth угол поворота
     */
    fun onAzimuthChanged(azimuth: Double)

    /**
     * Вызывается при готовности карты.
     */
    fun onMapReady()

    /**
     * Вызывается, когда меняется позиция маркера.
     *
     * @param oldPosition старая позиция
     * @param newPosition новая позиция
     */
    fun onMarkerPositionChanged(
        oldPosition: GpsPosition,
        newPosition: GpsPosition
    )

    /**
     * Вызывается при смене источника плиток.
     * @param tileSource новый источник плиток
     */
    fun onTileSourceChanged(tileSource: String)
}
