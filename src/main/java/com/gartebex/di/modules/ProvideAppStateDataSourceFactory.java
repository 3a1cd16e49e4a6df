/*
 * Dagger factory that returns a new OrderState as the AppStateDataSource on every get.
 * ProvideGarteBexApiFactory casts that data source back to OrderState, so this class must stay the
 * implementation.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.AppStateDataSource;
import com.gartebex.data.repository.OrderState;

import dagger.internal.Factory;

public final class ProvideAppStateDataSourceFactory implements Factory<AppStateDataSource> {
    private final DataModule module;

    public ProvideAppStateDataSourceFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public OrderState get() {
        if (this.module == null) {
            throw null;
        }
        OrderState appStateDataSource = new OrderState();
        dagger.internal.Preconditions.checkNotNull(appStateDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return appStateDataSource;
    }
}
