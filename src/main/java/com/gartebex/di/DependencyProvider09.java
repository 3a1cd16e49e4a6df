/*
 * Provider whose get() returns a new TransportTypesBottomSheetFactory, created as an inner
 * instance of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider09 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider09(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TransportTypesBottomSheetFactory(null);
    }
}
