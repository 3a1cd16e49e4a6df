/*
 * View binding for the messaging screen layout. bind() looks up four child views by ID inside a
 * given root and, on success, wraps the root, the chat RecyclerView, the send button and the text
 * field in a holder with final fields. getRoot() hands back that root, which must be a
 * ConstraintLayout. A missing view stops binding with a NullPointerException naming that view's
 * resource.
 */
package com.gartebex.messaging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ge.luckycab.client.R;

public final class FragmentMessagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextInputEditText textToSend;

  private FragmentMessagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentMessagingBottomSendView,
      @NonNull RecyclerView chatRecycler, @NonNull MaterialButton sendButton,
      @NonNull TextInputEditText textToSend) {
    this.rootView = rootView;
    this.chatRecycler = chatRecycler;
    this.sendButton = sendButton;
    this.textToSend = textToSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagingBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view found
    // missing. For example, if both the recycler and the send button are absent, only
    // fragmentMessagingChatRecycler is reported.
    missingId: {
      id = R.id.fragmentMessagingBottomSendView;
      ConstraintLayout fragmentMessagingBottomSendView = rootView.findViewById(id);
      if (fragmentMessagingBottomSendView == null) {
        break missingId;
      }

      id = R.id.fragmentMessagingChatRecycler;
      RecyclerView chatRecycler = rootView.findViewById(id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.fragmentMessagingSendButton;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.fragmentMessagingTextToSendEditText;
      TextInputEditText textToSend = rootView.findViewById(id);
      if (textToSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // lookup has succeeded.
      return new FragmentMessagingBinding((ConstraintLayout) rootView,
          fragmentMessagingBottomSendView, chatRecycler, sendButton, textToSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
