/*
 * Each get() call returns a new SearchingTaxiFragmentFactory, created as an inner instance of the
 * held DaggerAppComponent.
 */
package com.gartebex.di;

class DependencyProvider05 implements javax.inject.Provider {
    final DaggerAppComponent component;

    DependencyProvider05(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SearchingTaxiFragmentFactory(null);
    }
}
