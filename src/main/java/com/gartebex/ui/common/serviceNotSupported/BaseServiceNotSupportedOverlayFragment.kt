/*
 * Base overlay with a warning message and a locate-me button. Tapping the button asks the
 * presenter for the device location. The presenter returns it through onLocationReceived, which
 * forwards it to the parent fragment's map callbacks. Subclasses set the message text.
 */
package com.gartebex.ui.common.serviceNotSupported

import android.location.Location
import android.os.Bundle
import android.view.View

import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.common.map.presenter.MapCallbacksProvider
import com.gartebex.util.show

import ge.luckycab.client.R

import kotlinx.android.synthetic.main.view_service_not_supported.*

import moxy.presenter.InjectPresenter

abstract class BaseServiceNotSupportedOverlayFragment : BaseFragment(), ServiceNotSupportedView {

    @InjectPresenter
    lateinit var presenter: ServiceNotSupportedPresenter

    private val layoutId: Int = R.layout.view_service_not_supported

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(locateMeImageView) {
            setOnClickListener {
                presenter.requestLocation()
            }
            show()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Nothing happens if the parent is not a MapCallbacksProvider or returns no callbacks.
     */
    override fun onLocationReceived(location: Location) {
        (parentFragment as? MapCallbacksProvider)
                ?.getMapCallbacks()
                ?.onLocationFound(location)
    }
}
