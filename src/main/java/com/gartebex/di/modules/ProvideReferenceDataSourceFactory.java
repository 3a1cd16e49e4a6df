/*
 * Dagger factory that returns the static OrderConstants.INSTANCE as the ReferenceDataSource, so
 * every get hands out the same object. DataModule only has to be non-null.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.ReferenceDataSource;
import com.gartebex.data.repository.OrderConstants;

import dagger.internal.Factory;

public final class ProvideReferenceDataSourceFactory implements Factory<ReferenceDataSource> {
    private final DataModule module;

    public ProvideReferenceDataSourceFactory(DataModule module) {
        this.module = module;
    }

    @Override
    public OrderConstants get() {
        if (this.module == null) {
            throw null;
        }
        // Unlike the other DataModule factories, this one constructs nothing.
        OrderConstants referenceDataSource = OrderConstants.INSTANCE;
        dagger.internal.Preconditions.checkNotNull(referenceDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return referenceDataSource;
    }
}
