/*
 * Provider whose get() returns a new IntercityOrderStep4FragmentFactory, created as an inner
 * instance of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider14 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider14(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityOrderStep4FragmentFactory(null);
    }
}
