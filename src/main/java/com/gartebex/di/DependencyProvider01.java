/*
 * Provider whose get() returns a new FinishTripFragmentFactory, created as an inner instance of
 * the held MainActivitySubcomponentImpl, on each call.
 */
package com.gartebex.di;

class DependencyProvider01 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider01(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new FinishTripFragmentFactory(null);
    }
}
