/*
 * Shows a screen where the user enters a referral code by typing it or by scanning a QR code, and
 * passes it to BonusesRegistrationPresenter. The back and submit actions go to the presenter. The
 * camera permission check, the scanner launch and the scanner result are handled here. A scanned
 * code only fills the text field; it is sent when the button is tapped.
 */
package com.gartebex.ui.main.bonuses.registration

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import com.gartebex.util.hasPermission
import com.gartebex.util.hideKeyboard
import com.gartebex.util.setAfterTextChanged
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_bonuses_registration.*
import moxy.presenter.InjectPresenter

class BonusesRegistrationFragment : BaseFragment(), BonusesRegistrationView {

    override fun getContentLayoutId(): Int = R.layout.fragment_bonuses_registration

    @InjectPresenter
    lateinit var presenter: BonusesRegistrationPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) {
            presenter.onBackClicked()
        }
        bonusesRegistrationReferralCodeEditText.requestFocus()
        // The font size follows the content: an empty field uses 14 and a field holding one or
        // more characters uses 24.
        bonusesRegistrationReferralCodeEditText.setAfterTextChanged {
            if (it.isEmpty()) {
                bonusesRegistrationReferralCodeEditText.setTextSize(14f)
            } else {
                bonusesRegistrationReferralCodeEditText.setTextSize(24f)
            }
        }
        bonusesRegistrationButtonTextView.setOnDebounceClickListener {
            // The keyboard is hidden before submission because the presenter replaces this screen
            // on both success and failure.
            it.hideKeyboard()
            presenter.submitReferralCode(bonusesRegistrationReferralCodeEditText.text.toString())
        }

        bonusesRegistrationQrCodeImageView.setOnDebounceClickListener {
            openQrScanner()
        }
    }

    override fun hideKeyboard() {
        // view is null once the view has been destroyed, so the call is skipped then instead of
        // failing.
        view?.let {
            it.hideKeyboard()
        }
    }

    private fun openQrScanner() {
        val activity = activity ?: return
        // Without the camera permission, this call only makes the permission request and does not
        // start the scanner.
        if(activity.hasPermission(Manifest.permission.CAMERA)){
            // 1004: request code of the QR scanner result
            startActivityForResult(Intent(activity, ScanQrCodeActivity::class.java), 1004)
        } else {
            // 6: request code of the camera permission
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 6)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The text is read only from the qrCode extra; a result with no data or
                    // without that extra leaves the field unchanged.
                    if(data.hasExtra("qrCode")) {
                       val qrCode = data.getStringExtra("qrCode")
                        bonusesRegistrationReferralCodeEditText.setText(qrCode)
                    }
                }

            } else {
                // Any result other than RESULT_OK for the scanner request shows this toast,
                // including a cancel; other request codes are ignored.
                Toast.makeText(context, R.string.profile_return_result_uri_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
