/*
 * Screen shown while waiting for the car. In onCreate it hands the "carInfo" argument to the
 * presenter, and it shows the car's colour, brand and registration number when the presenter asks.
 * The button sends the confirmation through the presenter, which then handles navigation.
 */
package com.gartebex.ui.main.orderWaitingScreen

import android.os.Bundle
import android.view.View
import com.gartebex.model.WaitingCarInfo
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_taxi_waiting.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class OrderWaitingFragment : BaseFragment(), OrderWaitingView {

    @InjectPresenter
    lateinit var presenter: OrderWaitingPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun getContentLayoutId() = R.layout.fragment_taxi_waiting

    override fun showCarInfo(carInfoWithOrderId: WaitingCarInfo) {
        taxiWaitingCarColorTextView.text = carInfoWithOrderId.carColor
        taxiWaitingCarBrandTextView.text = carInfoWithOrderId.carBrand
        taxiWaitingCarRegNumTextView.text = carInfoWithOrderId.carRegNum
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        taxiWaitingReportExitButton.setOnDebounceClickListener {
            presenter.confirmOrder()
        }
    }

    /**
     * The presenter is used only after super.onCreate has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the "carInfo" argument nothing is set, so the presenter shows no car info and
        // starts no order requests.
        arguments?.getParcelable<WaitingCarInfo>("carInfo")?.let { presenter.setCarInfo(it) }
    }
}
