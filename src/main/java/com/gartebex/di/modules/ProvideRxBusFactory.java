/*
 * Dagger factory that creates a separate RxBusCommon on each get. RxBusModule contributes nothing
 * but the null check that comes before construction.
 */
package com.gartebex.di.modules;

import com.gartebex.tracking.RxBusCommon;

import dagger.internal.Factory;

public final class ProvideRxBusFactory implements Factory<RxBusCommon> {
    private final RxBusModule module;

    public ProvideRxBusFactory(RxBusModule module) {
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
