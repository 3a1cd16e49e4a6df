/*
 * Runnable that applies one of two fixed changes to a MapPinView, chosen by kind: kind 0 passes
 * the sad image view to HiveExtensionsKt.hide, kind 1 makes the minutes text visible.
 */
package com.gartebex.ui.customView;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartebex.util.HiveExtensionsKt;

import ge.luckycab.client.R;

import kotlin.jvm.internal.Intrinsics;

public final class PinSadVisibilityRunnable implements Runnable {
  // Selects which pin change this runnable performs.
  public final int kind;
  /**
   * Held as Object but cast to MapPinView in run, so any other type throws ClassCastException
   * there.
   */
  public final Object pinView;

  public PinSadVisibilityRunnable(int kind, Object pinView) {
    this.kind = kind;
    this.pinView = pinView;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    TextView textView;
    if (kind != 0) {
      if (kind != 1) {
        // Any kind other than 0 or 1 throws a NullPointerException, since throwing null does so in
        // Java.
        throw null;
      } else {
        textView =
            (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeMinTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeMinTextView");
        Intrinsics.checkNotNullParameter(textView, "$this$show");
        // Zero is View.VISIBLE.
        textView.setVisibility(0);
      }
    } else {
      ImageView imageView = (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSadImageView);
      Intrinsics.checkNotNullExpressionValue(imageView, "pinSadImageView");
      HiveExtensionsKt.hide(imageView, true);
    }

  }
}
