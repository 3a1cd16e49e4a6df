/*
 * Provider whose get() returns a new SoundsSettingsFragmentFactory, created as an inner instance
 * of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider18 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider18(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SoundsSettingsFragmentFactory(null);
    }
}
