/*
 * Binding for an outgoing message row. bind() finds addText and text by ID under a root that must
 * be a ConstraintLayout, then stores the root and both views in final fields, with getRoot()
 * returning that root.
 */
package com.gartebex.messaging.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ge.luckycab.client.R;

public final class MessageOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView text;

  private MessageOutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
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
  public static MessageOutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure exit. Reaching the return means every view was
    // found, while any break leads to the exception naming the last ID assigned.
    missingId: {
      id = R.id.message_out_add_text;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.message_out_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new MessageOutBinding((ConstraintLayout) rootView, addText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
