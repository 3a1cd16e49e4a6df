package com.gartebex.util

import android.widget.ImageView
import androidx.annotation.ColorRes
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

// Static forms of the receiver extensions in HiveExtensionsKt, for the callers that pass the receiver first.

/** Runs the action, then opens the screen. */
fun performActionAndNavigateTo(router: Router, screen: SupportAppScreen, action: () -> Unit) =
    router.performActionAndNavigateTo(screen, action)

/** Tints the image with the colour resource. */
fun tintImageView(imageView: ImageView, @ColorRes colorRes: Int) = imageView.tintImageView(colorRes)
