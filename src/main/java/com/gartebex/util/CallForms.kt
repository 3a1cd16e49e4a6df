package com.gartebex.util

import android.content.res.Resources
import android.view.View

/**
 * The forms in which the screens call some extensions of HiveExtensionsKt: as plain functions
 * with the receiver first.
 */
fun showSnackBar(view: View, msg: String) = view.showSnackBar(msg)

/**
 * Whatever the extension returns is converted to Float, so any rounding it does stays in the
 * result.
 */
fun dpToPx(resources: Resources, dp: Float): Float = resources.dpToPx(dp).toFloat()

fun hideKeyboard(view: View) = view.hideKeyboard()

/**
 * The context may be null; it is passed to the extension unchanged.
 */
fun localDateTimeToDayAndMonthWithTime(localDateTime: String, context: android.content.Context?): String =
    localDateTime.localDateTimeToDayAndMonthWithTime(context)

/** Minutes since midnight as HH:mm, for the screens that count them in an Int. */
@JvmName("formatIntMinutesAsTime")
fun formatMinutesAsTime(minutes: Int): String = formatMinutesAsTime(minutes.toLong())

/**
 * This extension and the plain Int function above would compile to the same static JVM signature;
 * the JvmName on that function avoids the clash. Both delegate to the Long form.
 */
fun Int.formatMinutesAsTime(): String = formatMinutesAsTime(toLong())
