/*
 * Provider whose get() returns a new IntercityMapWaitFragmentFactory, created as an inner instance
 * of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider45 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider45(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityMapWaitFragmentFactory(null);
    }
}
