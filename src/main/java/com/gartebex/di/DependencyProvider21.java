/*
 * Each get() call creates a fresh BirthdateBottomSheetFactory as an inner instance of the held
 * MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider21 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider21(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BirthdateBottomSheetFactory(null);
    }
}
