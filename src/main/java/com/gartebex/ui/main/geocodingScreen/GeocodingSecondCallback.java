/*
 * Wraps a geocoding presenter as a Kotlin no-argument function whose id, fixed at construction,
 * picks one of three branches.
 */
package com.gartebex.ui.main.geocodingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GeocodingSecondCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int id;
    public final Object receiver;

    public GeocodingSecondCallback(int index, Object obj) {
        // Arity 0 passed to Lambda matches the Function0 contract of an invoke that takes no
        // arguments.
        super(0);
        this.id = index;
        this.receiver = obj;
    }

    // Every known variant hides the keyboard of the presenter's view.
    @Override
    public final Unit invoke() {
        switch (this.id) {
            case 0:
                ((GeocodingPresenter) this.receiver).getViewState().hideKeyboard();
                return Unit.INSTANCE;
            case 1:
                ((GeocodingPresenter) this.receiver).getViewState().hideKeyboard();
                return Unit.INSTANCE;
            case 2:
                ((GeocodingPresenter) this.receiver).getViewState().hideKeyboard();
                return Unit.INSTANCE;
            default:
                // Any id outside 0 to 2 ends here, and throwing null raises NullPointerException.
                throw null;
        }
    }
}
