/*
 * Provider whose get() returns a new MapClientFragmentFactory, created as an inner instance of the
 * held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider32 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider32(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapClientFragmentFactory(null);
    }
}
