/*
 * Shows the user's bonus balance, split into whole and fractional parts, together with an invite
 * button. The presenter pushes the balance through showBalance and the invite text through
 * shareMessage. The fragment only wires the toolbar and the button clicks back to the presenter.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.TextViewCompat
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.getStringFromHundredthPart
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_bonuses_type_basic.*
import moxy.presenter.InjectPresenter
import java.math.BigDecimal

class BonusesTypeBasicFragment : BaseFragment(), BonusesTypeBasicView {

    override fun getContentLayoutId(): Int = R.layout.fragment_bonuses_type_basic

    private val titleResId: Int = R.string.bonus_program

    @InjectPresenter
    lateinit var presenter: BonusesTypeBasicPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uniform auto-size lets a long whole-number part shrink to fit its view instead of being
        // cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(bonusBalanceIntPartOfBalanceTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
       setupToolbar(toolbar, navigationIconLight) {
            presenter.onBackClicked()
        }
        toolbarTitleTextView.run {
            show()
            setText(titleResId)
        }
        inviteFriendsButtonConstraintLayout.setOnDebounceClickListener {
            presenter.onInviteClicked()
        }

    }

    override fun shareMessage(message: String) {
        val intent = Intent()
        intent.type = "text/plain"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, message)

        // A chooser is always shown, so the user picks which app receives the plain-text message.
        startActivity(Intent.createChooser(intent, resources.getText(R.string.send_to)))

    }

    override fun showBalance(bonusBalance: BigDecimal) {
        // toInt drops the fraction, so 12.75 gives "12" and -3.5 gives "-3". The fractional text
        // comes separately from getStringFromHundredthPart.
        val intBalance = bonusBalance.toInt().toString()
        bonusBalanceIntPartOfBalanceTextView.text = intBalance
        val fractionalPartOfBalance = bonusBalance.getStringFromHundredthPart()
        bonusBalanceFractionalPartOfBalanceTextView.text = fractionalPartOfBalance
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
