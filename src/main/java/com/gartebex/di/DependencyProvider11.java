/*
 * Each get() call returns a new IntercityOrderFragmentFactory, created as an inner instance of the
 * held DaggerAppComponent.
 */
package com.gartebex.di;

class DependencyProvider11 implements javax.inject.Provider {
    final DaggerAppComponent component;

    DependencyProvider11(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityOrderFragmentFactory(null);
    }
}
