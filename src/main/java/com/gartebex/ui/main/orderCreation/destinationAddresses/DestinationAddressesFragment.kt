/*
 * Hosts the destination address list and turns the adapter's callbacks into presenter calls. The
 * presenter pushes the list through showAddresses, which sets the display flags before handing the
 * addresses to the adapter. The add button and toolbar back action also go to the presenter. The
 * fragment keeps no address state outside the adapter.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gartebex.model.Address
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.orderCreation.destinationAddresses.f.ItemMoveCallback
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class DestinationAddressesFragment : BaseFragment(), DestinationAddressesView, DestinationAddressesAdapter.AddressListCallback {

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_destination_addresses
    }

    @InjectPresenter
    lateinit var presenter: DestinationAddressesPresenter

    /**
     * Created once per fragment instance, not per view. The adapter and its list outlive view
     * recreation and are attached again in onViewCreated.
     */
    private val adapter = DestinationAddressesAdapter(this)
    /**
     * The same helper is attached to each new RecyclerView in onViewCreated. Drags started through
     * startDrag rely on that attachment.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemMoveCallback(adapter))

    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        presenter.moveAddress(fromPosition, toPosition)
    }

    override fun onItemRemoved(position: Int) {
        presenter.removeAddress(position)
    }

    override fun onAddressClick(address: Address) {
        presenter.onAddressSelected(address)
    }

    override fun showAddresses(addresses: List<Address>, showAddressNames: Boolean, canRemoveLastAddress: Boolean) {
        adapter.showAddressNames = showAddressNames
        adapter.canRemoveLast = canRemoveLastAddress
        // Passes a copy, because the adapter keeps and mutates whatever list it receives.
        adapter.updateAddresses(addresses.toMutableList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar)) { presenter.goBack() }
        requireView().findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView).adapter = adapter
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.fragmentDestinationAddressesRecyclerView))
        requireView().findViewById<FloatingActionButton>(R.id.fragmentDestinationAddressesAddAddressImageView).setOnDebounceClickListener { presenter.addAddress() }
    }
}
