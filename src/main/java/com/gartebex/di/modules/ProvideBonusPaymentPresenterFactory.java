/*
 * Dagger factory that builds a new BonusPaymentPresenter from four providers, ProfileApi,
 * AppStateStore, RxBusCommon and Router, passed in that order. UiModule adds nothing but the null
 * check.
 */
package com.gartebex.di.modules;

import com.gartebex.tracking.RxBusCommon;
import com.gartebex.domain.usecase.AppStateStore;
import com.gartebex.domain.usecase.ProfileApi;
import com.gartebex.ui.main.bonuspayment.BonusPaymentPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.terrakok.cicerone.Router;

public final class ProvideBonusPaymentPresenterFactory implements Factory<BonusPaymentPresenter> {
    private final Provider<ProfileApi> loyaltyProgramUseCaseProvider;
    private final UiModule module;
    private final Provider<AppStateStore> orderUseCaseProvider;
    private final Provider<RxBusCommon> rxBusCommonProvider;
    private final Provider<Router> routerProvider;

    public ProvideBonusPaymentPresenterFactory(UiModule module, Provider<ProfileApi> loyaltyProgramUseCaseProvider, Provider<AppStateStore> orderUseCaseProvider, Provider<RxBusCommon> rxBusCommonProvider, Provider<Router> routerProvider) {
        this.module = module;
        this.loyaltyProgramUseCaseProvider = loyaltyProgramUseCaseProvider;
        this.orderUseCaseProvider = orderUseCaseProvider;
        this.rxBusCommonProvider = rxBusCommonProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public BonusPaymentPresenter get() {
        // All four providers are called before the module check, so their objects are created even
        // when a null UiModule then makes get throw NullPointerException.
        UiModule module = this.module;
        ProfileApi loyaltyProgramUseCase = this.loyaltyProgramUseCaseProvider.get();
        AppStateStore orderUseCase = this.orderUseCaseProvider.get();
        RxBusCommon rxBusCommon = this.rxBusCommonProvider.get();
        Router router = this.routerProvider.get();
        if (module == null) {
            throw null;
        }
        // The argument order follows the presenter's constructor. A new dependency needs its own
        // Provider field, a constructor parameter above and an argument here, each in that same
        // order.
        BonusPaymentPresenter presenter = new BonusPaymentPresenter(loyaltyProgramUseCase, orderUseCase, rxBusCommon, router);
        dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
