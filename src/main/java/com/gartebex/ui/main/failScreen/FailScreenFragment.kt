/*
 * Shows the failure screen, sets its message, and keeps retrying until the device looks online.
 * The fragment passes the screen data from its arguments to the presenter and owns the network
 * check. The retry timer's finish action calls back onRetryClicked. That either asks the presenter
 * to navigate back or shows the connection message and schedules another retry, so the loop
 * continues while offline.
 */
package com.gartebex.ui.main.failScreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class FailScreenFragment : BaseFragment(), FailScreenView {

    private val layoutId = R.layout.fragment_fail_screen

    @InjectPresenter
    lateinit var presenter: FailScreenPresenter

    override fun getContentLayoutId(): Int = layoutId

    // A completed Wi-Fi association also counts as connected when there is no active network
    private fun isNetworkAvailable(): Boolean {
        // Without an attached context the network counts as unavailable.
        context?.let { context ->
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo

            val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wi = wm.connectionInfo

            if (activeNetwork == null || !activeNetwork.isConnected) {
                if (wi.supplicantState != SupplicantState.COMPLETED) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Also reached from the retry timer's finish action, so each offline result schedules the next
     * attempt.
     */
    override fun onRetryClicked() {
        if (isNetworkAvailable()) {
            presenter.navigateBack()
        } else {
            presenter.viewState.showErrorMessage(R.string.fail_screen_please_check_connection)
            presenter.scheduleRetry()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or no data under "failScreenData" leave screenData null, and
        // navigateBack then does nothing.
        arguments?.let {
            it.getParcelable<FailScreenData>("failScreenData")?.let { data ->
                presenter.setScreenData(data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            findViewById<TextView>(R.id.failScreenButtonTextView).setOnDebounceClickListener {
                onRetryClicked()
            }
        }
        // Issued after the message set from onCreate under the same command, so while offline the
        // connection text takes its place. The first retry is scheduled whether or not the network
        // is up.
        if (!isNetworkAvailable()) {
            presenter.viewState.showErrorMessage(R.string.fail_screen_please_check_connection)
        }
        presenter.scheduleRetry()
    }

    override fun showErrorMessage(@StringRes messageResId: Int) {
        val message = getString(messageResId)
        requireView().apply {
            findViewById<TextView>(R.id.failScreenMessage).text = message
        }
    }

    override fun recreateScreen() {
        requireActivity().recreate()
    }
}
