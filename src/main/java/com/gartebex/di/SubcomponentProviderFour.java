/*
 * Hands out a new SubcomponentBuilderFour on every get() call, each created as an inner-class
 * instance of the one stored MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

import javax.inject.Provider;

class SubcomponentProviderFour implements Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    SubcomponentProviderFour(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.component = mainActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new SubcomponentBuilderFour();
    }
}
