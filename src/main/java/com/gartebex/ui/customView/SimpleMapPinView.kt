/*
 * Frame layout that inflates the simple pin layout into itself on construction; the two-argument
 * constructor passes a zero default style attribute.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ge.luckycab.client.R

class SimpleMapPinView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_simple_pin_source, this)
    }
}
