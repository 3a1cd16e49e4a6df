/*
 * Shows the about screen: a version line and two tappable legal links. The Moxy-injected presenter
 * fills the screen through showAppVersion and showLinks, and the toolbar back action goes to
 * presenter.goBack. Each link is built as an HTML anchor, and the movement method set in
 * onViewCreated makes it respond to taps; a null URL hides its row instead.
 */
package com.gartebex.ui.main.aboutApp

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.LayoutRes
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_about_app.*
import moxy.presenter.InjectPresenter

class AboutAppFragment : BaseFragment(), AboutAppView {

    @InjectPresenter
    lateinit var presenter: AboutAppPresenter

    @LayoutRes
    override fun getContentLayoutId() = R.layout.fragment_about_app

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar) { presenter.goBack() }
        // Without LinkMovementMethod the anchor spans would be drawn but taps would not open them;
        // both link views need it before their text is set.
        aboutAppUserAgreementTextView.movementMethod = LinkMovementMethod.getInstance()
        aboutAppPrivacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showAppVersion(appVersion: String) {
        // For example, appVersion "1.2" gives the localized version label, a space, then "1.2".
        val versionText = "${getString(R.string.version)} $appVersion"
        aboutAppVersionTextView.text = versionText
    }

    override fun showLinks(userAgreementUrl: String?, privacyPolicyUrl: String?) {
        if (userAgreementUrl != null) {
            // The anchor text is the localized label and the URL becomes the link target;
            // Html.fromHtml turns the markup into a clickable span.
            val linkText = "<a href=$userAgreementUrl >${getString(R.string.user_agreement)}</a>"
            aboutAppUserAgreementTextView.text = Html.fromHtml(linkText)
        } else {
            // A null URL hides the view, so no empty row is left on screen.
            aboutAppUserAgreementTextView.hide()
        }
        if (privacyPolicyUrl != null) {
            val linkText = "<a href=$privacyPolicyUrl >${getString(R.string.privacy_policy)}</a>"
            aboutAppPrivacyPolicyTextView.text = Html.fromHtml(linkText)
        } else {
            aboutAppPrivacyPolicyTextView.hide()
        }
    }
}
