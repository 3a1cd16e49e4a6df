/*
 * Shows an address search screen. The user types a query, the results appear in a list, and the
 * user can skip, confirm, delete or go back. Each user action is forwarded to GeocodingPresenter.
 * The presenter calls back through the GeocodingView methods to fill the list, set the field text,
 * swap buttons and show errors. Screen data comes in through the fragment arguments and reaches
 * the presenter in onCreate. onViewCreated reads from the presenter, so it relies on that data
 * already being set.
 */
package com.gartebex.ui.main.geocodingScreen

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.util.afterTextChanged
import com.gartebex.util.hide
import com.gartebex.util.hideIfVisible
import com.gartebex.util.hideKeyboard
import com.gartebex.util.makeVisible
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.showKeyboardAndRequestFocus
import com.gartebex.util.showToast

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.fragment_geocoding.*

import moxy.presenter.InjectPresenter

class GeocodingFragment : BaseFragment(), GeocodingView {
    @InjectPresenter
    lateinit var presenter: GeocodingPresenter

    /**
     * Holds the most recent error toast so that the next error can cancel it before showing its
     * own.
     */
    private var lastToast: Toast? = null
    override fun getContentLayoutId() = R.layout.fragment_geocoding

    override fun showSkipButton() {
        // The skip and choose buttons are mutually exclusive: each show method hides the other
        // button first.
        fragmentGeocodingChooseTextView.hideIfVisible()
        fragmentGeocodingSkipTextView.show()
        fragmentGeocodingSkipTextView.setOnDebounceClickListener { presenter.onSkip() }
    }

    override fun showNetworkError() {
        showToast(R.string.error_network)
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun showAddresses(addressList: List<ClientAddress>) {
        // The cast assumes onViewCreated has already installed a GeocodingAdapter. Calling this
        // before the view exists would fail.
        val adapter = geocodingRecyclerView.adapter as GeocodingAdapter
        adapter.setAddresses(addressList)
    }

    private fun setupToolbar() {
        setupToolbar(toolbar, navigationIconLight) { presenter.onBackPressed() }
        // A null screen key leaves the title view untouched. An unrecognised key still makes the
        // title visible, but with an empty string. Four different keys all map to the destination
        // title.
        presenter.getScreenKey()?.let {
            val title = when (it) {
                "addressDepartureFragment" -> getString(R.string.departure_address_title)
                "processingAddressDestinationFragment" -> getString(R.string.destination_address_title)
                "myAddressGeocodingFragment" -> getString(R.string.my_address_geocoding_title)
                "historyItemDetailsFragment" -> getString(R.string.destination_address_title)
                "destinationAddressesFragment" -> getString(R.string.destination_address_title)
                "addressDestinationFragment" -> getString(R.string.destination_address_title)
                else -> ""
            }
            fragmentGeocodingToolbarTitleTextView.makeVisible()
            fragmentGeocodingToolbarTitleTextView.setText(title)
        }
    }

    override fun showChooseButton() {
        fragmentGeocodingSkipTextView.hideIfVisible()
        fragmentGeocodingChooseTextView.show()
        fragmentGeocodingChooseTextView.setOnDebounceClickListener {
            presenter.onAddressConfirmed()
        }
    }

    override fun showAddressName(address: String, suppressSearch: Boolean) {
        // no-op listener while the text is set here
        if (suppressSearch)
            // With suppressSearch, the search callback is swapped out only around setText, so
            // writing the address here does not start a new query.
            geocodingAddressEditText.afterTextChanged { }
        geocodingAddressEditText.setText(address)
        // Puts the cursor after the last character. For example, a 9-character address gives
        // selection 9.
        geocodingAddressEditText.setSelection(address.length)

        geocodingAddressEditText.showKeyboardAndRequestFocus()
        if (suppressSearch)
            // Reattaches forwarding to onSearchQueryChanged once the programmatic text is in
            // place, so later typing triggers searches again.
            geocodingAddressEditText.afterTextChanged {
                presenter.onSearchQueryChanged(it)
            }
    }

    override fun showProfileAddresses() {
        geocodingTabLayout.show()
        geocodingViewPager.show()
    }

    companion object {
        private const val EXTRA_GEOCODING_SCREEN_DATA = "geocodingScreenData"

        fun newInstance(initialData: GeocodingScreenData?): GeocodingFragment {
            val fragment = GeocodingFragment()

            // A null initialData produces a fragment with no arguments, and onCreate then skips
            // setScreenData entirely.
            if (initialData != null) {
                val arguments = Bundle()
                arguments.putParcelable(EXTRA_GEOCODING_SCREEN_DATA, initialData)
                fragment.arguments = arguments
            }

            return fragment
        }
    }

    override fun switchLayoutState(showPager: Boolean) {
        // Exactly one of the two state layouts is visible at a time: either the tabbed pager or
        // the search field with its result list.
        if (showPager) {
            geocodingSearchAddressStateConstraintLayout.hide()
            geocodingViewPagerStateConstraintLayout.show()
        } else {
            geocodingSearchAddressStateConstraintLayout.show()
            geocodingViewPagerStateConstraintLayout.hide()
        }
    }

    override fun consumeBackPress(): Boolean {
        presenter.onBackPressed()
        // Always reports the back press as consumed, so the presenter alone decides what back does
        // on this screen.
        return true
    }

    override fun showDeleteButton() {
        fragmentGeocodingDeleteTextView.show()
    }

    override fun showError(message: String) {
        // Cancelling first stops rapid errors from queueing one toast after another.
        lastToast?.cancel()
        lastToast = showToast(message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This runs before onViewCreated, which reads the screen key, stub mode and map-search
            // flag from the presenter.
            presenter.setScreenData(it.getParcelable(EXTRA_GEOCODING_SCREEN_DATA))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        val screenKey = presenter.getScreenKey()
        val isStubMode = presenter.isStubMode()
        val needsSearchOnMap = presenter.needsSearchOnMap()

        geocodingRecyclerView.layoutManager = LinearLayoutManager(geocodingRecyclerView.context, RecyclerView.VERTICAL, false)
        val geocodingAdapter = GeocodingAdapter(
                needsSearchOnMap,
                { presenter.openSearchOnMap() },
                { presenter.onAddressSelected(it) }
        )
        // Starts the list empty until the presenter delivers results through showAddresses.
        geocodingAdapter.setAddresses(ArrayList())
        geocodingRecyclerView.adapter = geocodingAdapter


        // The pager gets the same screen key, stub flag and map-search flag as this screen, so
        // each tab is configured to match.
        geocodingViewPager.adapter = GeocodingPagerAdapter(childFragmentManager, context, screenKey, isStubMode, needsSearchOnMap)
        geocodingTabLayout.setupWithViewPager(geocodingViewPager)

        geocodingAddressEditText.afterTextChanged {
            presenter.onSearchQueryChanged(it)
        }

        fragmentGeocodingDeleteTextView.setOnDebounceClickListener {
            presenter.onCancel()
        }

        geocodingEraseImageView.setOnDebounceClickListener {
            // Clearing the text also fires the afterTextChanged listener above, so the presenter
            // receives the empty query.
            geocodingAddressEditText.text.clear()
        }
    }
}
