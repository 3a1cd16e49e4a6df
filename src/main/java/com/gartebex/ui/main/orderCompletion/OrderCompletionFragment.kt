/*
 * Displays the completed ride: the price split into whole and fractional parts with a currency
 * sign, a rating bar, and two child widgets showing the route and the cost breakdown. The
 * presenter fills the screen through OrderCompletionView calls. The fragment sends rating changes
 * to the presenter, and routes the toolbar close icon, back press and Send button to presenter
 * navigation. onCreate passes the route id and navigation type to setRouteArgs; this must happen
 * before the presenter's onFirstViewAttach, which loads the order by that id.
 */
package com.gartebex.ui.main.orderCompletion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.gartebex.model.RideOrder
import com.gartebex.model.TitledCost
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R
import moxy.presenter.InjectPresenter
import per.wsj.library.AndRatingBar
import java.math.BigDecimal
import java.util.Locale

class OrderCompletionFragment : BaseFragment(), OrderCompletionView {

    @InjectPresenter
    lateinit var presenter: OrderCompletionPresenter

    override fun getContentLayoutId() = R.layout.fragment_order_completion

    /**
     * Starts true, is set false in onPause and true again in onResume. While it is false, the
     * rating listener drops changes, so they are neither stored nor emitted.
     */
    private var resumed = true

    /**
     * Each show method looks up its TextView through requireView, so it throws if called when the
     * fragment has no view.
     */
    override fun showIntPartOfPrice(intPartOfPrice: String) {
        requireView().findViewById<TextView>(R.id.orderCompletionIntPartOfPriceTextView).text = intPartOfPrice
    }

    override fun showFractionalPartOfPrice(fractionalPartOfPrice: String) {
        requireView().findViewById<TextView>(R.id.orderCompletionFractionalPartOfPriceTextView).text =
            fractionalPartOfPrice
    }

    override fun showCurrencySign(currencySign: String) {
        requireView().findViewById<TextView>(R.id.orderCompletionCurrencySignTextView).text = currencySign
    }

    override fun setRating(rating: Int) {
        requireView().findViewById<AndRatingBar>(R.id.orderCompletionRatingBar).rating = rating.toFloat()
    }

    /**
     * The same transaction replaces both child containers, so calling this again swaps in fresh
     * widgets rather than adding more.
     */
    override fun showOrderInfo(orderInfo: RideOrder) {
        // The cast to ArrayList is needed because putParcelableArrayList only accepts an
        // ArrayList; if cost.details is null an empty list is used.
        val resultCheckItemsList = orderInfo.cost.details?.map {
                TitledCost(it.title, it.cost)
        } as ArrayList<TitledCost>? ?: arrayListOf()
        with(childFragmentManager.beginTransaction()) {
            val addressesList = orderInfo.route
            val listAddressFragment = WidgetListAddressFragment().apply {
                arguments = Bundle().apply {
                    // The route is passed as a JSON string under the key "addressesList", which
                    // the address widget must read with the same key.
                    putString("addressesList", Gson().toJson(addressesList))
                }
            }
            replace(R.id.containerListAddressWidgetFrameLayout, listAddressFragment)
            // This stays null unless a non-zero discount exists, and then the check widget
            // receives a null list under its key.
            var additionalResultCheckItems: ArrayList<TitledCost>? = null

            if (orderInfo.discount != null) { //TODO убрать такой двойной if?
                if (orderInfo.discount.toFloat() !=
                    0F
                ) { //TODO проверить что если скидка положительная, то отрицательной стоимости не будет и наоборот
                    // The bonus line shows the discount only if amount minus discount is above
                    // zero. For example, amount 10 and discount 3 give 10 and 3, amount 2 and
                    // discount 5 give 2 and 2, and amount 5 and discount 5 give 5 and 5.
                    additionalResultCheckItems = arrayListOf(
                        TitledCost(
                            getString(R.string.order_sum_title).uppercase(Locale.ROOT),
                            BigDecimal(orderInfo.cost.amount.toString()) //TODO подумать, как красивее
                        ),
                        TitledCost(
                            getString(R.string.order_used_bonuses_title).uppercase(Locale.ROOT),
                            if (orderInfo.cost.amount - orderInfo.discount.toFloat() > 0) orderInfo.discount else BigDecimal(
                                orderInfo.cost.amount.toString()
                            )
                        ),
                    )
                }
            }
            replace(R.id.containerShowCheckFrameLayout, WidgetOrderCheckFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("resultCheckItems", resultCheckItemsList)
                    putParcelableArrayList("additionalResultCheckItems", additionalResultCheckItems)
                }
            }).commit()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon, back press and Send button all end in the presenter's navigateForward.
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), R.drawable.ic_close_black) {
            presenter.finish()
        }

        requireView().findViewById<TextView>(R.id.orderCompletionSendTextView).setOnDebounceClickListener {
            presenter.onSendClicked()
        }

        requireView().findViewById<AndRatingBar>(R.id.orderCompletionRatingBar).setOnRatingChangeListener(ratingChangeListener)
    }

    /**
     * Returns true after delegating to presenter.finish, so the press counts as consumed here.
     */
    override fun consumeBackPress(): Boolean {
        presenter.finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are null, the presenter keeps routeId 0 and "regularNavigation". A missing
        // "navigationType" also falls back to "regularNavigation".
        arguments?.let {
            presenter.setRouteArgs(it.getLong("idRoute"), it.getString("navigationType") ?: "regularNavigation")
        }
    }

    /**
     * The rating is truncated to Int (3.5 becomes 3) and stored before it is emitted, so the
     * presenter's debounced handler reads the new value.
     */
    private val ratingChangeListener = object : AndRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(bar: AndRatingBar, rating: Float) {
            if (resumed) {
                presenter.setRating(rating.toInt())
                presenter.emitRatingChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

}
