/*
 * Kotlin one-argument click callback that forwards a click to the view state of the host
 * fragment's presenter.
 */
package com.gartebex.ui.main.orderProcessing;

import android.view.View;

import kotlin.Unit;

// kind 0 and kind 1 both forward the click to the view state
public final class ViewClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1<View, Unit> {
    public final Object host;
    public final int kind;

    public ViewClickLambda(int kind, Object host) {
        // 1 is the arity passed to the Kotlin Lambda base, matching Function1.
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Unit invoke(View view) {
        if (kind != 0) {
            if (kind != 1) {
                // Kinds other than 0 and 1 end in a NullPointerException.
                throw null;
            }
            ((OrderProcessingView) ((OrderProcessingFragment) host).getPresenter().getViewState()).onViewClicked();
        } else {
            ((OrderProcessingView) ((OrderProcessingFragment) host).getPresenter().getViewState()).onViewClicked();
        }
        // Function1 must return a value, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }
}
