/*
 * Provider whose get() returns a new IntercityOrderStep2FragmentFactory, created as an inner
 * instance of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider12 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider12(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityOrderStep2FragmentFactory(null);
    }
}
