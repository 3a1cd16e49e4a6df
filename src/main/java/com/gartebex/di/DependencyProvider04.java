/*
 * Each get() call creates a fresh IntercityOrderStep3FragmentFactory as an inner instance of the
 * held MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

class DependencyProvider04 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider04(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntercityOrderStep3FragmentFactory(null);
    }
}
