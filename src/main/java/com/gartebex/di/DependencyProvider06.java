/*
 * Provider whose get() returns a new AppFactory, created as an inner instance of the held
 * MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider06 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider06(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AppFactory(null);
    }
}
