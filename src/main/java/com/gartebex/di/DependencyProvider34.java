/*
 * Provider whose get() returns a new MapWorkshopWaitFragmentFactory, created as an inner instance
 * of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider34 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider34(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapWorkshopWaitFragmentFactory(null);
    }
}
