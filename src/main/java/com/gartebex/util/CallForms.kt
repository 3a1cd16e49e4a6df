package com.gartebex.util

import android.content.res.Resources
import android.view.View

/**
 * The forms in which the screens call some extensions of HiveExtensionsKt: as plain functions
 * with the receiver first.
 */
fun showSnackBar(view: View, msg: String) = view.showSnackBar(msg)

fun dpToPx(resources: Resources, dp: Float): Float = resources.dpToPx(dp).toFloat()
