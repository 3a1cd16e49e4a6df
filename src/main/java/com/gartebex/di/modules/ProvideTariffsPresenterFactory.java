/*
 * Dagger factory that wraps the OrderApi provider's object in a new TariffsPresenter on every get.
 */
package com.gartebex.di.modules;

import com.gartebex.domain.usecase.OrderApi;
import com.gartebex.ui.customView.tariffsRecycler.TariffsPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideTariffsPresenterFactory implements Factory<TariffsPresenter> {
    private final Provider<OrderApi> estimationsUseCaseProvider;
    private final UiModule module;

    public ProvideTariffsPresenterFactory(UiModule module, Provider<OrderApi> estimationsUseCaseProvider) {
        this.module = module;
        this.estimationsUseCaseProvider = estimationsUseCaseProvider;
    }

    @Override
    public TariffsPresenter get() {
        UiModule module = this.module;
        // The OrderApi is fetched before the UiModule check, so it is created even when a null
        // module then makes get throw NullPointerException.
        OrderApi estimationsUseCase = this.estimationsUseCaseProvider.get();
        if (module == null) {
            throw null;
        }
        TariffsPresenter presenter = new TariffsPresenter(estimationsUseCase);
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
