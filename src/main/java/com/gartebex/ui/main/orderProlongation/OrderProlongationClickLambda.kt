/*
 * Click handler that sends every view click to the fragment presenter's order cancellation.
 */
package com.gartebex.ui.main.orderProlongation

import android.view.View

internal class OrderProlongationClickLambda(
    private val fragment: OrderProlongationFragment
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        fragment.presenter.cancelOrder()
    }
}
