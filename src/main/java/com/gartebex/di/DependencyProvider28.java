/*
 * Provider whose get() returns a new PhoneCodeFragmentFactory, created as an inner instance of the
 * held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider28 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider28(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PhoneCodeFragmentFactory(null);
    }
}
