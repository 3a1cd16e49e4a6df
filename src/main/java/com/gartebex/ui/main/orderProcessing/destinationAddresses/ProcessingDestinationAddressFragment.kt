/*
 * Screen for editing the destination list of an order in progress. Addresses are shown in a
 * RecyclerView that supports drag-to-reorder and removal, and each move or removal goes straight
 * to the presenter. Order data arrives through fragment arguments in onCreate and is handed to the
 * presenter. Leaving by back press or the toolbar does not close the screen directly: both call
 * saveAddresses, and the presenter decides when to exit.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gartebex.model.Address
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesAdapter
import com.gartebex.ui.main.orderCreation.destinationAddresses.f.ItemMoveCallback
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class ProcessingDestinationAddressFragment : BaseFragment(), DestinationAddressesView,
    DestinationAddressesAdapter.AddressListCallback {

    @InjectPresenter
    lateinit var presenter: ProcessingDestinationAddressPresenter

    /**
     * Returning true consumes the back press, so the screen closes only when the presenter exits
     * through the router after saving.
     */
    override fun consumeBackPress() = let {
        presenter.saveAddresses()
        true
    }

    private val layoutId = R.layout.fragment_destination_addresses
    override fun getContentLayoutId() = layoutId

    private val addressAdapter = DestinationAddressesAdapter(this)
    /**
     * Declared after addressAdapter because property initialisers run in order and
     * ItemMoveCallback needs the adapter at construction.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemMoveCallback(addressAdapter))

    override fun showRoute(addresses: List<Address>) {
        addressAdapter.canRemoveLast = true
        addressAdapter.updateAddresses(addresses.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the addresses array is missing, setOrderData is skipped entirely. A missing orderId
        // defaults to 0.
        arguments?.let { args ->
            val orderId = args.getLong("orderId", 0)
            args.getParcelableArray("addresses")?.map { it as ClientAddress }
                ?.toList()
                ?.let { presenter.setOrderData(orderId, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).let {
            setupToolbar(it) {
                presenter.saveAddresses()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView)
            .apply {
                adapter = addressAdapter
            }
        // Attaching the helper enables the drags that startDrag begins and the moves later
        // reported through onItemMoved.
        itemTouchHelper.attachToRecyclerView(
            requireView().findViewById(R.id.fragmentDestinationAddressesRecyclerView)
        )
        requireView().findViewById<FloatingActionButton>(R.id.fragmentDestinationAddressesAddAddressImageView)
            .setOnDebounceClickListener {
                presenter.openAddAddress()
            }
    }

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onItemMoved(position1: Int, position2: Int) {
        presenter.moveAddress(position1, position2)
    }

    override fun onItemRemoved(position: Int) {
        presenter.removeAddress(position)
    }

    override fun onAddressClick(address: Address) {}
}
