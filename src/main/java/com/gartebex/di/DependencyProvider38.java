/*
 * Provider whose get() returns a new LeaveComplaintFragmentFactory, created as an inner instance
 * of the held MainActivitySubcomponentImpl, each call.
 */
package com.gartebex.di;

class DependencyProvider38 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider38(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new LeaveComplaintFragmentFactory(null);
    }
}
