/*
 * Provider whose get() returns a new EmergencyProtocolBottomSheetFactory, created as an inner
 * instance of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider20 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider20(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EmergencyProtocolBottomSheetFactory(null);
    }
}
