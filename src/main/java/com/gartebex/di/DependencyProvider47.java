/*
 * Provider whose get() returns a new MainMapFactory, created as an inner instance of the held
 * MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider47 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider47(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainMapFactory(null);
    }
}
