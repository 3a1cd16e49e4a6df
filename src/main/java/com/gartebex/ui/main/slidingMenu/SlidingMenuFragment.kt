/*
 * Drives the app's side navigation menu. It shows the client's name and avatar, a loyalty bonus
 * row, the preferred payment icon, promo, hitchhiking and dispatcher entries, the app version and
 * a list of menu items, and it sends every tap to the Moxy-injected presenter. The presenter calls
 * the overridden view-state methods to switch between full and short navigation and to fill in
 * data. Many of these wrap their work in activity.runOnUiThread and use safe calls, so they do
 * nothing when the activity or a view is gone. Most navigation taps are debounced and then delayed
 * by POST_DELAY through the fragment's view.
 */
package com.gartebex.ui.main.slidingMenu

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.net.toFile
import androidx.core.widget.TextViewCompat
import com.gartebex.LoyaltyPointType
import com.gartebex.model.ClientInfo
import com.gartebex.model.MenuItem
import com.gartebex.model.PriceBreakdown
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_sliding_menu.*
import moxy.presenter.InjectPresenter

class SlidingMenuFragment : BaseFragment(), SplashViewState {

    /**
     * The generated binder assigns this field; because it is lateinit, reading it before binding
     * throws.
     */
    @InjectPresenter
    lateinit var presenter: SlidingMenuPresenter

    override fun getContentLayoutId(): Int = R.layout.fragment_sliding_menu

    override val isBackEnabled: Boolean
        get() {
            return false
        }

