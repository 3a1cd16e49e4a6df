package com.gartebex.di.core;

import com.gartebex.tracking.RxBusCommon;

import dagger.internal.Factory;

public final class RxBusCommonFactory implements Factory<RxBusCommon> {
    private final SocketConfig module;

    public RxBusCommonFactory(SocketConfig module) {
        this.module = module;
    }

    @Override
    public RxBusCommon get() {
        if (this.module == null) {
            throw null;
        }
        RxBusCommon rxBusCommon = new RxBusCommon();
        dagger.internal.Preconditions.checkNotNull(rxBusCommon, "Cannot return null from a non-@Nullable @Provides method");
        return rxBusCommon;
    }
}
