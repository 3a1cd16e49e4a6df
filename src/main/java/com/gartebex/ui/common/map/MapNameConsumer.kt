/*
 * A callback that hands a loaded map name and the force flag to the presenter.
 */
package com.gartebex.ui.common.map

private class MapNameConsumer(
    private val presenter: MapPresenter<*>,
    private val force: Boolean
) : (String) -> Unit {
    override fun invoke(mapName: String) {
        presenter.onMapNameLoaded(mapName, force)
    }
}
