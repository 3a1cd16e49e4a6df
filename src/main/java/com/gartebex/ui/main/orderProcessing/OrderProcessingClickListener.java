/*
 * Routes a click to the host fragment's presenter, choosing the presenter call by the kind fixed
 * at construction.
 */
package com.gartebex.ui.main.orderProcessing;

import android.view.View;

// kind 0: presenter.onBackClicked
// kind 1: presenter.hideProgress
public final class OrderProcessingClickListener implements View.OnClickListener {

    public final Object host;
    public final int kind;

    /**
     * host must be an OrderProcessingFragment, or onClick fails with a ClassCastException.
     */
    public OrderProcessingClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                ((OrderProcessingFragment) host).getPresenter().onBackClicked();
                return;
            case 1:
                ((OrderProcessingFragment) host).getPresenter().hideProgress();
                return;
        }

        // Any kind other than 0 or 1 ends here with a NullPointerException.
        throw null;
    }
}
