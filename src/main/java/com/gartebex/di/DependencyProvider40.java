/*
 * Provider whose get() returns a new PickupPointsFragmentFactory, created as an inner instance of
 * the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider40 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider40(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PickupPointsFragmentFactory(null);
    }
}
