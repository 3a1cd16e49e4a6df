/*
 * Map fragment that takes its content from its own layout and uses the injected presenter, while
 * the map handling itself comes from BaseMapFragment.
 */
package com.gartebex.ui.common.map.mapImplementation

import com.gartebex.ui.common.map.BaseMapFragment

import ge.luckycab.client.R

import moxy.presenter.InjectPresenter

class MapImplementationFragment : BaseMapFragment<MapImplementationView, MapImplementationPresenter>(), MapImplementationView {

    @InjectPresenter
    override lateinit var presenter: MapImplementationPresenter

    private val layoutId = R.layout.fragment_map_implementation

    override fun getContentLayoutId(): Int {
        return layoutId
    }
}
