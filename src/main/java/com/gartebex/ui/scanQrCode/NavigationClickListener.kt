/*
 * Toolbar back-arrow handler that closes the scan screen with an empty result.
 */
package com.gartebex.ui.scanQrCode

import android.view.View

internal class NavigationClickListener(private val activity: ScanQrCodeActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ScanQrCodeActivity.submitResult(activity, "")
    }

}
