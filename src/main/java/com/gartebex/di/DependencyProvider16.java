/*
 * Provider whose get() returns a new TaxiFoundNowGoFragmentFactory, created as an inner instance
 * of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider16 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider16(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TaxiFoundNowGoFragmentFactory(null);
    }
}
