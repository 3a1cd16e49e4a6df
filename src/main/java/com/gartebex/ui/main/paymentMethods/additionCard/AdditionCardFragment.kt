/*
 * Shows a card-addition web page inside a WebView. onCreate passes the CardAdditionRef from the
 * fragment arguments to AdditionCardPresenter. On its first view attach, the presenter asks the
 * view to load the ref's redirect URL, and loadRedirectUrl loads it into the WebView that
 * onViewCreated set up. Back presses and toolbar navigation both leave through the presenter's
 * router.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.gartebex.model.CardAdditionRef
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hideKeyboard
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter

class AdditionCardFragment : BaseFragment(), AdditionCardView {

    override fun getContentLayoutId() = R.layout.fragment_addition_card

    @InjectPresenter
    lateinit var presenter: AdditionCardPresenter

    /**
     * Always reports the back press as handled, after router.exit() has run.
     */
    override fun consumeBackPress(): Boolean {
        presenter.goBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument bundle or key leaves the presenter without a ref, and then no
            // page is loaded on first attach.
            val cardAdditionRef = it.getParcelable<CardAdditionRef>("cardAdditionRef")
            cardAdditionRef?.let { ref ->
                presenter.setCardAdditionRef(ref)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view.findViewById<Toolbar>(R.id.toolbar)) {
            presenter.goBack()
            view.hideKeyboard()
        }

        val progressBar = view.findViewById<ProgressBar>(R.id.additionalCardProgressBar)
        val webView = view.findViewById<WebView>(R.id.additionalCardWebView)
        // JavaScript is on, caching is off, and a fixed user-agent string replaces the WebView
        // default.
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            builtInZoomControls = true
            userAgentString =
                "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:28.0) Gecko/20100101 Firefox/28.0"
            cacheMode = WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
            setAppCacheEnabled(false)
        }

        webView.webViewClient = ProgressWebViewClient(progressBar)

        // An initial scale of 1 percent, together with overview mode and the wide viewport, opens
        // the page zoomed out to fit its width.
        webView.setInitialScale(1)
        webView.clearCache(true)
    }

    override fun loadRedirectUrl(redirectUrl: String) {
        requireView().findViewById<WebView>(R.id.additionalCardWebView).loadUrl(redirectUrl)
    }
}
