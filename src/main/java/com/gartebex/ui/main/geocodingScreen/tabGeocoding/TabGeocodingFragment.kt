/*
 * Shows one tab of address suggestions as a list. The fragment is created with a screen key, a tab
 * type and a search-on-map flag, and hands them to its Moxy presenter in onCreate. Once the view
 * exists it builds an empty GeocodingAdapter, and it fills that adapter when the presenter calls
 * showAddresses. Taps in the list go to the enclosing GeocodingFragment's presenter.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.geocodingScreen.GeocodingAdapter
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class TabGeocodingFragment : BaseFragment(), TabGeocodingView {

    override fun getContentLayoutId() = R.layout.fragment_geocoding_tab

    @InjectPresenter
    lateinit var presenter: TabGeocodingPresenter

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate; only tab types 0, 1
         * and 2 lead to a list being loaded and shown.
         */
        fun newInstance(screenKey: String?, tabType: Int, needSearchOnMap: Boolean): TabGeocodingFragment {
            val fragment = TabGeocodingFragment()
            val bundle = Bundle()
            bundle.putString("screenKey", screenKey)
            bundle.putInt("tabType", tabType)
            bundle.putBoolean("isNeedSearchOnMap", needSearchOnMap)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun showAddresses(screenKey: String?, tabType: Int?, addressList: List<ClientAddress>) {
        // Tab types: 0 - geocoding results, 1 - history, 2 - my addresses
        val addressIcon = when (tabType) {
            // Geocoding results get no icon; a tab type outside 0..2 returns without touching the
            // list.
            0 -> null
            1 -> R.drawable.ic_address_history
            2 -> R.drawable.ic_favorite_primary_color
            else -> return
        }
        // The cast holds because onViewCreated always installs a GeocodingAdapter; requireView
        // throws if the view does not exist at the time of the call.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.baseTabAddressesRecyclerView)
        (recyclerView.adapter as GeocodingAdapter).setAddresses(addressList, addressIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenKey = arguments?.getString("screenKey")
        // With no arguments bundle tabType stays null and the presenter loads nothing; with a
        // bundle lacking the key, getInt yields 0, the geocoding tab.
        val tabType = arguments?.getInt("tabType")
        // A missing bundle gives true, but a bundle without the key gives false.
        val needSearchOnMap = arguments?.getBoolean("isNeedSearchOnMap") ?: true
        // This runs after super.onCreate, so the injected presenter is used only then, and before
        // the view attaches, so onFirstViewAttach sees the tab type.
        presenter.initArguments(screenKey, tabType, needSearchOnMap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.baseTabAddressesRecyclerView)
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val needSearchOnMap = presenter.isNeedSearchOnMap()
        // The flag is read back from the presenter, where onCreate stored it; both callbacks cast
        // parentFragment, so this fragment must be a child of GeocodingFragment.
        val adapter = GeocodingAdapter(needSearchOnMap, {
            (parentFragment as GeocodingFragment).presenter.openSearchOnMap()
        }, {
            (parentFragment as GeocodingFragment).presenter.onAddressSelected(it)
        })
        // The list stays empty until the presenter's load finishes and showAddresses replaces it.
        adapter.setAddresses(ArrayList())
        recyclerView.adapter = adapter
    }

}
