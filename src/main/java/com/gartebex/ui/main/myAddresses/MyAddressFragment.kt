/*
 * Shows the saved addresses and passes user actions to MyAddressPresenter, which answers through
 * the MyAddressView methods. Tapping an item selects it in the presenter, which then calls
 * showActionsDialog. The sheet's buttons call presenter methods, except delete, which first opens
 * a confirmation dialog. The sheet, that dialog and the last toast are kept in fields so each can
 * be dismissed or replaced later.
 */
package com.gartebex.ui.main.myAddresses

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartebex.model.MyAddress
import com.gartebex.mapicons.DefaultDialog
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.showToast
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.dialog_myaddress_actions.view.*
import kotlinx.android.synthetic.main.fragment_my_address.*
import moxy.presenter.InjectPresenter

class MyAddressFragment : BaseFragment(), MyAddressView {

    override fun getContentLayoutId(): Int = R.layout.fragment_my_address

    @InjectPresenter
    lateinit var presenter: MyAddressPresenter

    /**
     * Cleared only by hideActionsDialog; dismissing the sheet with back leaves the reference in
     * place.
     */
    private var actionsDialog: BottomSheetDialog? = null
    private var deleteDialog: AlertDialog? = null
    private var toast: Toast? = null

    /**
     * Back first closes an open actions sheet and stays on this screen; otherwise the presenter
     * leaves. Both paths return true, so the press is always reported as consumed.
     */
    override fun consumeBackPress(): Boolean {
        actionsDialog?.apply {
            if (isShowing) {
                dismiss()
                return true
            }
        }
        presenter.goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar) {
            view.hideKeyboard()
            presenter.goBack()
        }
        myAddressAddAddressImageView.setOnDebounceClickListener {
            presenter.openAddAddress()
        }
    }

    /**
     * A null list keeps the current adapter. Otherwise a new adapter replaces it, and item clicks
     * select the address in the presenter.
     */
    override fun showAddresses(addresses: List<MyAddress>?) {
        if (addresses != null) {
            myAddressRecyclerView.adapter =
                MyAddressAdapter(addresses) { presenter.selectAddress(it) }
        }
    }

    override fun showActionsDialog(dialogTitle: String, dialogSubtitle: String) {
        context?.let {
            actionsDialog = BottomSheetDialog(it)
            // The fragment's root is passed only to supply layout params; the view is not attached
            // there because the sheet takes it as its content.
            val dialogView: View = layoutInflater.inflate(
                R.layout.dialog_myaddress_actions,
                fragment_my_addresses_constraint_layout,
                false
            )
            dialogView.dialogMyAddressTitleTextView.text = dialogTitle
            // A blank subtitle hides the subtitle view, for example the empty string the presenter
            // sends for an unnamed address with no street.
            if (dialogSubtitle.isNotBlank()) {
                dialogView.dialogMyAddressSubtitleTextView.text = dialogSubtitle
                dialogView.dialogMyAddressSubtitleTextView.show()
            } else {
                dialogView.dialogMyAddressSubtitleTextView.hide(true)
            }
            dialogView.dialogMyAddressCloseImageView.setOnDebounceClickListener {
                hideActionsDialog()
            }
            dialogView.dialogMyAddressActionDepartureTextView.setOnDebounceClickListener {
                presenter.chooseDeparture()
            }
            dialogView.dialogMyAddressActionDestinationTextView.setOnDebounceClickListener {
                presenter.chooseDestination()
            }
            dialogView.dialogMyAddressActionEditTextView.setOnDebounceClickListener {
                presenter.openDetails()
            }
            dialogView.dialogMyAddressActionDeleteTextView.setOnDebounceClickListener {
                showDeleteDialog()
            }
            actionsDialog?.setContentView(dialogView)
            // The listener is set before show, so it runs on this first display and expands the
            // sheet.
            actionsDialog?.setOnShowListener(ExpandOnShowListener)
            actionsDialog?.show()
        }
    }

    override fun hideActionsDialog() {
        actionsDialog?.dismiss()
        actionsDialog = null
    }

    /**
     * Expects the list to already hold a MyAddressAdapter from showAddresses, and passes the id to
     * it.
     */
    override fun removeAddress(addressId: Long) {
        (myAddressRecyclerView.adapter as MyAddressAdapter).removeAddressById(
            addressId
        )
    }

    /**
     * Cancelling the previous toast makes a new error replace the one on screen instead of queuing
     * behind it.
     */
    override fun showError(message: String) {
        toast?.cancel()
        toast = showToast(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses any earlier confirmation first, so only one is open. The OK action goes to
     * MyAddressConfirmHandler along with this fragment.
     */
    private fun showDeleteDialog() = context?.let { context ->
        deleteDialog?.dismiss()
        deleteDialog = DefaultDialog.Builder(context)
            .setTitle(getString(R.string.my_address_dialog_delete_title))
            .setMessage(getString(R.string.my_address_dialog_delete_message))
            .setNegativeText(getString(R.string.dialog_cancel))
            .setPositiveText(getString(R.string.ok))
            .setPositiveAction(MyAddressConfirmHandler(this))
            .create()
        deleteDialog?.show()
    }
}
