/*
 * Binding for a message row with a ConstraintLayout root. bind() requires both message_in_add_text
 * and message_in_text to be present, but the holder's fields expose only the text view. getRoot()
 * returns the root view that was passed to bind().
 */
package com.gartebex.messaging.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ge.luckycab.client.R;

public final class MessageInTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private MessageInTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageInAddText, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInTextBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the ID whose lookup returned null, and getResourceName turns it
    // into the package:type/entry form used in the exception message.
    missingId: {
      id = R.id.message_in_add_text;
      TextView messageInAddText = rootView.findViewById(id);
      if (messageInAddText == null) {
        break missingId;
      }

      id = R.id.message_in_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new MessageInTextBinding((ConstraintLayout) rootView, messageInAddText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
