/*
 * Shows the code-confirmation screen and forwards user actions to ConfirmRegistrationPresenter.
 * The screen data from the fragment arguments reaches the presenter in onCreate, and the PIN
 * entry, the two resend links and the toolbar back button are wired in onViewCreated. The
 * presenter drives everything else through the ConfirmRegistrationView methods. Those methods look
 * up their views with requireView() on each call, so they must only run while the fragment's view
 * exists.
 */
package com.gartebex.ui.main.confirmRegistration

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PinView
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import com.gartebex.util.hide
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.showKeyboardAndRequestFocus
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class ConfirmRegistrationFragment : BaseFragment(), ConfirmRegistrationView {

    @InjectPresenter
    lateinit var presenter: ConfirmRegistrationPresenter

    private val layoutId = R.layout.fragment_confirm_registration

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun hideCallOption() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestCallTextView).hide()
    }

    override fun showGenericError() {
        showErrorDialog(getString(R.string.dialog_error_confirm_info), false)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        requireView().findViewById<TextView>(R.id.confirmRegistrationTargetPhoneTextView).text =
            phoneNumber
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun showWaitCount() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestWaitCountTextView)
            .visibility = View.VISIBLE
    }

    override fun hideSmsOption() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestSMSTextView).hide()
    }

    override fun showCallOption() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestCallTextView)
            .visibility = View.VISIBLE
    }

    override fun hideWaitCount() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestWaitCountTextView)
            .hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the screen data under the key confirmationInfo. If it is absent, the presenter
        // never gets a phone number and a later submitCode throws. It is passed at creation so
        // that it is already set when the presenter's onFirstViewAttach reads it.
        arguments?.getParcelable<ConfirmRegistrationScreenData>("confirmationInfo")
            ?.let {
                presenter.setScreenData(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the PIN field regains focus and the keyboard each time the
        // screen returns to the foreground.
        requireView().findViewById<PinView>(R.id.confirmRegistrationSMSCodePinview).showKeyboardAndRequestFocus()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            requireView().findViewById(R.id.toolbar),
            navigationOnClickListener = {
                presenter.onBackPressed()
            }
        )
        // Each value the PIN view reports as entered goes straight to submitCode, with no check
        // here.
        requireView().findViewById<PinView>(R.id.confirmRegistrationSMSCodePinview).setOnPinEnteredListener { value ->
            presenter.submitCode(value)
        }
        // The presenter hides both resend links after either request and shows them again only
        // when its resend timer finishes.
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestSMSTextView)
            .setOnDebounceClickListener {
                presenter.requestSmsCode()
            }

        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestCallTextView)
            .setOnDebounceClickListener {
                presenter.requestVoiceCode()
            }
    }

    override fun showErrorDialog(message: String, goBack: Boolean) {
        // Clears the entered code first, so the user retypes it from empty after the dialog.
        requireView().findViewById<PinView>(R.id.confirmRegistrationSMSCodePinview).apply {
            setText("")
            invalidate()
            requestLayout()
        }
        hideKeyboard()
        // Without a context no dialog is shown, but the PIN has still been cleared and the
        // keyboard hidden.
        context?.let {
            val dialog = BottomSheetDialog(it)
            val bottomSheet = layoutInflater.inflate(R.layout.dialog_confirm_error, null)
            bottomSheet.findViewById<ImageView>(R.id.confirmErrorDialogDismissImageView)
                .setOnDebounceClickListener {
                    dialog.dismiss()
                    // When goBack is false the user stays here, and the PIN regains focus 200 ms
                    // after the dismiss. The lookup goes through view?, so nothing happens if the
                    // view is gone by then. When goBack is true the screen is left through the
                    // presenter's back handling.
                    if (!goBack) {
                        Handler().postDelayed({
                            view?.findViewById<PinView>(R.id.confirmRegistrationSMSCodePinview)?.showKeyboardAndRequestFocus()
                        }, 200)
                    } else
                        presenter.onBackPressed()
                }
            bottomSheet.findViewById<TextView>(R.id.confirmErrorDialogInfoTextView).text = message
            dialog.setContentView(bottomSheet)
            dialog.show()
        }
    }

    override fun showSmsOption() {
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestSMSTextView).visibility =
            View.VISIBLE
    }

    override fun showWaitTime(seconds: Int) {
        // Pads single digits to two places: 5 gives 00:05, while 42 gives 00:42.
        val text = if (seconds < 10) getString(R.string.request_wait_info, "00:0$seconds")
        else getString(R.string.request_wait_info, "00:$seconds")
        requireView().findViewById<TextView>(R.id.confirmRegistrationRequestWaitCountTextView).text =
            text
    }
}
