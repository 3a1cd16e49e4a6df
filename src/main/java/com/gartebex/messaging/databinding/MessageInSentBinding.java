/*
 * Wraps a ConstraintLayout row containing two TextViews, addText and text, which bind() finds
 * under the message_in_sent IDs. Any missing child makes bind() throw a NullPointerException
 * naming it, so a returned binding always has both views set.
 */
package com.gartebex.messaging.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ge.luckycab.client.R;

public final class MessageInSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView text;

  private MessageInSentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.addText = addText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInSentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so after a break it names the view that was not
    // found; the add-text view is checked first.
    missingId: {
      id = R.id.message_in_sent_add_text;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.message_in_sent_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new MessageInSentBinding((ConstraintLayout) rootView, addText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
