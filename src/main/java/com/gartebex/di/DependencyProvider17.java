/*
 * Each get() call creates a fresh PhoneConfirmationFragmentFactory as an inner instance of the
 * held MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider17 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider17(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PhoneConfirmationFragmentFactory(null);
    }
}
