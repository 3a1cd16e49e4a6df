/*
 * Binds a message row made of a TextView for message_in_add_text, an ImageView held as resendText
 * and a TextView held as text, all under a ConstraintLayout root. bind() checks the three IDs in
 * order and returns the holder only if all of them are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package com.gartebex.messaging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ge.luckycab.client.R;

public final class MessageInResendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView resendText;

  @NonNull
  public final TextView text;

  private MessageInResendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageInAddText, @NonNull ImageView resendText, @NonNull TextView text) {
    this.rootView = rootView;
    this.resendText = resendText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInResendBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. For example, with message_in_add_text present but
    // message_in_resend_text absent, id still holds message_in_resend_text at the break.
    missingId: {
      id = R.id.message_in_add_text;
      TextView messageInAddText = rootView.findViewById(id);
      if (messageInAddText == null) {
        break missingId;
      }

      id = R.id.message_in_resend_text;
      ImageView resendText = rootView.findViewById(id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.message_in_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new MessageInResendBinding((ConstraintLayout) rootView, messageInAddText, resendText,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
