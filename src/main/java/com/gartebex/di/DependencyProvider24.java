/*
 * Provider whose get() returns a new SettingsFragmentFactory, created as an inner instance of the
 * held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider24 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider24(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsFragmentFactory(null);
    }
}
