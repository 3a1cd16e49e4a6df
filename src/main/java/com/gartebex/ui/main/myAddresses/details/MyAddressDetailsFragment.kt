/*
 * Shows one saved address for editing and passes user actions to its presenter. The address
 * arrives as the "myAddress" parcelable argument in onCreate and is handed to the presenter, which
 * pushes it back through showAddress when the view attaches. Back, search and Done taps call
 * presenter methods, and Done sends the four edited fields.
 */
package com.gartebex.ui.main.myAddresses.details

import android.os.Bundle
import android.view.View
import com.gartebex.model.MyAddress
import com.gartebex.ui.main.myAddresses.*
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_my_address_details.*
import moxy.presenter.InjectPresenter

class MyAddressDetailsFragment : BaseFragment(), MyAddressDetailsView {

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_my_address_details
    }

    @InjectPresenter
    lateinit var presenter: MyAddressDetailsPresenter

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this argument the presenter holds no address, so its show, back and save calls
        // do nothing.
        arguments?.getParcelable<MyAddress>("myAddress")?.let { presenter.setMyAddress(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard is closed here first, then the presenter decides whether to leave the
        // screen.
        toolbar.let { setupToolbar(it, R.drawable.ic_arrow_back_white_24dp) {
            view.hideKeyboard()
            presenter.onBackClicked()
        } }

        myAddressDetailsSearchImageView.setOnDebounceClickListener { presenter.openGeocoding() }
        // Raises Done above its siblings in the parent's drawing order so it is not covered.
        myAddressDetailsDoneTextView.bringToFront()
        myAddressDetailsDoneTextView.setOnDebounceClickListener {
            // The arguments are positional (name, flat, front door, comment) and must match the
            // order of the presenter's saveAddress parameters.
            presenter.saveAddress(
                myAddressDetailsAddressNameEditText.text.toString(),
                myAddressDetailsFlatNumberEditText.text.toString(),
                myAddressDetailsFrontDoorNumberEditText.text.toString(),
                myAddressDetailsCommentEditText.text.toString()
            )
        }
    }

    override fun showAddress(myAddress: MyAddress) {
        // The subtitle row appears only when the location has an address component; otherwise it
        // is hidden.
        if (myAddress.clientAddress.location().addressComponent() != null) {
            myAddressDetailsAddressSubtitleTextView.show()
            myAddressDetailsAddressSubtitleTextView.text =
                myAddress.clientAddress.location().subtitle()
        } else {
            myAddressDetailsAddressSubtitleTextView.hide(true)
        }

        myAddressDetailsAddressTitleTextView.text =
            if (myAddress.clientAddress.location().title().isEmpty()) getString(R.string.point_to_maps) else myAddress.clientAddress.location().title()
        myAddressDetailsAddressNameEditText.setText(myAddress.name)
        // Null detail values become empty strings, so each field is always overwritten.
        myAddressDetailsFlatNumberEditText.setText(myAddress.clientAddress.details().flatNumber() ?: "")
        myAddressDetailsFrontDoorNumberEditText.setText(myAddress.clientAddress.details().frontDoorNumber() ?: "")
        myAddressDetailsCommentEditText.setText(myAddress.clientAddress.details().comment() ?: "")
    }

}
