/*
 * Observes LiveData values wrapped in OneShot and applies each one to the ChatMessagesFragment
 * held as target. The branch is fixed by the mode given at construction. Both branches take an
 * Integer from the wrapper and do nothing when it is null.
 */
package com.gartebex.chat.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.gartebex.once.OneShot;

public final class ChatEventObserver implements Observer<Object> {
    /**
     * Branch selector read on every onChanged call; only the values 0 and 1 are handled.
     */
    public final int mode;

    public final Object target;

    public ChatEventObserver(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    // mode 0 refreshes the chat item at the given position, mode 1 shows the given string resource
    @Override
    public final void onChanged(final Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Number number = (Integer) ((OneShot) obj).take();
            if (number != null) {
                int intValue = number.intValue();
                // getContext() returns null while the fragment is detached, so no toast is shown
                // then.
                Context context = ((ChatMessagesFragment) this.target).getContext();
                if (context != null) {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(context, ((ChatMessagesFragment) this.target).getString(intValue), 1).show();
                }
            }
            return;
        }
        Number number = (Integer) ((OneShot) obj).take();
        if (number != null) {
            int intValue = number.intValue();
            ((ChatMessagesFragment) this.target).getMessagingAdapter().notifyItemChanged(intValue);
        }
    }
}
