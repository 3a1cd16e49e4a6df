package com.gartebex.ui.common.map;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** What moxy-compiler would generate for SampleMapPresenter; the test sends no commands through it. */
public class SampleMapPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new State, so no commands are shared between calls.
        return new State();
    }

    static class State extends MvpViewState<MapMvpView> implements MvpView {
    }
}
