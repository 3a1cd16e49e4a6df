/*
 * Each get() call creates a fresh RatingBottomSheetFactory as an inner instance of the held
 * MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider07 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider07(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RatingBottomSheetFactory(null);
    }
}
