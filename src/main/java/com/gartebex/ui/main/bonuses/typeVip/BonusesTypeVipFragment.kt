/*
 * Shows the VIP bonus program screen and renders what the presenter sends it. When the view is
 * created, the fragment sets up the toolbar and routes each tap to a presenter action: info,
 * invite friends, QR code and history. The presenter then calls the view methods below to fill in
 * the referral code, friends count and balance, and to start sharing. All state lives in the
 * presenter; the fragment only formats values and writes them into views.
 */
package com.gartebex.ui.main.bonuses.typeVip

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.getStringFromHundredthPart
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.fragment_bonuses_type_vip.*
import moxy.presenter.InjectPresenter

class BonusesTypeVipFragment : BaseFragment(), BonusesTypeVipView {

    override fun getContentLayoutId(): Int = R.layout.fragment_bonuses_type_vip

    @InjectPresenter
    lateinit var presenter: BonusesTypeVipPresenter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Raises the info icon in its parent's drawing order, so it is drawn above any siblings
        // that overlap it.
        bonusesTypeVipInfoImageView.bringToFront()

        bonusesTypeVipInfoImageView.setOnDebounceClickListener {
            presenter.openBonusInfo()
        }

        inviteFriendsButtonConstraintLayout.setOnDebounceClickListener {
            presenter.shareReferralCode()
        }

        bonusesTypeVipQrCodeImageView.setOnDebounceClickListener {
            presenter.openQrCodeScreen()
        }

        bonusesTypeVipHistoryTextView.setOnDebounceClickListener {
            presenter.openBonusHistory()
        }
    }

    private fun setupToolbar() {
        setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) {
            presenter.goBack()
        }
        toolbarTitleTextView.show()
        toolbarTitleTextView.setText(R.string.bonus_program)
    }

    /**
     * Puts two spaces after every character and then trims the trailing ones, so "AB1" becomes "A
     * B  1"; an empty code leaves the text empty.
     */
    override fun showReferralCode(referralCode: String) {
        var splitedReferralCode = ""
        referralCode.forEach {
            splitedReferralCode += "$it  "
        }
        splitedReferralCode = splitedReferralCode.trim()
        bonusesTypeVipReferralCodeTextView.text = splitedReferralCode
    }

    /**
     * Abbreviates large counts with one decimal, always rounding down: 1999 shows as 1.9 plus the
     * thousand suffix, and 2000 shows as 2, because "#.#" drops a trailing zero.
     */
    override fun showFriendsCount(count: Int) {
        val formatted: String
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.DOWN
        formatted = when(count) {
            in (Int.MIN_VALUE..-1) -> {
                ""
            }
            in (0..999) -> {
                "$count"
            }
            in (1000..999999) -> {
                // For example, 2,345,678 shows as 2.3 with the million suffix, and anything above
                // 999,999,999 shows as the literal "999+M".
                df.format(count / 1000.0) + getString(R.string.rounding_thousand)
            }
            in (1000000..999999999) -> {
                df.format(count / 1000000.0) + getString(R.string.rounding_million)
            }
            else -> {
                "999+M"
            }
        }
        bonusesTypeVipFriendsTextView.text = formatted
    }

    override fun showBonusBalance(bonusBalance: BigDecimal) {
        // toInt drops the fractional part, so 12.75 gives "12"; the digits after the point are
        // shown separately below.
        val intBalance = bonusBalance.toInt()
        bonusBalanceIntPartOfBalanceTextView.text = intBalance.toString()
        val hundredthPart = bonusBalance.getStringFromHundredthPart()
        bonusBalanceFractionalPartOfBalanceTextView.text = hundredthPart
    }

    override fun shareText(shareMessage: String) {
         val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }

        // Sends the message as plain text through a system chooser, so the user picks the
        // receiving app each time.
        val shareIntent = Intent.createChooser(sendIntent, resources.getText(R.string.send_to))
        startActivity(shareIntent)
    }
}
