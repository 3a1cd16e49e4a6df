package com.gartebex.map.tiles.config

/**
 * Хранилище для передачи [MapListener] между слоями приложения.
 */
object ListenerHolder {
    /**
     * ссылка на текущий экземпляр слушателя событий карты или `null`, если он не задан
     * @see [MapListener]
     */
    var listener: MapListener? = null
}
