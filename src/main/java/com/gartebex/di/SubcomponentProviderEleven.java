/*
 * Hands out a new SubcomponentBuilderEleven on every get() call, each created as an inner-class
 * instance of the one stored MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

import javax.inject.Provider;

class SubcomponentProviderEleven implements Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    SubcomponentProviderEleven(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.component = mainActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new SubcomponentBuilderEleven();
    }
}
