/*
 * Dagger factory that builds a new GarteBexRepository from the Context and GarteBexApi providers
 * on every get. Its covariant return type is what satisfies Factory<ApiDataSource>. The DataModule
 * instance contributes nothing but the null check.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.ApiDataSource;
import android.content.Context;

import com.gartebex.data.network.GarteBexApi;
import com.gartebex.data.repository.GarteBexRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideApiDataSourceFactory implements Factory<ApiDataSource> {
    private final Provider<Context> contextProvider;
    private final Provider<GarteBexApi> garteBexApiProvider;
    private final DataModule module;

    public ProvideApiDataSourceFactory(DataModule module, Provider<Context> contextProvider, Provider<GarteBexApi> garteBexApiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.garteBexApiProvider = garteBexApiProvider;
    }

    @Override
    public GarteBexRepository get() {
        DataModule module = this.module;
        Context context = this.contextProvider.get();
        GarteBexApi garteBexApi = this.garteBexApiProvider.get();
        // Throwing null raises NullPointerException, so a missing DataModule fails here, after
        // both providers have already been called.
        if (module == null) {
            throw null;
        }
        GarteBexRepository apiDataSource = new GarteBexRepository(context, garteBexApi);
        dagger.internal.Preconditions.checkNotNull(apiDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return apiDataSource;
    }
}
