/*
 * Adapts a no-argument lambda to a View click listener, ignoring the clicked view.
 */
package com.gartebex.ui.common.base

import android.view.View

internal class NavigationClickListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View)
    {
        callback()
    }
}
