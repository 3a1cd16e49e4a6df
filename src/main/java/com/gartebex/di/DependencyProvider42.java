/*
 * Provider whose get() returns a new PhoneCodeSkipPermissionBottomSheetFactory, created as an
 * inner instance of the held MainActivitySubcomponentImpl, on each call.
 */
package com.gartebex.di;

class DependencyProvider42 implements javax.inject.Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    DependencyProvider42(DaggerAppComponent.MainActivitySubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PhoneCodeSkipPermissionBottomSheetFactory(null);
    }
}
