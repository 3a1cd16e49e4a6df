/*
 * Shows an order check as cost rows. onCreate reads the main and additional TitledCost lists from
 * the arguments and passes them to the presenter. On first view attach, the presenter calls
 * showCheckItems with both lists and a currency sign. Each item becomes a row with its title and a
 * cost followed by the sign; the additional list, if present, also reveals a separator and uses a
 * bold condensed font for titles.
 */
package com.gartebex.ui.common.widgetOrderCheck

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import com.gartebex.model.TitledCost
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.show
import com.gartebex.util.toRoundWithoutZero
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.view_widget_check.*
import moxy.presenter.InjectPresenter

class WidgetOrderCheckFragment : BaseFragment(), WidgetOrderCheckView {

    override fun getContentLayoutId() = R.layout.view_widget_check

    @InjectPresenter
    lateinit var presenter: WidgetOrderCheckPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments nothing is set, so the presenter never calls showCheckItems.
        arguments?.let {
            val checkItems = it.getParcelableArrayList<TitledCost>("resultCheckItems")
            val additionalCheckItems = it.getParcelableArrayList<TitledCost>("additionalResultCheckItems")
            presenter.setCheckItems(checkItems, additionalCheckItems)
        }
    }

    override fun showCheckItems(resultCheckItemsList: ArrayList<TitledCost>,
                                additionalCheckItemsList: ArrayList<TitledCost>?,
                                sign: String) {

        // Rows are appended to the container, which is not cleared here.
        resultCheckItemsList.forEach { result ->
            val row = layoutInflater.inflate(
                    R.layout.item_check_row,
                    checkResultCheckItemsLinearLayout,
                    false)

            // An empty sign leaves a trailing space after the cost.
            val cost = "${result.cost.toRoundWithoutZero()} $sign"

            val rowNameTextView = row.findViewById<TextView>(R.id.itemCheckRowNameTextView)
            rowNameTextView.text = result.title
            val rowValueTextView =
                    row.findViewById<TextView>(R.id.itemCheckRowValueTextView)
            rowValueTextView.text = cost
            checkResultCheckItemsLinearLayout.addView(row)
        }


        // A null list skips the separator and the second section; an empty one still shows the
        // separator.
        if (additionalCheckItemsList != null) {

            checkSeparatorView.show()

            additionalCheckItemsList.forEach { result ->
                val row = layoutInflater.inflate(
                        R.layout.item_check_row,
                        checkAdditionalResultLinearLayout,
                        false)

                val cost = "${result.cost.toRoundWithoutZero()} $sign"

                val rowNameTextView = row.findViewById<TextView>(R.id.itemCheckRowNameTextView)
                rowNameTextView.text = result.title
                val rowValueTextView =
                        row.findViewById<TextView>(R.id.itemCheckRowValueTextView)
                rowValueTextView.text = cost

                // The font is loaded from assets once per row and applied to the title only.
                row.findViewById<TextView>(R.id.itemCheckRowNameTextView).typeface =
                        Typeface.createFromAsset(context?.assets, "fonts/Roboto/RobotoCondensed-Bold.ttf")

                checkAdditionalResultLinearLayout.addView(row)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
