/*
 * Each get() call creates a fresh PromoCodesFragmentFactory as an inner instance of the held
 * MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider19 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider19(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PromoCodesFragmentFactory(null);
    }
}
