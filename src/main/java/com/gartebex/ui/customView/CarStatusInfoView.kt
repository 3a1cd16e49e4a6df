/*
 * Inflates the view_car_status_info layout into this frame. It has no behaviour beyond hosting
 * that layout's content.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ge.luckycab.client.R

class CarStatusInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.view_car_status_info, this)
    }
}
