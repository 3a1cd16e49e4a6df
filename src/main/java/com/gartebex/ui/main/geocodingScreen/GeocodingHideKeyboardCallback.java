/*
 * Wraps a geocoding presenter as a Kotlin no-argument function that hides the keyboard of the
 * presenter's view.
 */
package com.gartebex.ui.main.geocodingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GeocodingHideKeyboardCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int id;
    public final Object receiver;

    public GeocodingHideKeyboardCallback(int index, Object obj) {
        super(0);
        this.id = index;
        this.receiver = obj;
    }

    // Every known variant hides the keyboard of the presenter's view.
    @Override
    public final Unit invoke() {
        // The receiver is cast only when invoked, so a receiver of the wrong type fails here with
        // ClassCastException.
        switch (this.id) {
            case 0:
                ((GeocodingPresenter) this.receiver).getViewState().hideKeyboard();
                return Unit.INSTANCE;
            case 1:
                ((GeocodingPresenter) this.receiver).getViewState().hideKeyboard();
                return Unit.INSTANCE;
            default:
                // Ids other than 0 and 1 end here, and throwing null raises NullPointerException.
                throw null;
        }
    }
}
