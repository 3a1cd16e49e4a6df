/*
 * Provider whose get() returns a new TripFragmentFactory, created as an inner instance of the held
 * MainActivitySubcomponentImpl, on each call.
 */
package com.gartebex.di;

class DependencyProvider03 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider03(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TripFragmentFactory(null);
    }
}
