/*
 * Each get() call creates a fresh EmergencyProtocolFragmentFactory as an inner instance of the
 * held MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider15 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider15(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EmergencyProtocolFragmentFactory(null);
    }
}
