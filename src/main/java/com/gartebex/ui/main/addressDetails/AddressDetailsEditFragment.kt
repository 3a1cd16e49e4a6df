/*
 * Edits the flat, entrance and comment of an address. onCreate reads the fragment arguments and
 * passes either an order id or a parcelled ClientAddress to the presenter. The presenter then
 * fills the screen through showAddress and showAddressName, and it may hide the
 * add-to-my-addresses button. The Done and add buttons send the current field text, gathered by
 * collectDetails, to the presenter. Both the toolbar back arrow and the system back press go to
 * presenter.proceedToOrder.
 */
package com.gartebex.ui.main.addressDetails

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.gartebex.model.ClientAddress
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showToast
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_address_details_edit.*
import moxy.presenter.InjectPresenter

class AddressDetailsEditFragment : BaseFragment(), AddressDetailsView {

    @InjectPresenter
    lateinit var presenter: AddressDetailsEditPresenter

    @LayoutRes
    override fun getContentLayoutId() = R.layout.fragment_address_details_edit

    companion object {
        /**
         * Reads the three edit texts, so it only works while the fragment's view exists. The
         * constructor takes entrance first, then flat and comment, which differs from the order
         * the fields are read in.
         */
        fun collectDetails(addressDetailsEditFragment: AddressDetailsEditFragment): ClientAddress.Details {
            val flat = addressDetailsEditFragment.addressDetailsFlatNumberEditText.text.toString()
            val entrance = addressDetailsEditFragment.addressDetailsFrontDoorNumberEditText.text.toString()
            val comment = addressDetailsEditFragment.addressDetailsCommentEditText.text.toString()
            return ClientAddress.Details(entrance, flat, comment)
        }

        /**
         * Only an order id is stored. A null id leaves arguments unset, so onCreate passes nothing
         * to the presenter.
         */
        fun newInstance(orderId: Long?): AddressDetailsEditFragment {
            val fragment = AddressDetailsEditFragment()
            orderId?.let {
                val bundle = Bundle()
                bundle.putLong("orderId", orderId)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0 when the key is absent, so 0 means no order. A nonzero id wins
            // over clientAddress; for example, newInstance(42) leads to setOrderId(42). With
            // neither present, nothing is set.
            val orderId = it.getLong("orderId")
            val clientAddress = it.getParcelable<ClientAddress>("clientAddress")
            when {
                orderId != 0L -> presenter.setOrderId(orderId)
                clientAddress != null -> presenter.setClientAddress(clientAddress)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard is hidden before leaving, so it does not stay open over the next screen.
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) {
            view.hideKeyboard()
            presenter.proceedToOrder()
        }
        // Raises the Done view above its siblings in drawing order, so it is not covered and can
        // receive taps.
        addressDetailsEditDoneTextView.bringToFront()
        // The debounce listener guards against repeated quick taps saving the same details more
        // than once.
        addressDetailsEditDoneTextView.setOnDebounceClickListener {
            presenter.saveAddressDetails(collectDetails(this))
        }
        addressDetailsEditAddToMyAddressTextView.setOnDebounceClickListener {
            presenter.saveToMyAddresses(collectDetails(this))
        }
    }

    override fun onAddressSaved() {
        showToast(R.string.address_saved_to_my_address)
    }

    override fun consumeBackPress(): Boolean {
        // Every back press is routed to the presenter; returning true reports it as handled.
        presenter.proceedToOrder()
        return true
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun showAddress(addressDetails: ClientAddress.Details) {
        // orEmpty shows null fields as empty text instead of failing setText.
        addressDetailsFlatNumberEditText.setText(addressDetails.flat.orEmpty())
        addressDetailsFrontDoorNumberEditText.setText(addressDetails.entrance.orEmpty())
        addressDetailsCommentEditText.setText(addressDetails.comment.orEmpty())
    }

    override fun showAddressName(addressName: String) {
        // An empty name shows the point-to-maps prompt instead of a blank line.
        addressDetailsEditAddressTextView.text =
                if (addressName.isEmpty()) getString(R.string.point_to_maps) else addressName
    }

    override fun hideAddToMyAddressButton() {
        addressDetailsEditAddToMyAddressTextView.hide()
    }
}
