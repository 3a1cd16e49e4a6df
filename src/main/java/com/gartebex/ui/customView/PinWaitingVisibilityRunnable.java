/*
 * Runnable that applies one of three fixed changes to a MapPinView, selected by kind: 0 makes the
 * sad image visible, 1 passes the waiting-time text to HiveExtensionsKt.hide, and 2 does the same
 * with the minutes text.
 */
package com.gartebex.ui.customView;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartebex.util.HiveExtensionsKt;

import ge.luckycab.client.R;

import kotlin.jvm.internal.Intrinsics;

public final class PinWaitingVisibilityRunnable implements Runnable {
  // Selects which pin change this runnable performs.
  public final int kind;
  /**
   * Cast to MapPinView in run, so an object of another type throws ClassCastException.
   */
  public final Object pinView;

  public PinWaitingVisibilityRunnable(int kind, Object pinView) {
    this.kind = kind;
    this.pinView = pinView;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    if (kind != 0) {
      TextView textView;
      if (kind != 1) {
        if (kind != 2) {
          // Kinds outside 0 to 2 throw NullPointerException.
          throw null;
        } else {
          textView =
              (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeMinTextView);
          Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeMinTextView");
          HiveExtensionsKt.hide(textView, true);
        }
      } else {
        textView = (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeTextView");
        HiveExtensionsKt.hide(textView, true);
      }
    } else {
      // Only this branch differs from PinVisibilityRunnable, showing the sad image where that
      // class shows the contractor image; 0 is View.VISIBLE.
      ImageView imageView = (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSadImageView);
      Intrinsics.checkNotNullExpressionValue(imageView, "pinSadImageView");
      Intrinsics.checkNotNullParameter(imageView, "$this$show");
      imageView.setVisibility(0);
    }

  }
}
