package com.gartebex.ui.common.base;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** What moxy-compiler would generate for SamplePresenter: a view state with no commands. */
public class SamplePresenter$$ViewStateProvider extends ViewStateProvider {
    /**
     * Returns a new view state on every call.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SampleViewState();
    }

    /**
     * No commands, since MvpView declares no methods.
     */
    static class SampleViewState extends MvpViewState<MvpView> implements MvpView {
    }
}
