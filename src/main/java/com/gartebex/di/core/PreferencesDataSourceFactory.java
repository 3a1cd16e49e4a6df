package com.gartebex.di.core;

import android.content.Context;

import com.gartebex.data.repository.ClientPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferencesDataSourceFactory implements Factory<ClientPreferences> {
    private final Provider<Context> contextProvider;
    private final AuthToken module;

    public PreferencesDataSourceFactory(AuthToken module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ClientPreferences get() {
        AuthToken module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        ClientPreferences preferencesDataSource = new ClientPreferences(context);
        dagger.internal.Preconditions.checkNotNull(preferencesDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return preferencesDataSource;
    }
}
