/*
 * Overlay variant that shows the service-not-supported message and otherwise behaves like the base
 * overlay with its locate button.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.os.Bundle
import android.view.View

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.view_service_not_supported.*

class ServiceNotSupportedFragment : BaseServiceNotSupportedOverlayFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageWarningTextView.text = getString(R.string.service_not_supported)
        super.onViewCreated(view, savedInstanceState)
    }
}
