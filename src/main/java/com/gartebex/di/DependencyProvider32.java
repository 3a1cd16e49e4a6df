package com.gartebex.di;

/**
 * Each get() call creates a new MapClientFragmentFactory bound to this subcomponent.
 */
class DependencyProvider32 implements i.a.a {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider32(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapClientFragmentFactory(null);
    }
}
