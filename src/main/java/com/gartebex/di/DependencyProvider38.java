package com.gartebex.di;

/**
 * Each get() call creates a new LeaveComplaintFragmentFactory bound to this subcomponent.
 */
class DependencyProvider38 implements i.a.a {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider38(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LeaveComplaintFragmentFactory(null);
    }
}
