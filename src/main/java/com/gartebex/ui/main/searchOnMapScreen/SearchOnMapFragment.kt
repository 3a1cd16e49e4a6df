/*
 * Implements the map-pick screen's view. onCreate hands the screen data from the
 * "searchOnMapScreen" argument to SearchOnMapPresenter, and the toolbar back, locate-me and
 * confirm taps go to it. The presenter then drives the address row, the confirm button, the
 * progress bar and the centre pin through the SearchOnMapView methods below, and showLoading and
 * hideLoading switch the pin between its searching and empty states.
 */
package com.gartebex.ui.main.searchOnMapScreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.gartebex.ui.common.map.BaseMapFragment
import com.gartebex.ui.customView.MapPinState
import com.gartebex.ui.navigation.SearchOnMapScreenData
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.R
import kotlinx.android.synthetic.main.fragment_search_on_map.*
import moxy.presenter.InjectPresenter

/**
 * Picks a point on the map under a centre pin and hands it back to the screen that opened it.
 */
class SearchOnMapFragment : BaseMapFragment<SearchOnMapView, SearchOnMapPresenter>(), SearchOnMapView {

    @InjectPresenter
    override lateinit var presenter: SearchOnMapPresenter

    override fun getContentLayoutId(): Int = R.layout.fragment_search_on_map

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the view exists; missing arguments or a missing key give
        // the presenter null.
        presenter.setScreenData(arguments?.getParcelable<SearchOnMapScreenData>("searchOnMapScreen"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar)) { presenter.goBack() }
        searchOnMapLocateMeImageView.setOnDebounceClickListener { presenter.refreshLocation() }
        searchOnMapConfirmTextView.setOnDebounceClickListener { presenter.navigateAfterConfirm() }
        // The pin stays in its searching state until the presenter calls hideLoading.
        stateablePin.setState(MapPinState.SearchingState)
    }

    override fun hideAddressField() {
        searchOnMapAddressLinearLayout.hide()
    }

    override fun setAddressText(note: String) {
        searchOnMapAddressTextView.text = note
    }

    override fun disableConfirmButton() {
        searchOnMapConfirmTextView.isEnabled = false
        // The button is disabled and dimmed to half opacity, and showConfirmButton restores both.
        searchOnMapConfirmTextView.alpha = 0.5f
    }

    override fun showAddressField() {
        searchOnMapAddressLinearLayout.show()
    }

    override fun hideProgress() {
        searchOnMapProgressBar.hide()
    }

    /** Puts the pin's tip on the centre of a map of the given size. */
    override fun centerPin(mapWidth: Int, mapHeight: Int) {
        // For example, a 1080×1920 map and a 60×90 pin give translationX 510 and translationY 870,
        // so the pin's bottom edge lands on y 960, the map's middle.
        stateablePin.translationX = mapWidth / 2f - stateablePin.width / 2f
        stateablePin.translationY = mapHeight / 2f - stateablePin.height
    }

    override fun showCenterPin() {
        stateablePin.visibility = View.VISIBLE
    }

    override fun hideLocateMeButton() {
        searchOnMapLocateMeImageView.hide()
    }

    override fun showLocateMeButton() {
        searchOnMapLocateMeImageView.show()
    }

    override fun showConfirmButton() {
        searchOnMapConfirmTextView.isEnabled = true
        searchOnMapConfirmTextView.alpha = 1f
        searchOnMapConfirmTextView.show()
    }

    override fun showLoading() {
        searchOnMapProgressBar.show()
        stateablePin.setState(MapPinState.SearchingState)
    }

    override fun showAddressText(text: String) {
        // Unlike setAddressText, this also makes the address row visible.
        searchOnMapAddressLinearLayout.show()
        searchOnMapAddressTextView.text = text
    }

    override fun showAddressNotFound() {
        // Only the text changes, and the row's visibility stays as it was.
        searchOnMapAddressTextView.setText(R.string.geocoding_unavailable)
    }

    override fun hideLoading() {
        searchOnMapProgressBar.hide()
        stateablePin.setState(MapPinState.EmptyState)
    }
}