    // Runs the action on the fragment's view after POST_DELAY milliseconds.
    private fun postDelayedOnView(auth: () -> Unit) {
        // If the view is null, the action is dropped silently. Otherwise it runs on the main
        // thread 130 ms later.
        view?.postDelayed(auth, POST_DELAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showPromo() {
        slidingMenuPromoImageView?.show()
        slidingMenuPromoTextView?.show()
    }

    /**
     * Short mode hides the payment, bonus and dispatcher rows and the promo entry, but leaves the
     * hitchhiking entry as it is.
     */
    override fun setShortNavigationInterface() {
        activity?.runOnUiThread {
            slidingMenuClientPayPreferDefaultLinerLayout?.hide()
            slidingMenuClientBonusLinerLayout?.hide()
            slidingMenuCallDispatcherImageView?.hide()
            slidingMenuCallDispatcherTextView?.hide()
            slidingMenuClientBonusImageView?.hide()
            slidingMenuClientPayPreferImageView?.hide()
            hidePromo()
        }
    }

    /**
     * Unlike the runOnUiThread-wrapped toggles, this method and its siblings touch views directly,
     * so they must be called on the main thread.
     */
    override fun showHitchhiker() {
        slidingMenuHitchhikingImageView?.show()
        slidingMenuHitchhikingTextView?.show()
    }

    override fun hidePromo() {
        slidingMenuPromoImageView?.hide()
        slidingMenuPromoTextView?.hide()
    }

    override fun hideHitchhiker() {
        slidingMenuHitchhikingImageView?.hide()
        slidingMenuHitchhikingTextView?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are accessed without safe calls, which is valid here because the hierarchy
        // exists once onViewCreated runs.
        slidingMenuClientNameTextView.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openProfile()
            }
        }

        slidingMenuClientAddressTextView.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openMyAddress()
            }
        }

        slidingMenuClientHistoryTextView.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openHistory()
            }
        }

        slidingMenuClientPayPreferDefaultLinerLayout.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openPaymentSelection()
            }
        }

        slidingMenuHitchhikingTextView.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openHitchhikingFilter()
            }
        }

        // The bonus, dispatcher, about and promo taps reach the presenter at once, without the
        // POST_DELAY wait.
        slidingMenuClientBonusLinerLayout.setOnDebounceClickListener {
            presenter.refreshLoyaltyProgram()
        }

        slidingMenuCallDispatcherTextView.setOnDebounceClickListener {
            presenter.requestDispatcherCall()
        }

        slidingMenuSettingsTextView.setOnDebounceClickListener {
            postDelayedOnView {
                presenter.openSettings()
            }
        }

        slidingMenuAboutAppView.setOnDebounceClickListener {
            presenter.openAboutApp()
        }

        slidingMenuPromoTextView.setOnDebounceClickListener {
            presenter.openPromoCode()
        }
    }

    override fun hideDispatcherCallButton() {
        activity?.runOnUiThread {
            slidingMenuCallDispatcherImageView?.hide()
            slidingMenuCallDispatcherTextView?.hide()
        }
    }

    override fun showDispatcherCallButton() {
        activity?.runOnUiThread {
            slidingMenuCallDispatcherImageView?.show()
            slidingMenuCallDispatcherTextView?.show()
        }
    }

    /**
     * This exactly reverses setShortNavigationInterface, re-showing every row it hid and the promo
     * entry.
     */
    override fun setFullNavigationInterface() {
        activity?.runOnUiThread {
            slidingMenuClientPayPreferDefaultLinerLayout?.show()
            slidingMenuClientBonusLinerLayout?.show()
            slidingMenuCallDispatcherImageView?.show()
            slidingMenuCallDispatcherTextView?.show()
            slidingMenuClientBonusImageView?.show()
            slidingMenuClientPayPreferImageView?.show()
            showPromo()
        }
    }

    override fun showProfileInfo(clientInfo: ClientInfo) {
        activity?.runOnUiThread {
            val name = clientInfo.name
            val avatar = clientInfo.photoPath
            // A null or empty name shows the edit-profile prompt in the light style instead.
            if (name != null && name.isNotEmpty()) {
                TextViewCompat.setTextAppearance(slidingMenuClientNameTextView,
                        R.style.RegularTextRobotoWhite)
                slidingMenuClientNameTextView.text = name
            } else {
                TextViewCompat.setTextAppearance(slidingMenuClientNameTextView,
                        R.style.LightTextRobotoWhite)
                slidingMenuClientNameTextView.setText(R.string.sliding_menu_edit_profile)
            }

            // The photo view replaces the default icon only when the URI points to an existing
            // file.
            if (avatar != null && avatar.toFile()?.exists() == true) {
                slidingMenuDefaultProfileIconImageView.hide()
                slidingMenuProfilePhotoImageView.show()
                // ImageView ignores a URI equal to the current one, so clearing it first makes a
                // photo rewritten at the same path reload.
                slidingMenuProfilePhotoImageView.setImageURI(null)
                slidingMenuProfilePhotoImageView.setImageURI(avatar)
            } else {
                slidingMenuProfilePhotoImageView.hide()
                slidingMenuDefaultProfileIconImageView.show()
            }
        }
    }

    /**
     * The case is chosen from note. A non-null value other than NONE or UNDEFINE shows the bonus
     * label and balance. NONE or UNDEFINE shows the invite prompt. A null note shows
     * share-and-earn. For example, a note equal to NONE.lpType hides the balance.
     */
    override fun showBonuses(loyaltyProgram: PriceBreakdown) {
        activity?.runOnUiThread {
            val type = loyaltyProgram.note
            when {
                type != null && type != LoyaltyPointType.NONE.lpType &&
                        type != LoyaltyPointType.UNDEFINE.lpType -> {

                    slidingMenuClientBonusTextView.setText(R.string.bonus_for_client)
                    slidingMenuClientBonusImageView.setImageResource(R.drawable.ic_ref_money2)
                    // If total is null, the balance view keeps its previous visibility and text.
                    loyaltyProgram.total?.let {
                        // The balance is formatted by toRoundWithoutZero before it is displayed.
                        val prettyNumber = it.toRoundWithoutZero()
                        slidingMenuClientBonusBalanceTextView.show()
                        slidingMenuClientBonusBalanceTextView.text = prettyNumber
                    }
                }
                type != null &&
                        (type == LoyaltyPointType.NONE.lpType ||
                                type == LoyaltyPointType.UNDEFINE.lpType) ->

                    with(view) {
                        slidingMenuClientBonusTextView.setText(R.string.bonuses_view_invite_friends)
                        slidingMenuClientBonusImageView.setImageResource(R.drawable.ic_invite_friends)
                        slidingMenuClientBonusBalanceTextView.hide()
                    }

                else -> with(view) {
                    slidingMenuClientBonusTextView.setText(R.string.share_and_earn)
                    slidingMenuClientBonusImageView.setImageResource(R.drawable.ic_invite_friends)
                    slidingMenuClientBonusBalanceTextView.hide()
                }
            }
        }
    }

    override fun showPayPrefer(typePaymentMethod: PreferenceItem) {
        activity?.runOnUiThread {
            slidingMenuClientPayPreferImageView?.setImageResource(typePaymentMethod.iconRes)
        }
    }

    /**
     * This changes only the label, leaving the bonus icon and balance untouched, and it does not
     * switch to the UI thread.
     */
    override fun showShareAndEarn(isShown: Boolean) {
        if (isShown)
            slidingMenuClientBonusTextView.setText(R.string.share_and_earn)
        else slidingMenuClientBonusTextView.setText(R.string.bonus_for_client)
    }

    override fun showShareDialog(shareMessage: String) {
        // A plain-text ACTION_SEND intent, wrapped in a chooser titled send_to, lets the user pick
        // any app that accepts shared text.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.send_to))
        startActivity(shareIntent)
    }

    override fun setMenuItems(menuItems: List<MenuItem>) {
        // A new adapter replaces the old one on every call, and nothing happens if the recycler
        // view is absent.
        slidingMenuRecyclerView?.adapter = MenuItemAdapter(menuItems)
    }

    override fun showAppInfo(appVersion: String) {
        slidingMenuAboutAppTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // For example, appVersion "2.4.1" gives the localized version label, a space and then
        // "2.4.1".
        val versionText = getString(R.string.version) + " " + appVersion
        slidingMenuVersionTextView.text = versionText
    }

    companion object {
        /**
         * The delay in milliseconds that postDelayedOnView applies before running navigation
         * actions.
         */
        private const val POST_DELAY: Long = 130
    }

}
