/*
 * Hides the given progress bar each time the WebView finishes a page, redirects included; nothing
 * here shows it again.
 */
package com.gartebex.ui.main.paymentMethods.additionCard

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.gartebex.util.hide

internal class ProgressWebViewClient(
    private val progressBar: ProgressBar
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.hide()
    }
}
