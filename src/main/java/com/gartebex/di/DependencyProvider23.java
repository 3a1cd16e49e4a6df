/*
 * Each get() call creates a fresh ServiceStartedSuccessFragmentFactory as an inner instance of the
 * held MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider23 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider23(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceStartedSuccessFragmentFactory(null);
    }
}
