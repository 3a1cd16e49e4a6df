/*
 * Dagger factory that hands out the Application's application context as Context, which is the
 * type the database, preferences and API data source factories ask for.
 */
package com.gartebex.di.modules;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<Context> {
    private final Provider<Application> applicationProvider;
    private final AppModule module;

    public ProvideContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        AppModule module = this.module;
        Application application = this.applicationProvider.get();
        if (module == null) {
            throw null;
        }
        Context applicationContext = application.getApplicationContext();
        // If getApplicationContext returns null, checkNotNull throws NullPointerException with
        // this message rather than passing null on.
        dagger.internal.Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
        return applicationContext;
    }
}
