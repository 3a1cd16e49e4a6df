/*
 * Renders a referral code as a QR image. onCreate reads "referralCode" and posts it through the
 * presenter's view state, which later calls showReferralQr on the attached fragment to draw the
 * bitmap. The toolbar gets a visible grey title, and its back action calls presenter.navigateBack.
 */
package com.gartebex.ui.main.bonuses.qrCodeGenerate

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_generate_qr_code.*
import moxy.presenter.InjectPresenter

class QrCodeGenerateFragment: BaseFragment(), QrCodeGenerateView {

    @InjectPresenter
    lateinit var presenter: QrCodeGeneratePresenter

    private val layoutId = R.layout.fragment_generate_qr_code

    override fun getContentLayoutId(): Int = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting through viewState defers drawing until the view is attached, since the image
        // view does not exist yet in onCreate. A missing argument leaves the image empty.
        arguments?.getString("referralCode")?.let { presenter.viewState.showReferralQr(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) {
            presenter.navigateBack()
        }

        toolbarTitleTextView.show()
        toolbarTitleTextView.context?.let { toolbarTitleTextView.setTextColor(ContextCompat.getColor(it, R.color.colorGrey)) }
        toolbarTitleTextView.setText(R.string.qr_code_title)
    }
  override fun showReferralQr(referralCode: String) {
        // The bitmap is re-encoded each time the view state replays this command, for example
        // after rotation.
        val referralBitmap = net.glxn.qrgen.android.QRCode.from(referralCode).bitmap()
        generateQrCodeImageView.setImageBitmap(referralBitmap)
    }
}
