package com.gartebex.map.marker

import android.graphics.Bitmap

/**
 * Класс, представляющий маркер на карте.
 *
 * @property markerId идентификатор маркера
 * @property bitmap изображение маркера
 * @property anchorX смещение изображения маркера по оси х координат
 * @property anchorY смещение изображения маркера по оси y координат
 * @property position местоположение маркера
 * @property azimuth направление, в котором указывает маркер
 */
data class Marker(
    val markerId: String,
    val bitmap: Bitmap,
    val anchorX: Float,
    val anchorY: Float,
    val position: GpsPosition,
    val azimuth: Double
)
