/*
 * Runnable that performs one of two resets on a MapPinView, chosen by kind. Kind 1 passes the
 * search animation, both waiting-time texts, the sad image, the background image and the info
 * layout to HiveExtensionsKt.hide, and also sets the two texts and the sad image to zero scale.
 * Kind 0 cancels the search animation and makes the small pin image visible. Any other kind throws
 * a NullPointerException.
 */
package com.gartebex.ui.customView;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gartebex.util.HiveExtensionsKt;

import ge.luckycab.client.R;

import kotlin.jvm.internal.Intrinsics;

public final class PinSearchResetRunnable implements Runnable {
  // Selects which pin change this runnable performs.
  public final int kind;
  /**
   * Stored as Object and cast to MapPinView for each lookup in run, so an object of another type
   * fails with ClassCastException at the first cast.
   */
  public final Object pinView;

  public PinSearchResetRunnable(int kind, Object pinView) {
    this.kind = kind;
    this.pinView = pinView;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    if (kind != 0) {
      TextView textView;
      ConstraintLayout layout;
      if (kind != 1) {
        // Throwing null raises NullPointerException, so only kinds 0 and 1 are accepted.
        throw null;
      } else {
        LottieAnimationView animationView =
            (LottieAnimationView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSearchLottieAnimationView);
        // Each Intrinsics check throws if the looked-up view is null, naming the view in its
        // message, so a layout without one of these ids fails at that point.
        Intrinsics.checkNotNullExpressionValue(animationView, "pinSearchLottieAnimationView");
        HiveExtensionsKt.hide(animationView, true);
        textView = (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeTextView");
        HiveExtensionsKt.hide(textView, true);
        textView = (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeTextView");
        // Scale 0 on both axes shrinks the view to nothing, so making it visible again alone still
        // leaves it drawn at zero size until its scale is raised.
        textView.setScaleX(0.0F);
        textView = (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeTextView");
        textView.setScaleY(0.0F);
        textView =
            (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeMinTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeMinTextView");
        HiveExtensionsKt.hide(textView, true);
        textView =
            (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeMinTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeMinTextView");
        textView.setScaleX(0.0F);
        textView =
            (TextView)((MapPinView)this.pinView).findCachedViewById(R.id.pinWaitingTimeMinTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "pinWaitingTimeMinTextView");
        textView.setScaleY(0.0F);
        ImageView imageView =
            (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSadImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "pinSadImageView");
        HiveExtensionsKt.hide(imageView, true);
        imageView = (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSadImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "pinSadImageView");
        imageView.setScaleX(0.0F);
        imageView = (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSadImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "pinSadImageView");
        imageView.setScaleY(0.0F);
        imageView =
            (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.backgroundPinImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "backgroundPinImageView");
        HiveExtensionsKt.hide(imageView, true);
        layout = (ConstraintLayout)((MapPinView)this.pinView).findCachedViewById(R.id.pinInfoConstraintLayout);
        Intrinsics.checkNotNullExpressionValue(layout, "pinInfoConstraintLayout");
        HiveExtensionsKt.hide(layout, true);
      }
    } else {
      ((LottieAnimationView)((MapPinView)this.pinView).findCachedViewById(R.id.pinSearchLottieAnimationView)).cancelAnimation();
      // The search animation is stopped before the small pin image is made visible;
      // setVisibility(0) is View.VISIBLE.
      ImageView imageView = (ImageView)((MapPinView)this.pinView).findCachedViewById(R.id.smallPinImageView);
      Intrinsics.checkNotNullExpressionValue(imageView, "smallPinImageView");
      Intrinsics.checkNotNullParameter(imageView, "$this$show");
      imageView.setVisibility(0);
    }

  }
}
