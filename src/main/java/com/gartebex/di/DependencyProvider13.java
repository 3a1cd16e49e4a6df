/*
 * Each get() call creates a fresh FindTaxiFragmentFactory as an inner instance of the held
 * MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider13 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider13(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FindTaxiFragmentFactory(null);
    }
}
