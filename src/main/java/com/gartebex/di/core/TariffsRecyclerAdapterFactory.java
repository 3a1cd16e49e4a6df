package com.gartebex.di.core;

import com.gartebex.domain.usecase.OrderApi;
import com.gartebex.ui.customView.tariffsRecycler.TariffsPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TariffsRecyclerAdapterFactory implements Factory<TariffsPresenter> {
    private final Provider<OrderApi> estimationsUseCaseProvider;
    private final RetryPolicy module;

    public TariffsRecyclerAdapterFactory(RetryPolicy module, Provider<OrderApi> estimationsUseCaseProvider) {
        this.module = module;
        this.estimationsUseCaseProvider = estimationsUseCaseProvider;
    }

    @Override
    public TariffsPresenter get() {
        RetryPolicy module = this.module;
        OrderApi estimationsUseCase = this.estimationsUseCaseProvider.get();
        if (module == null) {
            throw null;
        }
        TariffsPresenter presenter = new TariffsPresenter(estimationsUseCase);
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
