/*
 * Overlay variant that shows the no-service-zone message and otherwise behaves like the base
 * overlay with its locate button.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.os.Bundle
import android.view.View

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.view_service_not_supported.*

class NoServiceZoneFragment : BaseServiceNotSupportedOverlayFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageWarningTextView.text = getString(R.string.no_service_zone)
        super.onViewCreated(view, savedInstanceState)
    }
}
