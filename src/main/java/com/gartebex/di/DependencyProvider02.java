/*
 * Each get() call creates a fresh ServiceOrdersFragmentFactory as an inner instance of the held
 * MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider02 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider02(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceOrdersFragmentFactory(null);
    }
}
