package com.gartebex.di;

/**
 * Each get() call creates a new BottomSheetGarteBexFragmentFactory bound to this subcomponent.
 */
class DependencyProvider44 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider44(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BottomSheetGarteBexFragmentFactory(null);
    }
}
