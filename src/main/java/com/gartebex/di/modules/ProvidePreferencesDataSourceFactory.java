/*
 * Dagger factory that builds a new ClientPreferences from the provided Context on every get and
 * returns it as the PreferencesDataSource.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.PreferencesDataSource;
import android.content.Context;

import com.gartebex.data.repository.ClientPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvidePreferencesDataSourceFactory implements Factory<PreferencesDataSource> {
    private final Provider<Context> contextProvider;
    private final DataModule module;

    public ProvidePreferencesDataSourceFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ClientPreferences get() {
        DataModule module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        // ProvideGarteBexApiFactory casts the PreferencesDataSource back to ClientPreferences for
        // HiveAuthInterceptor, so returning another implementation here would make that factory
        // fail with ClassCastException.
        ClientPreferences preferencesDataSource = new ClientPreferences(context);
        dagger.internal.Preconditions.checkNotNull(preferencesDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return preferencesDataSource;
    }
}
