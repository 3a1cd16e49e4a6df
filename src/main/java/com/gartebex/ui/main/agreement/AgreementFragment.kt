/*
 * Shows the agreement screen. The "isBackToScreenKey" argument is handed to the presenter in
 * onCreate, so it is stored before either navigation call can run. The view then wires the toolbar
 * back action to presenter.navigateBack and the accept label to presenter.navigateToLogin. When
 * the presenter sends the document links, showAgreementLinks turns them into HTML with anchors in
 * the text view.
 */
package com.gartebex.ui.main.agreement

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_agreement.*
import moxy.presenter.InjectPresenter

class AgreementFragment : BaseFragment(), AgreementView {

    @InjectPresenter
    lateinit var presenter: AgreementPresenter

    private val layoutId = R.layout.fragment_agreement

    override fun getContentLayoutId(): Int = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the presenter keeps its current backToScreen. A bundle without
        // the key passes null, because getString returns null for a missing key.
        arguments?.let {
            presenter.setBackToScreen(it.getString("isBackToScreenKey"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) {
            presenter.navigateBack()
        }

        // Without LinkMovementMethod the anchor spans would be drawn but tapping them would do
        // nothing.
        agreementUserTextView.movementMethod = LinkMovementMethod.getInstance()
        agreementAcceptTextView.setOnDebounceClickListener { presenter.navigateToLogin() }
    }

    override fun showAgreementLinks(userAgreementLink: String?, privacyPolicyLink: String?) {
        // The markup depends on which links are non-null. With both links, the result is
        // accept_terms, a linked user_agreement, private_policy_text, then a linked
        // privacy_policy. The presenter passes two non-null literals, so that first branch is the
        // one it produces.
        val spannedText = when {
            userAgreementLink != null && privacyPolicyLink != null -> {
                "${getString(R.string.accept_terms)}<a href=${userAgreementLink} >" +
                        "${getString(R.string.user_agreement)}</a>${getString(R.string.private_policy_text)}" +
                        "<a href=$privacyPolicyLink >${getString(R.string.privacy_policy)}</a>"
            }
            userAgreementLink != null -> {
                "${getString(R.string.accept_terms)}${getString(R.string.user_agreement)}" +
                        "${getString(R.string.private_policy_text)}<a href=${privacyPolicyLink} >" +
                        "${getString(R.string.privacy_policy)}</a>"
            }
            // Only the privacy policy is linked here; the user agreement text stays plain.
            privacyPolicyLink != null -> {
                "${getString(R.string.accept_terms)}${getString(R.string.user_agreement)}" +
                        "${getString(R.string.private_policy_text)}<a href=$privacyPolicyLink >" +
                        "${getString(R.string.privacy_policy)}</a>"
            }else -> {
                "${getString(R.string.accept_terms)}${getString(R.string.user_agreement)}" +
                        "${getString(R.string.private_policy_text)}${getString(R.string.privacy_policy)}"
            }
        }

        // Html.fromHtml turns each anchor into a URL span, which the movement method set in
        // onViewCreated makes clickable.
        agreementUserTextView.text = Html.fromHtml(spannedText)
    }
}
