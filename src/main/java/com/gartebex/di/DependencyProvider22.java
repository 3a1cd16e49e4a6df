/*
 * Provider whose get() returns a new MotivStartedReportFragmentFactory, created as an inner
 * instance of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider22 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider22(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MotivStartedReportFragmentFactory(null);
    }
}
