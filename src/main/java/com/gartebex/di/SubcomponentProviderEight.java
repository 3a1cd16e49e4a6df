/*
 * Hands out a new SubcomponentBuilderEight on every get() call, each created as an inner-class
 * instance of the one stored MainActivitySubcomponentImpl.
 */
package com.gartebex.di;

import javax.inject.Provider;

class SubcomponentProviderEight implements Provider {
    final DaggerAppComponent.MainActivitySubcomponentImpl component;

    SubcomponentProviderEight(DaggerAppComponent.MainActivitySubcomponentImpl mainActivitySubcomponentImpl) {
        this.component = mainActivitySubcomponentImpl;
    }

    @Override
    public Object get() {
        return this.component.new SubcomponentBuilderEight();
    }
}
