/*
 * Each get() call creates a fresh IntercityOrderStep1FragmentFactory as an inner instance of the
 * held MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider10 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider10(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityOrderStep1FragmentFactory(null);
    }
}
