package com.gartebex.di.core;

import com.gartebex.data.repository.OrderConstants;

import dagger.internal.Factory;

public final class ReferenceDataSourceFactory implements Factory<OrderConstants> {
    private final AuthToken module;

    public ReferenceDataSourceFactory(AuthToken module) {
        this.module = module;
    }

    @Override
    public OrderConstants get() {
        if (this.module == null) {
            throw null;
        }
        OrderConstants referenceDataSource = new OrderConstants();
        dagger.internal.Preconditions.checkNotNull(referenceDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return referenceDataSource;
    }
}
