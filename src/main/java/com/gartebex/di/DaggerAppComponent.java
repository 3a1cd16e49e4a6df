/*
 * Builds and holds the app's object graph. The constructor only wires providers: long-lived
 * objects such as the repository, router, bus and most interactors are cached once per component,
 * while presenters and the smaller interactors are built fresh on each injection. inject(App)
 * installs dispatchers that route MainActivity and two services to builders from this class. Each
 * builder must be seeded with its target before build, and the resulting injector fills that
 * target's fields. The MainActivity injector keeps one builder provider per fragment type and
 * gives every fragment a child dispatcher over that same table, so nested fragments can be
 * injected as well.
 */
package com.gartebex.di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.gartebex.App;
import com.gartebex.core.data.sources.ApiDataSource;
import com.gartebex.core.data.sources.AppStateDataSource;
import com.gartebex.core.data.sources.DataRepository;
import com.gartebex.core.data.sources.DataRepositoryFactory;
import com.gartebex.core.data.sources.DatabaseDataSource;
import com.gartebex.core.data.sources.PreferencesDataSource;
import com.gartebex.core.data.sources.ReferenceDataSource;
import com.gartebex.data.database.InfoDatabase;
import com.gartebex.data.network.GarteBexApi;
import com.gartebex.di.core.AboutAppFragmentInjectorFactory;
import com.gartebex.di.core.AdditionCardFragmentSubcomponentBuilder;
import com.gartebex.di.core.AddressDetailsEditFragmentSubcomponentBuilder;
import com.gartebex.di.core.AgreementFragmentSubcomponentBuilder;
import com.gartebex.di.modules.AppModule;
import com.gartebex.di.core.BonusHistoryFragmentSubcomponentBuilder;
import com.gartebex.di.core.BonusInfoFragmentSubcomponentBuilder;
import com.gartebex.di.core.BonusesRegistrationFragmentSubcomponentBuilder;
import com.gartebex.di.core.BonusesTypeBasicFragmentSubcomponentBuilder;
import com.gartebex.di.core.BonusesTypeVipFragmentSubcomponentBuilder;
import com.gartebex.di.core.ChatFragmentSubcomponentBuilder;
import com.gartebex.di.core.CommonMapFragmentInjectorFactory;
import com.gartebex.di.core.ConfirmRegistrationFragmentSubcomponentBuilder;
import com.gartebex.di.modules.DataModule;
import com.gartebex.di.modules.DatabaseModule;
import com.gartebex.di.core.DepartureMapFragmentInjectorFactory;
import com.gartebex.di.core.DestinationAddressesFragmentInjectorFactory;
import com.gartebex.di.core.EditOrderCommentFragmentInjectorFactory;
import com.gartebex.di.core.EditOrderOptionsFragmentInjectorFactory;
import com.gartebex.di.core.EditProfileEmailFragmentInjectorFactory;
import com.gartebex.di.core.EditProfileNameFragmentInjectorFactory;
import com.gartebex.di.core.FailScreenFragmentInjectorFactory;
import com.gartebex.di.core.GeocodingFragmentInjectorFactory;
import com.gartebex.di.core.HistoryDetailsFragmentInjectorFactory;
import com.gartebex.di.core.HistoryFragmentInjectorFactory;
import com.gartebex.di.core.HitchhikingCreateTicketFragmentInjectorFactory;
import com.gartebex.di.core.HitchhikingEditTicketFragmentInjectorFactory;
import com.gartebex.di.core.HitchhikingFilterFragmentSubcomponentBuilder;
import com.gartebex.di.core.LoginFragmentSubcomponentBuilder;
import com.gartebex.di.core.MainScreenFragmentSubcomponentBuilder;
import com.gartebex.di.core.MapFragmentInjectorFactory;
import com.gartebex.di.core.MapImplementationFragmentSubcomponentBuilder;
import com.gartebex.di.core.MyAddressDetailsFragmentSubcomponentBuilder;
import com.gartebex.di.core.MyAddressFragmentSubcomponentBuilder;
import com.gartebex.di.core.MyOrdersFragmentSubcomponentBuilder;
import com.gartebex.di.modules.NavigationModule;
import com.gartebex.di.modules.NetworkModule;
import com.gartebex.di.core.OneScreenOrderCreationFragmentSubcomponentBuilder;
import com.gartebex.di.core.OrderCompletionFragmentSubcomponentBuilder;
import com.gartebex.di.core.OrderCreationMapFragmentSubcomponentBuilder;
import com.gartebex.di.core.OrderProcessingFragmentSubcomponentBuilder;
import com.gartebex.di.core.OrderProlongationFragmentInjectorFactory;
import com.gartebex.di.core.OrderWaitingFragmentSubcomponentBuilder;
import com.gartebex.di.core.OrdersListFragmentSubcomponentBuilder;
import com.gartebex.di.core.PaymentSelectionFragmentInjectorFactory;
import com.gartebex.di.core.ProcessingDestinationAddressFragmentInjectorFactory;
import com.gartebex.di.core.ProfileFragmentInjectorFactory;
import com.gartebex.di.core.PromoCodeFragmentInjectorFactory;
import com.gartebex.di.modules.ProvideApiDataSourceFactory;
import com.gartebex.di.modules.ProvideAppStateDataSourceFactory;
import com.gartebex.di.modules.ProvideBonusPaymentPresenterFactory;
import com.gartebex.di.modules.ProvideContextFactory;
import com.gartebex.di.modules.ProvideDatabaseDataSourceFactory;
import com.gartebex.di.modules.ProvideGarteBexApiFactory;
import com.gartebex.di.modules.ProvideInfoDatabaseFactory;
import com.gartebex.di.modules.ProvideNavigatorHolderFactory;
import com.gartebex.di.modules.ProvidePreferencesDataSourceFactory;
import com.gartebex.di.modules.ProvideReferenceDataSourceFactory;
import com.gartebex.di.modules.ProvideRouterFactory;
import com.gartebex.di.modules.ProvideRxBusFactory;
import com.gartebex.di.modules.ProvideTariffsPresenterFactory;
import com.gartebex.di.core.QrCodeGenerateFragmentSubcomponentBuilder;
import com.gartebex.di.core.RangeOptionsFragmentInjectorFactory;
import com.gartebex.di.core.RatingFragmentInjectorFactory;
import com.gartebex.di.core.ReplenishmentFragmentInjectorFactory;
import com.gartebex.di.core.ReplenishmentSelectionFragmentInjectorFactory;
import com.gartebex.di.modules.RxBusModule;
import com.gartebex.di.core.SearchOnMapFragmentInjectorFactory;
import com.gartebex.di.core.ServiceNotSupportedInjectorFactory;
import com.gartebex.di.core.ServiceNotSupportedSubcomponentBuilder;
import com.gartebex.di.core.SettingsFragmentInjectorFactory;
import com.gartebex.di.core.SlidingMenuFragmentSubcomponentBuilder;
import com.gartebex.di.core.SplashFragmentSubcomponentBuilder;
import com.gartebex.di.core.TabGeocodingFragmentSubcomponentBuilder;
import com.gartebex.di.core.TestMapFragmentSubcomponentBuilder;
import com.gartebex.di.core.TimePickerFragmentSubcomponentBuilder;
import com.gartebex.di.modules.UiModule;
import com.gartebex.di.core.WidgetListAddressFragmentInjectorFactory;
import com.gartebex.di.core.WidgetOrderCheckFragmentInjectorFactory;
import com.gartebex.tracking.RxBusCommon;
import com.gartebex.domain.interactors.AddressInteractor;
import com.gartebex.domain.interactors.AuthInteractor;
import com.gartebex.domain.interactors.HistoryInteractor;
import com.gartebex.domain.interactors.HitchhikingInteractor;
import com.gartebex.domain.interactors.OrderCreationInteractor;
import com.gartebex.domain.interactors.OrderInteractor;
import com.gartebex.domain.interactors.ProfileInteractor;
import com.gartebex.domain.interactors.PromoCodeInteractor;
import com.gartebex.domain.interactors.StartupInteractor;
import com.gartebex.domain.interactors.impl.AddressInteractorFactory;
import com.gartebex.domain.interactors.impl.AddressSearchInteractor;
import com.gartebex.domain.interactors.impl.AuthInteractorFactory;
import com.gartebex.domain.interactors.impl.BonusPaymentInteractorFactory;
import com.gartebex.domain.interactors.impl.BonusesInteractor;
import com.gartebex.domain.interactors.impl.CommonInteractor;
import com.gartebex.domain.interactors.impl.DriversInteractor;
import com.gartebex.domain.interactors.impl.HistoryInteractorFactory;
import com.gartebex.domain.interactors.impl.HitchhikingInteractorFactory;
import com.gartebex.domain.interactors.impl.LocationInteractor;
import com.gartebex.domain.interactors.impl.OrderCreationInteractorFactory;
import com.gartebex.domain.interactors.impl.OrderInteractorFactory;
import com.gartebex.domain.interactors.impl.PaymentInteractor;
import com.gartebex.domain.interactors.impl.PermissionInteractor;
import com.gartebex.domain.interactors.impl.ProfileInteractorFactory;
import com.gartebex.domain.interactors.impl.PromoCodeInteractorFactory;
import com.gartebex.domain.interactors.impl.RatingInteractor;
import com.gartebex.domain.interactors.impl.RideInteractor;
import com.gartebex.domain.interactors.impl.SettingsInteractor;
import com.gartebex.domain.interactors.impl.StartupInteractorFactory;
import com.gartebex.domain.interactors.impl.TariffsInteractor;
import com.gartebex.domain.interactors.impl.TariffsInteractorFactory;
import com.gartebex.services.GarteBexFirebaseMessagingService;
import com.gartebex.services.LocationUpdateService;
import com.gartebex.ui.common.map.GoogleMapFragment;
import com.gartebex.ui.common.map.OsmMapFragment;
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment;
import com.gartebex.ui.common.map.mapImplementation.MapImplementationPresenter;
import com.gartebex.ui.common.serviceNotSupported.NoServiceZoneFragment;
import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedFragment;
import com.gartebex.ui.common.serviceNotSupported.ServiceNotSupportedPresenter;
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment;
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressPresenter;
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment;
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckPresenter;
import com.gartebex.ui.customView.tariffsRecycler.TariffsPresenter;
import com.gartebex.ui.main.MainActivity;
import com.gartebex.ui.main.MainPresenter;
import com.gartebex.ui.main.aboutApp.AboutAppFragment;
import com.gartebex.ui.main.aboutApp.AboutAppPresenter;
import com.gartebex.ui.main.addressDetails.AddressDetailsEditFragment;
import com.gartebex.ui.main.addressDetails.AddressDetailsEditPresenter;
import com.gartebex.ui.main.agreement.AgreementFragment;
import com.gartebex.ui.main.agreement.AgreementPresenter;
import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment;
import com.gartebex.ui.main.bonuspayment.BonusPaymentPresenter;
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment;
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGeneratePresenter;
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment;
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationPresenter;
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment;
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicPresenter;
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment;
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipPresenter;
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment;
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryPresenter;
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment;
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoPresenter;
import com.gartebex.ui.main.chat.ChatFragment;
import com.gartebex.ui.main.chat.ChatPresenter;
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment;
import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationPresenter;
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment;
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapPresenter;
import com.gartebex.ui.main.failScreen.FailScreenFragment;
import com.gartebex.ui.main.failScreen.FailScreenPresenter;
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment;
import com.gartebex.ui.main.geocodingScreen.GeocodingPresenter;
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment;
import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingPresenter;
import com.gartebex.ui.main.history.HistoryFragment;
import com.gartebex.ui.main.history.HistoryPresenter;
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment;
import com.gartebex.ui.main.history.historyDetails.HistoryDetailsPresenter;
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment;
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketPresenter;
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment;
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketPresenter;
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment;
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterPresenter;
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment;
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersPresenter;
import com.gartebex.ui.main.login.LoginFragment;
import com.gartebex.ui.main.login.LoginPresenter;
import com.gartebex.ui.main.myAddresses.MyAddressFragment;
import com.gartebex.ui.main.myAddresses.MyAddressPresenter;
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment;
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsPresenter;
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment;
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationPresenter;
import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment;
import com.gartebex.ui.main.orderCompletion.OrderCompletionPresenter;
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment;
import com.gartebex.ui.main.orderCreation.OrderCreationMapPresenter;
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesFragment;
import com.gartebex.ui.main.orderCreation.destinationAddresses.DestinationAddressesPresenter;
import com.gartebex.ui.main.orderOptions.RangeOptionsFragment;
import com.gartebex.ui.main.orderOptions.RangeOptionsPresenter;
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentFragment;
import com.gartebex.ui.main.orderOptions.editOrderComment.EditOrderCommentPresenter;
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsFragment;
import com.gartebex.ui.main.orderOptions.editOrderOptions.EditOrderOptionsPresenter;
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment;
import com.gartebex.ui.main.orderProcessing.OrderProcessingPresenter;
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment;
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressPresenter;
import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment;
import com.gartebex.ui.main.orderProlongation.OrderProlongationPresenter;
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment;
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingPresenter;
import com.gartebex.ui.main.ordersList.OrdersListFragment;
import com.gartebex.ui.main.ordersList.OrdersListPresenter;
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardFragment;
import com.gartebex.ui.main.paymentMethods.additionCard.AdditionCardPresenter;
import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentFragment;
import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentPresenter;
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionFragment;
import com.gartebex.ui.main.paymentMethods.replenishment.selection.ReplenishmentSelectionPresenter;
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment;
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionPresenter;
import com.gartebex.ui.main.profileScreen.ProfileFragment;
import com.gartebex.ui.main.profileScreen.ProfilePresenter;
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailFragment;
import com.gartebex.ui.main.profileScreen.editProfileEmail.EditProfileEmailPresenter;
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment;
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNamePresenter;
import com.gartebex.ui.main.promoCode.PromoCodeFragment;
import com.gartebex.ui.main.promoCode.PromoCodePresenter;
import com.gartebex.ui.main.rating.RatingFragment;
import com.gartebex.ui.main.rating.RatingPresenter;
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment;
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapPresenter;
import com.gartebex.ui.main.settings.SettingsFragment;
import com.gartebex.ui.main.settings.SettingsPresenter;
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment;
import com.gartebex.ui.main.slidingMenu.SlidingMenuPresenter;
import com.gartebex.ui.main.splash.SplashFragment;
import com.gartebex.ui.main.splash.SplashPresenter;
import com.gartebex.ui.main.testMap.TestMapFragment;
import com.gartebex.ui.main.testMap.TestMapPresenter;
import com.gartebex.ui.main.timePicker.TimePickerFragment;
import com.gartebex.ui.main.timePicker.TimePickerPresenter;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;

import javax.inject.Provider;

// Application-wide dependency graph; builds the injectors for the activity, services and fragments.
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each get returns a new MainActivity builder, so every activity instance gets its own
     * subcomponent and its own set of fragment providers. inject(App) registers this provider
     * under MainActivity.class.
     */
    private Provider<MainActivitySubcomponentBase> mainActivityInjectorFactory;
    /**
     * Provider of fresh, unseeded builders for GarteBexFirebaseMessagingService. It is one of the
     * two entries in the service dispatcher built in inject(App).
     */
    private Provider<FirebaseMessagingServiceSubcomponentBase> firebaseServiceInjectorFactory;
    /**
     * Same role for LocationUpdateService: each get yields an empty builder that must receive the
     * service before build succeeds.
     */
    private Provider<LocationUpdateServiceSubcomponentBase> locationServiceInjectorFactory;

    /**
     * Wraps the Application given to the builder, and get returns that same instance every time.
     * Context is derived from it.
     */
    private Provider<Application> application;
    /**
     * Cached Context derived from the application by AppModule. Preferences, the database, the API
     * source and two presenters reuse this one object.
     */
    private Provider<Context> context;
    /**
     * Cached preferences source. inject(App) and the Firebase injector cast its value to
     * ClientPreferences, so the data module must supply that class or both casts throw
     * ClassCastException.
     */
    private Provider<PreferencesDataSource> preferencesDataSource;
    /**
     * Cached navigator holder. Every MainActivity instance receives this same object in its
     * inject.
     */
    private Provider<ru.terrakok.cicerone.NavigatorHolder> navigatorHolder;
    /**
     * Cached router. Most presenters in this file receive this single instance, so navigation from
     * any screen goes through one object.
     */
    private Provider<ru.terrakok.cicerone.Router> router;
    /**
     * Cached event bus. The activity, the Firebase service and many presenters all hold this one
     * instance, which is what lets them exchange events.
     */
    private Provider<RxBusCommon> rxBus;
    /**
     * Cached app-state source. It feeds both the API factory and the repository, and the Firebase
     * injector casts it to OrderState.
     */
    private Provider<AppStateDataSource> appStateDataSource;
    /**
     * Cached database built from the context. In this file it is consumed only by the database
     * data source.
     */
    private Provider<InfoDatabase> infoDatabase;
    /**
     * Cached source over infoDatabase. The Firebase injector casts it to OrderRepository.
     */
    private Provider<DatabaseDataSource> databaseDataSource;
    /**
     * Cached reference source from the data module, with no inputs of its own.
     */
    private Provider<ReferenceDataSource> referenceDataSource;
    /**
     * Cached network API built from the app-state and preferences providers. Only apiDataSource
     * consumes it here.
     */
    private Provider<GarteBexApi> garteBexApi;
    /**
     * Cached API-backed source that needs both the context and garteBexApi.
     */
    private Provider<ApiDataSource> apiDataSource;
    /**
     * Cached repository combining the five data sources. Every interactor in this file is built
     * from it, and three presenters receive it cast to DataRepositoryImpl.
     */
    private Provider<DataRepository> dataRepository;
    /**
     * Unwrapped factory for the profile interactor. The next field wraps it so that only one
     * ProfileInteractor exists per component.
     */
    private ProfileInteractorFactory profileInteractorFactory;
    /**
     * Single ProfileInteractor shared by every screen that takes one, such as login, profile,
     * splash and the order screens.
     */
    private Provider<ProfileInteractor> profileInteractor;
    /**
     * Unwrapped startup interactor factory; it reaches callers only through the cached provider
     * below.
     */
    private StartupInteractorFactory startupInteractorFactory;
    /**
     * Cached startup interactor. MainActivity's presenter and SplashPresenter get the same
     * instance.
     */
    private Provider<StartupInteractor> startupInteractor;
    /**
     * Unwrapped order interactor factory behind the cached provider below.
     */
    private OrderInteractorFactory orderInteractorFactory;
    /**
     * Cached order interactor. Chat, order, history and profile screens all receive this one
     * object.
     */
    private Provider<OrderInteractor> orderInteractor;
    /**
     * Unwrapped auth interactor factory.
     */
    private AuthInteractorFactory authInteractorFactory;
    /**
     * Cached auth interactor, shared by the login and registration-confirmation presenters.
     */
    private Provider<AuthInteractor> authInteractor;
    /**
     * Unwrapped address interactor factory.
     */
    private AddressInteractorFactory addressInteractorFactory;
    /**
     * Cached address interactor, shared by the address, map and order-creation screens.
     */
    private Provider<AddressInteractor> addressInteractor;
    /**
     * Unwrapped order-creation interactor factory.
     */
    private OrderCreationInteractorFactory orderCreationInteractorFactory;
    /**
     * Cached order-creation interactor. Besides the screens, it is passed as a raw provider into
     * the bonus payment presenter factory.
     */
    private Provider<OrderCreationInteractor> orderCreationInteractor;
    /**
     * The application object itself, the same one the application provider wraps. It is passed
     * directly as a constructor argument to the two order-creation presenters.
     */
    private Application applicationRef;
    /**
     * Not wrapped in DoubleCheck. It is handed to the tariffs presenter factory as a raw provider,
     * while other screens obtain a TariffsInteractor through createTariffsInteractor instead.
     */
    private TariffsInteractorFactory tariffsInteractorFactory;
    /**
     * Cached tariffs presenter. OneScreenOrderCreationFragment and OrderCreationMapFragment both
     * receive this one instance, so the presenter object outlives any single fragment and is
     * shared by both screens.
     */
    private Provider<TariffsPresenter> tariffsPresenter;
    /**
     * Unwrapped factory passed only into the bonus payment presenter factory.
     */
    private BonusPaymentInteractorFactory bonusPaymentInteractorFactory;
    /**
     * Cached bonus payment presenter. Every BonusPaymentFragment instance, including a recreated
     * one, receives this same object.
     */
    private Provider<BonusPaymentPresenter> bonusPaymentPresenter;
    /**
     * Unwrapped history interactor factory.
     */
    private HistoryInteractorFactory historyInteractorFactory;
    /**
     * Cached history interactor, shared by the history list and the geocoding tab.
     */
    private Provider<HistoryInteractor> historyInteractor;
    /**
     * Unwrapped hitchhiking interactor factory.
     */
    private HitchhikingInteractorFactory hitchhikingInteractorFactory;
    /**
     * Cached hitchhiking interactor, shared by the create, edit, filter, my-orders and sliding
     * menu screens.
     */
    private Provider<HitchhikingInteractor> hitchhikingInteractor;
    /**
     * Unwrapped promo code interactor factory.
     */
    private PromoCodeInteractorFactory promoCodeInteractorFactory;
    /**
     * Cached promo code interactor; only the promo code presenter uses it.
     */
    private Provider<PromoCodeInteractor> promoCodeInteractor;

    /**
     * Wires providers only: apart from the provider objects themselves, nothing is created here.
     * Each DoubleCheck wrapper runs its factory on its first get and returns that same result
     * afterwards, in a thread-safe way. Order matters because each factory captures the provider
     * fields already assigned; if a field were read before it was assigned, null would be passed
     * into that factory.
     */
    DaggerAppComponent(AppComponentBuilder builder) {
        // Anonymous providers return a new builder on every call. As a result, no builder's seeded
        // instance is carried over to the next activity or service.
        this.mainActivityInjectorFactory = new Provider<MainActivitySubcomponentBase>() {
            @Override
            public MainActivitySubcomponentBase get() {
                return new MainActivitySubcomponentBuilder();
            }
        };
        // Used as the value for GarteBexFirebaseMessagingService.class in the service dispatcher.
        this.firebaseServiceInjectorFactory = new Provider<FirebaseMessagingServiceSubcomponentBase>() {
            @Override
            public FirebaseMessagingServiceSubcomponentBase get() {
                return new FirebaseMessagingServiceSubcomponentBuilder();
            }
        };
        // Used as the value for LocationUpdateService.class in the service dispatcher.
        this.locationServiceInjectorFactory = new Provider<LocationUpdateServiceSubcomponentBase>() {
            @Override
            public LocationUpdateServiceSubcomponentBase get() {
                return new LocationUpdateServiceSubcomponentBuilder();
            }
        };
        // AppComponentBuilder.build refuses to construct this class while application is null, so
        // the wrapped instance is always present.
        this.application = InstanceFactory.create(builder.application);
        // Context depends on application, so it is assigned after it; the preferences, database
        // and API lines below capture this field.
        this.context = DoubleCheck.provider(new ProvideContextFactory(builder.appModule, this.application));
        // Preferences need context, which is already set at this point. For example, swapping this
        // line with the one above would pass a null provider into the preferences factory.
        this.preferencesDataSource = DoubleCheck.provider(new ProvidePreferencesDataSourceFactory(builder.dataModule, this.context));
        // Navigation pieces take no graph inputs, so their position only has to come before the
        // first use of router, on the bonus payment presenter line.
        this.navigatorHolder = DoubleCheck.provider(new ProvideNavigatorHolderFactory(builder.navigationModule));
        this.router = DoubleCheck.provider(new ProvideRouterFactory(builder.navigationModule));
        // The bus must be assigned before the tariffs interactor factory and the bonus payment
        // presenter, which both capture it.
        this.rxBus = DoubleCheck.provider(new ProvideRxBusFactory(builder.rxBusModule));
        this.appStateDataSource = DoubleCheck.provider(new ProvideAppStateDataSourceFactory(builder.dataModule));
        // The database needs context; the database data source on the next line needs this field.
        this.infoDatabase = DoubleCheck.provider(new ProvideInfoDatabaseFactory(builder.databaseModule, this.context));
        this.databaseDataSource = DoubleCheck.provider(new ProvideDatabaseDataSourceFactory(builder.dataModule, this.infoDatabase));
        this.referenceDataSource = DoubleCheck.provider(new ProvideReferenceDataSourceFactory(builder.dataModule));
        // The API takes the app-state and preferences providers, both assigned above. With the two
        // cached providers, only one of each source exists, whoever asks for it first.
        this.garteBexApi = DoubleCheck.provider(new ProvideGarteBexApiFactory(builder.networkModule, this.appStateDataSource, this.preferencesDataSource));
        // The API-backed source captures both context and garteBexApi, so it must follow both.
        this.apiDataSource = DoubleCheck.provider(new ProvideApiDataSourceFactory(builder.dataModule, this.context, this.garteBexApi));
        // The repository takes all five sources. It is the last data-layer provider because every
        // source field must already be set, and every interactor factory below captures this
        // field.
        this.dataRepository = DoubleCheck.provider(new DataRepositoryFactory(this.preferencesDataSource, this.appStateDataSource, this.databaseDataSource, this.referenceDataSource, this.apiDataSource));
        // Each interactor factory is kept in a field and then wrapped, which gives one cached
        // instance per component. For example, two screens calling profileInteractor.get() receive
        // the same object.
        this.profileInteractorFactory = new ProfileInteractorFactory(this.dataRepository);
        this.profileInteractor = DoubleCheck.provider(this.profileInteractorFactory);
        this.startupInteractorFactory = new StartupInteractorFactory(this.dataRepository);
        this.startupInteractor = DoubleCheck.provider(this.startupInteractorFactory);
        this.orderInteractorFactory = new OrderInteractorFactory(this.dataRepository);
        this.orderInteractor = DoubleCheck.provider(this.orderInteractorFactory);
        this.authInteractorFactory = new AuthInteractorFactory(this.dataRepository);
        this.authInteractor = DoubleCheck.provider(this.authInteractorFactory);
        this.addressInteractorFactory = new AddressInteractorFactory(this.dataRepository);
        this.addressInteractor = DoubleCheck.provider(this.addressInteractorFactory);
        this.orderCreationInteractorFactory = new OrderCreationInteractorFactory(this.dataRepository);
        this.orderCreationInteractor = DoubleCheck.provider(this.orderCreationInteractorFactory);
        // Same object as the one given to the builder's application setter. It is kept so that
        // presenters can take it as a direct constructor argument.
        this.applicationRef = builder.application;
        // Captures both the repository and the bus, so it must come after both are assigned.
        this.tariffsInteractorFactory = new TariffsInteractorFactory(this.dataRepository, this.rxBus);
        // The raw Provider cast erases the generic types so the factory fits the module factory's
        // parameter. The presenter built from it is then cached, so tariffsPresenter.get() always
        // returns one object.
        this.tariffsPresenter = DoubleCheck.provider(new ProvideTariffsPresenterFactory(builder.uiModule, (Provider) this.tariffsInteractorFactory));
        this.bonusPaymentInteractorFactory = new BonusPaymentInteractorFactory(this.dataRepository);
        // Built from the unwrapped bonus-payment factory, the cached order-creation interactor,
        // the bus and the router. The router is assigned near the top of the constructor and the
        // order-creation interactor just above, so all four inputs are ready.
        this.bonusPaymentPresenter = DoubleCheck.provider(new ProvideBonusPaymentPresenterFactory(builder.uiModule, (Provider) this.bonusPaymentInteractorFactory, (Provider) this.orderCreationInteractor, this.rxBus, this.router));
        // The last three interactor pairs depend only on the repository, so their place at the end
        // is safe.
        this.historyInteractorFactory = new HistoryInteractorFactory(this.dataRepository);
        this.historyInteractor = DoubleCheck.provider(this.historyInteractorFactory);
        this.hitchhikingInteractorFactory = new HitchhikingInteractorFactory(this.dataRepository);
        this.hitchhikingInteractor = DoubleCheck.provider(this.hitchhikingInteractorFactory);
        this.promoCodeInteractorFactory = new PromoCodeInteractorFactory(this.dataRepository);
        this.promoCodeInteractor = DoubleCheck.provider(this.promoCodeInteractorFactory);
    }

    /**
     * Builds a new BonusesInteractor over the cached repository on every call, so callers never
     * share an interactor, though all of them share one repository.
     */
    static BonusesInteractor createBonusesInteractor(DaggerAppComponent daggerAppComponent) {
        return new BonusesInteractor(daggerAppComponent.dataRepository.get());
    }

    /**
     * Builds a new TariffsInteractor with the cached repository and bus. The result is a different
     * object from any interactor held by the cached tariffs presenter.
     */
    static TariffsInteractor createTariffsInteractor(DaggerAppComponent daggerAppComponent) {
        return new TariffsInteractor(daggerAppComponent.dataRepository.get(), daggerAppComponent.rxBus.get());
    }

    /**
     * Builds a new RatingInteractor per call; RatingPresenter is its only caller.
     */
    static RatingInteractor createRatingInteractor(DaggerAppComponent daggerAppComponent) {
        return new RatingInteractor(daggerAppComponent.dataRepository.get());
    }

    /**
     * Entry point. Callers set the application and then call build, which throws
     * IllegalStateException if the application was never set.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Fills the App's five dagger.android dispatchers and then its preferences field. Only
     * MainActivity and the two services have injectors; broadcast receivers, top-level fragments
     * and content providers get empty maps, so asking those dispatchers to inject anything throws
     * IllegalArgumentException.
     */
    @Override
    public void inject(App o) {
        App app = (App) o;
        // The map has the single key MainActivity.class. The raw Map cast lets the typed provider
        // stand in for the dispatcher's generic value type.
        dagger.android.DaggerApplication_MembersInjector.injectActivityInjector(app, dagger.android.DispatchingAndroidInjector_Factory.newInstance((java.util.Map) Collections.singletonMap(MainActivity.class, this.mainActivityInjectorFactory), Collections.emptyMap()));
        dagger.android.DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(app, dagger.android.DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        // Fragments are not injected from the application level. Each MainActivity instead hands
        // its fragments a dispatcher built by its own subcomponent.
        dagger.android.DaggerApplication_MembersInjector.injectFragmentInjector(app, dagger.android.DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        // A capacity hint of 2 matches the two service entries added below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
        mapBuilder.put(GarteBexFirebaseMessagingService.class, this.firebaseServiceInjectorFactory);
        mapBuilder.put(LocationUpdateService.class, this.locationServiceInjectorFactory);
        // The dispatcher looks injectors up by the service's runtime class. A subclass of either
        // service therefore has no entry and would not be injected.
        dagger.android.DaggerApplication_MembersInjector.injectServiceInjector(app, dagger.android.DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap()));
        dagger.android.DaggerApplication_MembersInjector.injectContentProviderInjector(app, dagger.android.DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        // Marks the App as injected only after all five dispatcher fields are set.
        dagger.android.DaggerApplication_MembersInjector.injectSetInjected(app);
        // The cast assumes the data module provides ClientPreferences. The App gets the same
        // cached instance that the repository and the Firebase service hold.
        app.preferences = (com.gartebex.data.repository.ClientPreferences) this.preferencesDataSource.get();
    }

    /**
     * Fills LocationUpdateService. The builder argument only shows that the service was seeded;
     * the service itself arrives as the inject argument.
     */
    private final class LocationUpdateServiceInjector implements dagger.android.AndroidInjector {
        LocationUpdateServiceInjector(LocationUpdateServiceSubcomponentBuilder locationUpdateServiceSubcomponentBuilder) {
        }

        /**
         * A new LocationInteractor is made on each injection, over the cached repository. The cast
         * to LocationUpdateService holds because the class-keyed dispatcher routes only that class
         * here.
         */
        @Override
        public void inject(Object o) {
            ((LocationUpdateService) o).locationInteractor = new LocationInteractor(DaggerAppComponent.this.dataRepository.get());
            RxBusCommon rxBusCommon = DaggerAppComponent.this.rxBus.get();
        }
    }

    /**
     * Seed-then-build builder for LocationUpdateService. A fresh one comes from
     * locationServiceInjectorFactory on every request.
     */
    final class LocationUpdateServiceSubcomponentBuilder extends LocationUpdateServiceSubcomponentBase {
        private LocationUpdateService service;

        LocationUpdateServiceSubcomponentBuilder() {
        }

        @Override
        public dagger.android.AndroidInjector build() {
            if (this.service != null) {
                return new LocationUpdateServiceInjector(this);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(LocationUpdateService.class.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }

        @Override
        public void seedInstance(LocationUpdateService o) {
            if (o != null) {
                this.service = (LocationUpdateService) o;
                return;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Injector for GarteBexFirebaseMessagingService. All four fields get cached component-wide
     * instances, so the service sees the same preferences, app state, database source and bus as
     * the UI.
     */
    private final class FirebaseMessagingServiceInjector implements dagger.android.AndroidInjector {
        /**
         * Stateless; the service to fill is passed to inject.
         */
        FirebaseMessagingServiceInjector(FirebaseMessagingServiceSubcomponentBuilder firebaseMessagingServiceSubcomponentBuilder) {
        }

        /**
         * Every value comes from a cached provider, and the three casts fail with
         * ClassCastException if the data module returns other implementations.
         */
        @Override
        public void inject(Object o) {
            GarteBexFirebaseMessagingService service = (GarteBexFirebaseMessagingService) o;
            service.preferencesDataSourceImpl = (com.gartebex.data.repository.ClientPreferences) DaggerAppComponent.this.preferencesDataSource.get();
            service.appStateDataSourceImpl = (com.gartebex.data.repository.OrderState) DaggerAppComponent.this.appStateDataSource.get();
            service.databaseDataSourceImpl = (com.gartebex.data.repository.OrderRepository) DaggerAppComponent.this.databaseDataSource.get();
            service.rxBusCommon = DaggerAppComponent.this.rxBus.get();
        }
    }

    /**
     * Builder that guards the Firebase injector: the service must be seeded before build.
     */
    final class FirebaseMessagingServiceSubcomponentBuilder extends FirebaseMessagingServiceSubcomponentBase {
        private GarteBexFirebaseMessagingService service;

        FirebaseMessagingServiceSubcomponentBuilder() {
        }

        @Override
        public dagger.android.AndroidInjector build() {
            if (this.service != null) {
                return new FirebaseMessagingServiceInjector(this);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(GarteBexFirebaseMessagingService.class.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }

        @Override
        public void seedInstance(GarteBexFirebaseMessagingService o) {
            if (o != null) {
                this.service = (GarteBexFirebaseMessagingService) o;
                return;
            }
            throw new NullPointerException();
        }
    }

    // Injector for MainActivity; also owns the injector factories of all its fragments.
    final class MainActivitySubcomponentImpl implements dagger.android.AndroidInjector {
        /**
         * One provider per fragment type, all assigned in the constructor. Each get returns a new
         * builder, so two fragments of the same type never share a builder; fragmentInjector maps
         * each fragment class to the matching field.
         */
        private Provider<ChatFragmentSubcomponentBuilder> chatFragmentProvider;
        private Provider<AgreementFragmentSubcomponentBuilder> agreementFragmentProvider;
        private Provider<LoginFragmentSubcomponentBuilder> loginFragmentProvider;
        private Provider<ConfirmRegistrationFragmentSubcomponentBuilder> confirmRegistrationFragmentProvider;
        private Provider<ProfileFragmentInjectorFactory> profileFragmentProvider;
        private Provider<EditProfileEmailFragmentInjectorFactory> editProfileEmailFragmentProvider;
        private Provider<EditProfileNameFragmentInjectorFactory> editProfileNameFragmentProvider;
        private Provider<MyAddressFragmentSubcomponentBuilder> myAddressFragmentProvider;
        private Provider<MyAddressDetailsFragmentSubcomponentBuilder> myAddressDetailsFragmentProvider;
        private Provider<BonusesRegistrationFragmentSubcomponentBuilder> bonusesRegistrationFragmentProvider;
        private Provider<BonusesTypeBasicFragmentSubcomponentBuilder> bonusesTypeBasicFragmentProvider;
        private Provider<BonusesTypeVipFragmentSubcomponentBuilder> bonusesTypeVipFragmentProvider;
        private Provider<BonusInfoFragmentSubcomponentBuilder> bonusInfoFragmentProvider;
        /**
         * ServiceNotSupportedFragment and NoServiceZoneFragment have separate providers typed by
         * two different bases, yet both end in a ServiceNotSupportedPresenter.
         */
        private Provider<ServiceNotSupportedInjectorFactory> serviceNotSupportedFragmentProvider;
        private Provider<ServiceNotSupportedSubcomponentBuilder> noServiceZoneFragmentProvider;
        private Provider<SearchOnMapFragmentInjectorFactory> searchOnMapFragmentProvider;
        private Provider<RangeOptionsFragmentInjectorFactory> rangeOptionsFragmentProvider;
        private Provider<WidgetListAddressFragmentInjectorFactory> widgetListAddressFragmentProvider;
        private Provider<WidgetOrderCheckFragmentInjectorFactory> widgetOrderCheckFragmentProvider;
        private Provider<DestinationAddressesFragmentInjectorFactory> destinationAddressesFragmentProvider;
        private Provider<OrderCreationMapFragmentSubcomponentBuilder> orderCreationMapFragmentProvider;
        private Provider<OrderCompletionFragmentSubcomponentBuilder> orderCompletionFragmentProvider;
        private Provider<OrderProcessingFragmentSubcomponentBuilder> orderProcessingFragmentProvider;
        private Provider<OrdersListFragmentSubcomponentBuilder> ordersListFragmentProvider;
        private Provider<AddressDetailsEditFragmentSubcomponentBuilder> addressDetailsEditFragmentProvider;
        /**
         * Typed by MainScreenFragmentSubcomponentBuilder but produces builders for
         * BonusPaymentFragment; fragmentInjector keys it by BonusPaymentFragment.class.
         */
        private Provider<MainScreenFragmentSubcomponentBuilder> bonusPaymentFragmentProvider;
        private Provider<PaymentSelectionFragmentInjectorFactory> paymentSelectionFragmentProvider;
        private Provider<ReplenishmentSelectionFragmentInjectorFactory> replenishmentSelectionFragmentProvider;
        private Provider<ReplenishmentFragmentInjectorFactory> replenishmentFragmentProvider;
        private Provider<AdditionCardFragmentSubcomponentBuilder> additionCardFragmentProvider;
        private Provider<OrderWaitingFragmentSubcomponentBuilder> orderWaitingFragmentProvider;
        private Provider<HistoryFragmentInjectorFactory> historyFragmentProvider;
        private Provider<HistoryDetailsFragmentInjectorFactory> historyDetailsFragmentProvider;
        private Provider<OrderProlongationFragmentInjectorFactory> orderProlongationFragmentProvider;
        private Provider<TimePickerFragmentSubcomponentBuilder> timePickerFragmentProvider;
        private Provider<FailScreenFragmentInjectorFactory> failScreenFragmentProvider;
        private Provider<SlidingMenuFragmentSubcomponentBuilder> slidingMenuFragmentProvider;
        private Provider<SettingsFragmentInjectorFactory> settingsFragmentProvider;
        private Provider<GeocodingFragmentInjectorFactory> geocodingFragmentProvider;
        private Provider<TabGeocodingFragmentSubcomponentBuilder> tabGeocodingFragmentProvider;
        private Provider<EditOrderOptionsFragmentInjectorFactory> editOrderOptionsFragmentProvider;
        private Provider<EditOrderCommentFragmentInjectorFactory> editOrderCommentFragmentProvider;
        private Provider<AboutAppFragmentInjectorFactory> aboutAppFragmentProvider;
        /**
         * Produces builders for OsmMapFragment, under the CommonMapFragmentInjectorFactory type.
         */
        private Provider<CommonMapFragmentInjectorFactory> osmMapFragmentProvider;
        /**
         * Produces builders for GoogleMapFragment, under the MapFragmentInjectorFactory type.
         */
        private Provider<MapFragmentInjectorFactory> googleMapFragmentProvider;
        private Provider<BonusHistoryFragmentSubcomponentBuilder> bonusHistoryFragmentProvider;
        private Provider<QrCodeGenerateFragmentSubcomponentBuilder> qrCodeGenerateFragmentProvider;
        private Provider<DepartureMapFragmentInjectorFactory> departureMapFragmentProvider;
        private Provider<MapImplementationFragmentSubcomponentBuilder> mapImplementationFragmentProvider;
        private Provider<OneScreenOrderCreationFragmentSubcomponentBuilder> oneScreenOrderCreationFragmentProvider;
        private Provider<PromoCodeFragmentInjectorFactory> promoCodeFragmentProvider;
        private Provider<TestMapFragmentSubcomponentBuilder> testMapFragmentProvider;
        private Provider<HitchhikingFilterFragmentSubcomponentBuilder> hitchhikingFilterFragmentProvider;
        private Provider<MyOrdersFragmentSubcomponentBuilder> myOrdersFragmentProvider;
        private Provider<HitchhikingCreateTicketFragmentInjectorFactory> hitchhikingCreateTicketFragmentProvider;
        private Provider<HitchhikingEditTicketFragmentInjectorFactory> hitchhikingEditTicketFragmentProvider;
        private Provider<RatingFragmentInjectorFactory> ratingFragmentProvider;
        private Provider<SplashFragmentSubcomponentBuilder> splashFragmentProvider;
        private Provider<ProcessingDestinationAddressFragmentInjectorFactory> processingDestinationAddressFragmentProvider;

        /**
         * Builder for AboutAppFragment injectors. Its provider hands out a new builder per
         * request, so the stored fragment belongs to one injection only.
         */
        private final class AboutAppFragmentBuilder extends AboutAppFragmentInjectorFactory {
            private AboutAppFragment fragment;

            AboutAppFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new AboutAppFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(AboutAppFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(AboutAppFragment o) {
                if (o != null) {
                    this.fragment = (AboutAppFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        /**
         * Holds no state; the fragment to fill arrives as the inject argument.
         */
        private final class AboutAppFragmentInjector implements dagger.android.AndroidInjector {
            AboutAppFragmentInjector(AboutAppFragmentBuilder aboutAppFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                AboutAppFragment aboutAppFragment = (AboutAppFragment) o;
                aboutAppFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Creates a fresh presenter per injection over a new SettingsInteractor, together
                // with the shared router.
                aboutAppFragment.presenter = new AboutAppPresenter(MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Same seed-then-build contract, for AddressDetailsEditFragment.
         */
        private final class AddressDetailsEditFragmentBuilder extends AddressDetailsEditFragmentSubcomponentBuilder {
            private AddressDetailsEditFragment fragment;

            AddressDetailsEditFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new AddressDetailsEditFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(AddressDetailsEditFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(AddressDetailsEditFragment o) {
                if (o != null) {
                    this.fragment = (AddressDetailsEditFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class AddressDetailsEditFragmentInjector implements dagger.android.AndroidInjector {
            AddressDetailsEditFragmentInjector(AddressDetailsEditFragmentBuilder addressDetailsEditFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                AddressDetailsEditFragment addressDetailsEditFragment = (AddressDetailsEditFragment) o;
                addressDetailsEditFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // All six dependencies are component-wide singletons: the router, the bus and four
                // cached interactors. This screen therefore works on the same profile,
                // order-creation, address and order objects as other screens.
                addressDetailsEditFragment.presenter = new AddressDetailsEditPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.addressInteractor.get(), DaggerAppComponent.this.orderInteractor.get());
            }
        }

        /**
         * Builder for AdditionCardFragment. Its provider creates a new one per fragment injection.
         */
        private final class AdditionCardFragmentBuilder extends AdditionCardFragmentSubcomponentBuilder {
            private AdditionCardFragment fragment;

            AdditionCardFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new AdditionCardFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(AdditionCardFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(AdditionCardFragment o) {
                if (o != null) {
                    this.fragment = (AdditionCardFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class AdditionCardFragmentInjector implements dagger.android.AndroidInjector {
            AdditionCardFragmentInjector(AdditionCardFragmentBuilder additionCardFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                AdditionCardFragment additionCardFragment = (AdditionCardFragment) o;
                additionCardFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The presenter depends only on the shared router, and a new presenter is built
                // for each fragment instance.
                additionCardFragment.presenter = new AdditionCardPresenter(DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for AgreementFragment, following the same seed-before-build rule.
         */
        private final class AgreementFragmentBuilder extends AgreementFragmentSubcomponentBuilder {
            private AgreementFragment fragment;

            AgreementFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new AgreementFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(AgreementFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(AgreementFragment o) {
                if (o != null) {
                    this.fragment = (AgreementFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class AgreementFragmentInjector implements dagger.android.AndroidInjector {
            AgreementFragmentInjector(AgreementFragmentBuilder agreementFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                AgreementFragment agreementFragment = (AgreementFragment) o;
                agreementFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // A router-only presenter, made new on each injection.
                agreementFragment.presenter = new AgreementPresenter(DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for BonusHistoryFragment.
         */
        private final class BonusHistoryFragmentBuilder extends BonusHistoryFragmentSubcomponentBuilder {
            private BonusHistoryFragment fragment;

            BonusHistoryFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusHistoryFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusHistoryFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusHistoryFragment o) {
                if (o != null) {
                    this.fragment = (BonusHistoryFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusHistoryFragmentInjector implements dagger.android.AndroidInjector {
            BonusHistoryFragmentInjector(BonusHistoryFragmentBuilder bonusHistoryFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusHistoryFragment bonusHistoryFragment = (BonusHistoryFragment) o;
                bonusHistoryFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // createBonusesInteractor builds a new BonusesInteractor on each call, so this
                // presenter's interactor is its own; only the router is shared.
                bonusHistoryFragment.presenter = new BonusHistoryPresenter(DaggerAppComponent.createBonusesInteractor(DaggerAppComponent.this), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for BonusInfoFragment.
         */
        private final class BonusInfoFragmentBuilder extends BonusInfoFragmentSubcomponentBuilder {
            private BonusInfoFragment fragment;

            BonusInfoFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusInfoFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusInfoFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusInfoFragment o) {
                if (o != null) {
                    this.fragment = (BonusInfoFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusInfoFragmentInjector implements dagger.android.AndroidInjector {
            BonusInfoFragmentInjector(BonusInfoFragmentBuilder bonusInfoFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusInfoFragment bonusInfoFragment = (BonusInfoFragment) o;
                bonusInfoFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // A fresh presenter that needs only the shared router.
                bonusInfoFragment.presenter = new BonusInfoPresenter(DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Extends MainScreenFragmentSubcomponentBuilder yet seeds a BonusPaymentFragment. The
         * pairing comes from the provider field and the map entry in fragmentInjector.
         */
        private final class BonusPaymentFragmentBuilder extends MainScreenFragmentSubcomponentBuilder {
            private BonusPaymentFragment fragment;

            BonusPaymentFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusPaymentFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusPaymentFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusPaymentFragment o) {
                if (o != null) {
                    this.fragment = (BonusPaymentFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusPaymentFragmentInjector implements dagger.android.AndroidInjector {
            BonusPaymentFragmentInjector(BonusPaymentFragmentBuilder bonusPaymentFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusPaymentFragment bonusPaymentFragment = (BonusPaymentFragment) o;
                bonusPaymentFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Unlike most screens, this one takes the cached presenter. Every
                // BonusPaymentFragment receives the same BonusPaymentPresenter, and that presenter
                // was built with the cached order-creation interactor, bus and router.
                bonusPaymentFragment.presenter = DaggerAppComponent.this.bonusPaymentPresenter.get();
            }
        }

        /**
         * Builder for BonusesRegistrationFragment.
         */
        private final class BonusesRegistrationFragmentBuilder extends BonusesRegistrationFragmentSubcomponentBuilder {
            private BonusesRegistrationFragment fragment;

            BonusesRegistrationFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusesRegistrationFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusesRegistrationFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusesRegistrationFragment o) {
                if (o != null) {
                    this.fragment = (BonusesRegistrationFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusesRegistrationFragmentInjector implements dagger.android.AndroidInjector {
            BonusesRegistrationFragmentInjector(BonusesRegistrationFragmentBuilder bonusesRegistrationFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusesRegistrationFragment bonusesRegistrationFragment = (BonusesRegistrationFragment) o;
                bonusesRegistrationFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Builds the BonusesInteractor inline instead of through createBonusesInteractor.
                // The effect is the same: a new interactor per injection over the cached
                // repository.
                bonusesRegistrationFragment.presenter = new BonusesRegistrationPresenter(DaggerAppComponent.this.router.get(), new BonusesInteractor(DaggerAppComponent.this.dataRepository.get()));
            }
        }

        /**
         * Builder for BonusesTypeBasicFragment.
         */
        private final class BonusesTypeBasicFragmentBuilder extends BonusesTypeBasicFragmentSubcomponentBuilder {
            private BonusesTypeBasicFragment fragment;

            BonusesTypeBasicFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusesTypeBasicFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusesTypeBasicFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusesTypeBasicFragment o) {
                if (o != null) {
                    this.fragment = (BonusesTypeBasicFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusesTypeBasicFragmentInjector implements dagger.android.AndroidInjector {
            BonusesTypeBasicFragmentInjector(BonusesTypeBasicFragmentBuilder bonusesTypeBasicFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusesTypeBasicFragment bonusesTypeBasicFragment = (BonusesTypeBasicFragment) o;
                bonusesTypeBasicFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Passes router first and then the interactor, the reverse of the VIP screen
                // below; each call must match its own constructor's parameter order.
                bonusesTypeBasicFragment.presenter = new BonusesTypeBasicPresenter(DaggerAppComponent.this.router.get(), new BonusesInteractor(DaggerAppComponent.this.dataRepository.get()));
            }
        }

        /**
         * Builder for BonusesTypeVipFragment.
         */
        private final class BonusesTypeVipFragmentBuilder extends BonusesTypeVipFragmentSubcomponentBuilder {
            private BonusesTypeVipFragment fragment;

            BonusesTypeVipFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new BonusesTypeVipFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(BonusesTypeVipFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(BonusesTypeVipFragment o) {
                if (o != null) {
                    this.fragment = (BonusesTypeVipFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class BonusesTypeVipFragmentInjector implements dagger.android.AndroidInjector {
            BonusesTypeVipFragmentInjector(BonusesTypeVipFragmentBuilder bonusesTypeVipFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                BonusesTypeVipFragment bonusesTypeVipFragment = (BonusesTypeVipFragment) o;
                bonusesTypeVipFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Passes a new BonusesInteractor first and the shared router second.
                bonusesTypeVipFragment.presenter = new BonusesTypeVipPresenter(new BonusesInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for ChatFragment.
         */
        private final class ChatFragmentBuilder extends ChatFragmentSubcomponentBuilder {
            private ChatFragment fragment;

            ChatFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ChatFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ChatFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ChatFragment o) {
                if (o != null) {
                    this.fragment = (ChatFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ChatFragmentInjector implements dagger.android.AndroidInjector {
            ChatFragmentInjector(ChatFragmentBuilder chatFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ChatFragment chatFragment = (ChatFragment) o;
                chatFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Takes the cached order interactor and router, so the chat presenter works on the
                // same OrderInteractor object as the order screens.
                chatFragment.presenter = new ChatPresenter(DaggerAppComponent.this.orderInteractor.get(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for ConfirmRegistrationFragment.
         */
        private final class ConfirmRegistrationFragmentBuilder extends ConfirmRegistrationFragmentSubcomponentBuilder {
            private ConfirmRegistrationFragment fragment;

            ConfirmRegistrationFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ConfirmRegistrationFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ConfirmRegistrationFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ConfirmRegistrationFragment o) {
                if (o != null) {
                    this.fragment = (ConfirmRegistrationFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ConfirmRegistrationFragmentInjector implements dagger.android.AndroidInjector {
            ConfirmRegistrationFragmentInjector(ConfirmRegistrationFragmentBuilder confirmRegistrationFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ConfirmRegistrationFragment confirmRegistrationFragment = (ConfirmRegistrationFragment) o;
                confirmRegistrationFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The auth and profile interactors are the cached instances, the same objects
                // LoginPresenter receives. The bus and router are also shared.
                confirmRegistrationFragment.presenter = new ConfirmRegistrationPresenter(DaggerAppComponent.this.authInteractor.get(), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for DepartureMapFragment, typed by DepartureMapFragmentInjectorFactory.
         */
        private final class DepartureMapFragmentBuilder extends DepartureMapFragmentInjectorFactory {
            private DepartureMapFragment fragment;

            DepartureMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new DepartureMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(DepartureMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(DepartureMapFragment o) {
                if (o != null) {
                    this.fragment = (DepartureMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class DepartureMapFragmentInjector implements dagger.android.AndroidInjector {
            DepartureMapFragmentInjector(DepartureMapFragmentBuilder departureMapFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                DepartureMapFragment departureMapFragment = (DepartureMapFragment) o;
                departureMapFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Twelve arguments. Five are made fresh here (location, common, drivers, tariffs
                // and permission interactors) and seven are shared (router, repository, bus, and
                // the profile, order-creation, order and address interactors). The repository cast
                // to DataRepositoryImpl throws if the repository factory returns another class.
                departureMapFragment.presenter = new DepartureMapPresenter(MainActivitySubcomponentImpl.this.createLocationInteractor(), MainActivitySubcomponentImpl.this.createCommonInteractor(), new DriversInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.router.get(), (com.gartebex.data.repository.DataRepositoryImpl) DaggerAppComponent.this.dataRepository.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.createTariffsInteractor(DaggerAppComponent.this), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createPermissionInteractor(), DaggerAppComponent.this.orderInteractor.get(), DaggerAppComponent.this.addressInteractor.get());
            }
        }

        /**
         * Builder for DestinationAddressesFragment.
         */
        private final class DestinationAddressesFragmentBuilder extends DestinationAddressesFragmentInjectorFactory {
            private DestinationAddressesFragment fragment;

            DestinationAddressesFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new DestinationAddressesFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(DestinationAddressesFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(DestinationAddressesFragment o) {
                if (o != null) {
                    this.fragment = (DestinationAddressesFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class DestinationAddressesFragmentInjector implements dagger.android.AndroidInjector {
            DestinationAddressesFragmentInjector(DestinationAddressesFragmentBuilder destinationAddressesFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                DestinationAddressesFragment destinationAddressesFragment = (DestinationAddressesFragment) o;
                destinationAddressesFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The shared order-creation interactor plus a new CommonInteractor, which itself
                // holds the cached repository and bus.
                destinationAddressesFragment.presenter = new DestinationAddressesPresenter(DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for EditOrderCommentFragment.
         */
        private final class EditOrderCommentFragmentBuilder extends EditOrderCommentFragmentInjectorFactory {
            private EditOrderCommentFragment fragment;

            EditOrderCommentFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new EditOrderCommentFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(EditOrderCommentFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(EditOrderCommentFragment o) {
                if (o != null) {
                    this.fragment = (EditOrderCommentFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class EditOrderCommentFragmentInjector implements dagger.android.AndroidInjector {
            EditOrderCommentFragmentInjector(EditOrderCommentFragmentBuilder editOrderCommentFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                EditOrderCommentFragment editOrderCommentFragment = (EditOrderCommentFragment) o;
                editOrderCommentFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Every argument is a component-wide singleton: the router, the bus, and the
                // order-creation and order interactors.
                editOrderCommentFragment.presenter = new EditOrderCommentPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.orderInteractor.get());
            }
        }

        /**
         * Builder for EditOrderOptionsFragment.
         */
        private final class EditOrderOptionsFragmentBuilder extends EditOrderOptionsFragmentInjectorFactory {
            private EditOrderOptionsFragment fragment;

            EditOrderOptionsFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new EditOrderOptionsFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(EditOrderOptionsFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(EditOrderOptionsFragment o) {
                if (o != null) {
                    this.fragment = (EditOrderOptionsFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class EditOrderOptionsFragmentInjector implements dagger.android.AndroidInjector {
            EditOrderOptionsFragmentInjector(EditOrderOptionsFragmentBuilder editOrderOptionsFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                EditOrderOptionsFragment editOrderOptionsFragment = (EditOrderOptionsFragment) o;
                editOrderOptionsFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Three shared objects plus a CommonInteractor created for this presenter alone.
                editOrderOptionsFragment.presenter = new EditOrderOptionsPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for EditProfileEmailFragment.
         */
        private final class EditProfileEmailFragmentBuilder extends EditProfileEmailFragmentInjectorFactory {
            private EditProfileEmailFragment fragment;

            EditProfileEmailFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new EditProfileEmailFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(EditProfileEmailFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(EditProfileEmailFragment o) {
                if (o != null) {
                    this.fragment = (EditProfileEmailFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class EditProfileEmailFragmentInjector implements dagger.android.AndroidInjector {
            EditProfileEmailFragmentInjector(EditProfileEmailFragmentBuilder editProfileEmailFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                EditProfileEmailFragment editProfileEmailFragment = (EditProfileEmailFragment) o;
                editProfileEmailFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Router, bus and profile interactor are all the cached instances, so a change
                // made here goes through the same ProfileInteractor the profile screen holds.
                editProfileEmailFragment.presenter = new EditProfileEmailPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.profileInteractor.get());
            }
        }

        /**
         * Builder for EditProfileNameFragment.
         */
        private final class EditProfileNameFragmentBuilder extends EditProfileNameFragmentInjectorFactory {
            private EditProfileNameFragment fragment;

            EditProfileNameFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new EditProfileNameFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(EditProfileNameFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(EditProfileNameFragment o) {
                if (o != null) {
                    this.fragment = (EditProfileNameFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class EditProfileNameFragmentInjector implements dagger.android.AndroidInjector {
            EditProfileNameFragmentInjector(EditProfileNameFragmentBuilder editProfileNameFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                EditProfileNameFragment editProfileNameFragment = (EditProfileNameFragment) o;
                editProfileNameFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The same three shared dependencies, in the same order, as the email editor.
                editProfileNameFragment.presenter = new EditProfileNamePresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.profileInteractor.get());
            }
        }

        /**
         * Builder for FailScreenFragment.
         */
        private final class FailScreenFragmentBuilder extends FailScreenFragmentInjectorFactory {
            private FailScreenFragment fragment;

            FailScreenFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new FailScreenFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(FailScreenFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(FailScreenFragment o) {
                if (o != null) {
                    this.fragment = (FailScreenFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class FailScreenFragmentInjector implements dagger.android.AndroidInjector {
            FailScreenFragmentInjector(FailScreenFragmentBuilder failScreenFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                FailScreenFragment failScreenFragment = (FailScreenFragment) o;
                failScreenFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The shared router plus a SettingsInteractor made new for this presenter.
                failScreenFragment.presenter = new FailScreenPresenter(DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createSettingsInteractor());
            }
        }

        /**
         * Builder for GeocodingFragment.
         */
        private final class GeocodingFragmentBuilder extends GeocodingFragmentInjectorFactory {
            private GeocodingFragment fragment;

            GeocodingFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new GeocodingFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(GeocodingFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(GeocodingFragment o) {
                if (o != null) {
                    this.fragment = (GeocodingFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class GeocodingFragmentInjector implements dagger.android.AndroidInjector {
            GeocodingFragmentInjector(GeocodingFragmentBuilder geocodingFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                GeocodingFragment geocodingFragment = (GeocodingFragment) o;
                geocodingFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Nine arguments. The common, settings and location interactors and the
                // AddressSearchInteractor are made fresh; the router, bus, and profile,
                // order-creation and order interactors are shared.
                geocodingFragment.presenter = new GeocodingPresenter(DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.profileInteractor.get(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.orderInteractor.get(), DaggerAppComponent.this.rxBus.get(), MainActivitySubcomponentImpl.this.createLocationInteractor(), new AddressSearchInteractor(DaggerAppComponent.this.dataRepository.get()));
            }
        }

        /**
         * Builder for GoogleMapFragment, typed by MapFragmentInjectorFactory.
         */
        private final class GoogleMapFragmentBuilder extends MapFragmentInjectorFactory {
            private GoogleMapFragment fragment;

            GoogleMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new GoogleMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(GoogleMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(GoogleMapFragment o) {
                if (o != null) {
                    this.fragment = (GoogleMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class GoogleMapFragmentInjector implements dagger.android.AndroidInjector {
            GoogleMapFragmentInjector(GoogleMapFragmentBuilder googleMapFragmentBuilder) {
            }

            /**
             * Sets only the child dispatcher; this fragment takes no presenter from the graph.
             */
            @Override
            public void inject(Object o) {
                ((GoogleMapFragment) o).childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
            }
        }

        /**
         * Builder for HistoryDetailsFragment.
         */
        private final class HistoryDetailsFragmentBuilder extends HistoryDetailsFragmentInjectorFactory {
            private HistoryDetailsFragment fragment;

            HistoryDetailsFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new HistoryDetailsFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(HistoryDetailsFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(HistoryDetailsFragment o) {
                if (o != null) {
                    this.fragment = (HistoryDetailsFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class HistoryDetailsFragmentInjector implements dagger.android.AndroidInjector {
            HistoryDetailsFragmentInjector(HistoryDetailsFragmentBuilder historyDetailsFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                HistoryDetailsFragment historyDetailsFragment = (HistoryDetailsFragment) o;
                historyDetailsFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Eight arguments. The common, location, ride and settings interactors are new for
                // this presenter; the router, bus, and order-creation and order interactors are
                // shared.
                historyDetailsFragment.presenter = new HistoryDetailsPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.this.orderInteractor.get(), new RideInteractor(DaggerAppComponent.this.dataRepository.get()), MainActivitySubcomponentImpl.this.createSettingsInteractor());
            }
        }

        /**
         * Builder for HistoryFragment.
         */
        private final class HistoryFragmentBuilder extends HistoryFragmentInjectorFactory {
            private HistoryFragment fragment;

            HistoryFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new HistoryFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(HistoryFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(HistoryFragment o) {
                if (o != null) {
                    this.fragment = (HistoryFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class HistoryFragmentInjector implements dagger.android.AndroidInjector {
            HistoryFragmentInjector(HistoryFragmentBuilder historyFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                HistoryFragment historyFragment = (HistoryFragment) o;
                historyFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Both arguments are cached, and the history interactor is the same object the
                // geocoding tab uses.
                historyFragment.presenter = new HistoryPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.historyInteractor.get());
            }
        }

        /**
         * Builder for HitchhikingCreateTicketFragment.
         */
        private final class HitchhikingCreateTicketFragmentBuilder extends HitchhikingCreateTicketFragmentInjectorFactory {
            private HitchhikingCreateTicketFragment fragment;

            HitchhikingCreateTicketFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new HitchhikingCreateTicketFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(HitchhikingCreateTicketFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(HitchhikingCreateTicketFragment o) {
                if (o != null) {
                    this.fragment = (HitchhikingCreateTicketFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class HitchhikingCreateTicketFragmentInjector implements dagger.android.AndroidInjector {
            HitchhikingCreateTicketFragmentInjector(HitchhikingCreateTicketFragmentBuilder hitchhikingCreateTicketFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                HitchhikingCreateTicketFragment hitchhikingCreateTicketFragment = (HitchhikingCreateTicketFragment) o;
                hitchhikingCreateTicketFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Shared router and hitchhiking interactor, plus a new CommonInteractor.
                hitchhikingCreateTicketFragment.presenter = new HitchhikingCreateTicketPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.hitchhikingInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for HitchhikingEditTicketFragment.
         */
        private final class HitchhikingEditTicketFragmentBuilder extends HitchhikingEditTicketFragmentInjectorFactory {
            private HitchhikingEditTicketFragment fragment;

            HitchhikingEditTicketFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new HitchhikingEditTicketFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(HitchhikingEditTicketFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(HitchhikingEditTicketFragment o) {
                if (o != null) {
                    this.fragment = (HitchhikingEditTicketFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class HitchhikingEditTicketFragmentInjector implements dagger.android.AndroidInjector {
            HitchhikingEditTicketFragmentInjector(HitchhikingEditTicketFragmentBuilder hitchhikingEditTicketFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                HitchhikingEditTicketFragment hitchhikingEditTicketFragment = (HitchhikingEditTicketFragment) o;
                hitchhikingEditTicketFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Same arguments as the create screen. Both screens work through the same cached
                // hitchhiking interactor object.
                hitchhikingEditTicketFragment.presenter = new HitchhikingEditTicketPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.hitchhikingInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for HitchhikingFilterFragment.
         */
        private final class HitchhikingFilterFragmentBuilder extends HitchhikingFilterFragmentSubcomponentBuilder {
            private HitchhikingFilterFragment fragment;

            HitchhikingFilterFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new HitchhikingFilterFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(HitchhikingFilterFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(HitchhikingFilterFragment o) {
                if (o != null) {
                    this.fragment = (HitchhikingFilterFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class HitchhikingFilterFragmentInjector implements dagger.android.AndroidInjector {
            HitchhikingFilterFragmentInjector(HitchhikingFilterFragmentBuilder hitchhikingFilterFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                HitchhikingFilterFragment hitchhikingFilterFragment = (HitchhikingFilterFragment) o;
                hitchhikingFilterFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Same dependency set as the ticket screens: a shared router and hitchhiking
                // interactor, with a fresh CommonInteractor.
                hitchhikingFilterFragment.presenter = new HitchhikingFilterPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.hitchhikingInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for LoginFragment.
         */
        private final class LoginFragmentBuilder extends LoginFragmentSubcomponentBuilder {
            private LoginFragment fragment;

            LoginFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new LoginFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(LoginFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(LoginFragment o) {
                if (o != null) {
                    this.fragment = (LoginFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class LoginFragmentInjector implements dagger.android.AndroidInjector {
            LoginFragmentInjector(LoginFragmentBuilder loginFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                LoginFragment loginFragment = (LoginFragment) o;
                loginFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Router, auth and profile interactors are all cached, the same instances the
                // registration confirmation screen receives.
                loginFragment.presenter = new LoginPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.authInteractor.get(), DaggerAppComponent.this.profileInteractor.get());
            }
        }

        /**
         * Builder for MapImplementationFragment.
         */
        private final class MapImplementationFragmentBuilder extends MapImplementationFragmentSubcomponentBuilder {
            private MapImplementationFragment fragment;

            MapImplementationFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new MapImplementationFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(MapImplementationFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(MapImplementationFragment o) {
                if (o != null) {
                    this.fragment = (MapImplementationFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class MapImplementationFragmentInjector implements dagger.android.AndroidInjector {
            MapImplementationFragmentInjector(MapImplementationFragmentBuilder mapImplementationFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                MapImplementationFragment mapImplementationFragment = (MapImplementationFragment) o;
                mapImplementationFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The shared address interactor, bus and router, plus new common and location
                // interactors.
                mapImplementationFragment.presenter = new MapImplementationPresenter(DaggerAppComponent.this.addressInteractor.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createLocationInteractor());
            }
        }

        /**
         * Builder for MyAddressDetailsFragment.
         */
        private final class MyAddressDetailsFragmentBuilder extends MyAddressDetailsFragmentSubcomponentBuilder {
            private MyAddressDetailsFragment fragment;

            MyAddressDetailsFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new MyAddressDetailsFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(MyAddressDetailsFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(MyAddressDetailsFragment o) {
                if (o != null) {
                    this.fragment = (MyAddressDetailsFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class MyAddressDetailsFragmentInjector implements dagger.android.AndroidInjector {
            MyAddressDetailsFragmentInjector(MyAddressDetailsFragmentBuilder myAddressDetailsFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                MyAddressDetailsFragment myAddressDetailsFragment = (MyAddressDetailsFragment) o;
                myAddressDetailsFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Router and address interactor, both cached and shared with the address list
                // screen.
                myAddressDetailsFragment.presenter = new MyAddressDetailsPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.addressInteractor.get());
            }
        }

        /**
         * Builder for MyAddressFragment.
         */
        private final class MyAddressFragmentBuilder extends MyAddressFragmentSubcomponentBuilder {
            private MyAddressFragment fragment;

            MyAddressFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new MyAddressFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(MyAddressFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(MyAddressFragment o) {
                if (o != null) {
                    this.fragment = (MyAddressFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class MyAddressFragmentInjector implements dagger.android.AndroidInjector {
            MyAddressFragmentInjector(MyAddressFragmentBuilder myAddressFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                MyAddressFragment myAddressFragment = (MyAddressFragment) o;
                myAddressFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The location and common interactors are new here; the router, address interactor
                // and order-creation interactor are shared.
                myAddressFragment.presenter = new MyAddressPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.addressInteractor.get(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for MyOrdersFragment.
         */
        private final class MyOrdersFragmentBuilder extends MyOrdersFragmentSubcomponentBuilder {
            private MyOrdersFragment fragment;

            MyOrdersFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new MyOrdersFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(MyOrdersFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(MyOrdersFragment o) {
                if (o != null) {
                    this.fragment = (MyOrdersFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class MyOrdersFragmentInjector implements dagger.android.AndroidInjector {
            MyOrdersFragmentInjector(MyOrdersFragmentBuilder myOrdersFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                MyOrdersFragment myOrdersFragment = (MyOrdersFragment) o;
                myOrdersFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // This is one of two presenters that receive the cached Context directly; the
                // hitchhiking interactor is shared and the CommonInteractor is new.
                myOrdersFragment.presenter = new MyOrdersPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.context.get(), DaggerAppComponent.this.hitchhikingInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for NoServiceZoneFragment, typed by ServiceNotSupportedSubcomponentBuilder.
         */
        private final class NoServiceZoneFragmentBuilder extends ServiceNotSupportedSubcomponentBuilder {
            private NoServiceZoneFragment fragment;

            NoServiceZoneFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new NoServiceZoneFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(NoServiceZoneFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(NoServiceZoneFragment o) {
                if (o != null) {
                    this.fragment = (NoServiceZoneFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class NoServiceZoneFragmentInjector implements dagger.android.AndroidInjector {
            NoServiceZoneFragmentInjector(NoServiceZoneFragmentBuilder noServiceZoneFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                NoServiceZoneFragment noServiceZoneFragment = (NoServiceZoneFragment) o;
                noServiceZoneFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Uses ServiceNotSupportedPresenter, the same presenter class as
                // ServiceNotSupportedFragment, over a new LocationInteractor.
                noServiceZoneFragment.presenter = new ServiceNotSupportedPresenter(MainActivitySubcomponentImpl.this.createLocationInteractor());
            }
        }

        /**
         * Builder for OneScreenOrderCreationFragment.
         */
        private final class OneScreenOrderCreationFragmentBuilder extends OneScreenOrderCreationFragmentSubcomponentBuilder {
            private OneScreenOrderCreationFragment fragment;

            OneScreenOrderCreationFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OneScreenOrderCreationFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OneScreenOrderCreationFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OneScreenOrderCreationFragment o) {
                if (o != null) {
                    this.fragment = (OneScreenOrderCreationFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OneScreenOrderCreationFragmentInjector implements dagger.android.AndroidInjector {
            OneScreenOrderCreationFragmentInjector(OneScreenOrderCreationFragmentBuilder oneScreenOrderCreationFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OneScreenOrderCreationFragment oneScreenOrderCreationFragment = (OneScreenOrderCreationFragment) o;
                oneScreenOrderCreationFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Fifteen arguments. Seven are made for this presenter alone (the permission,
                // bonuses, payment, common, location, tariffs and drivers interactors); the rest
                // are the shared bus, router, application, repository and four cached interactors.
                // The DataRepositoryImpl cast fails if the repository factory returns a different
                // class.
                oneScreenOrderCreationFragment.presenter = new OneScreenOrderCreationPresenter(DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createPermissionInteractor(), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.createBonusesInteractor(DaggerAppComponent.this), new PaymentInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.router.get(), DaggerAppComponent.this.applicationRef, MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.createTariffsInteractor(DaggerAppComponent.this), DaggerAppComponent.this.orderInteractor.get(), new DriversInteractor(DaggerAppComponent.this.dataRepository.get()), (com.gartebex.data.repository.DataRepositoryImpl) DaggerAppComponent.this.dataRepository.get(), DaggerAppComponent.this.addressInteractor.get());
                // A second field gets the cached tariffs presenter, shared with
                // OrderCreationMapFragment. It is a different object from the TariffsInteractor
                // passed into the main presenter above.
                oneScreenOrderCreationFragment.tariffPresenter = DaggerAppComponent.this.tariffsPresenter.get();
            }
        }

        /**
         * Builder for OrderCompletionFragment.
         */
        private final class OrderCompletionFragmentBuilder extends OrderCompletionFragmentSubcomponentBuilder {
            private OrderCompletionFragment fragment;

            OrderCompletionFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrderCompletionFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrderCompletionFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrderCompletionFragment o) {
                if (o != null) {
                    this.fragment = (OrderCompletionFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrderCompletionFragmentInjector implements dagger.android.AndroidInjector {
            OrderCompletionFragmentInjector(OrderCompletionFragmentBuilder orderCompletionFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrderCompletionFragment orderCompletionFragment = (OrderCompletionFragment) o;
                orderCompletionFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Shared router, order interactor and bus, with new common and settings
                // interactors.
                orderCompletionFragment.presenter = new OrderCompletionPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.rxBus.get());
            }
        }

        /**
         * Builder for OrderCreationMapFragment.
         */
        private final class OrderCreationMapFragmentBuilder extends OrderCreationMapFragmentSubcomponentBuilder {
            private OrderCreationMapFragment fragment;

            OrderCreationMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrderCreationMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrderCreationMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrderCreationMapFragment o) {
                if (o != null) {
                    this.fragment = (OrderCreationMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrderCreationMapFragmentInjector implements dagger.android.AndroidInjector {
            OrderCreationMapFragmentInjector(OrderCreationMapFragmentBuilder orderCreationMapFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrderCreationMapFragment orderCreationMapFragment = (OrderCreationMapFragment) o;
                orderCreationMapFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Eleven arguments, including the application object itself. The permission,
                // bonuses, payment, common and location interactors are new; the bus, router, and
                // the order-creation, profile and address interactors are shared.
                orderCreationMapFragment.presenter = new OrderCreationMapPresenter(DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createPermissionInteractor(), DaggerAppComponent.this.profileInteractor.get(), new BonusesInteractor(DaggerAppComponent.this.dataRepository.get()), new PaymentInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.router.get(), DaggerAppComponent.this.applicationRef, MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.this.addressInteractor.get());
                // Same cached tariffs presenter as the one-screen order creation fragment
                // receives, so both screens hold one presenter object.
                orderCreationMapFragment.tariffPresenter = DaggerAppComponent.this.tariffsPresenter.get();
            }
        }

        /**
         * Builder for OrderProcessingFragment.
         */
        private final class OrderProcessingFragmentBuilder extends OrderProcessingFragmentSubcomponentBuilder {
            private OrderProcessingFragment fragment;

            OrderProcessingFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrderProcessingFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrderProcessingFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrderProcessingFragment o) {
                if (o != null) {
                    this.fragment = (OrderProcessingFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrderProcessingFragmentInjector implements dagger.android.AndroidInjector {
            OrderProcessingFragmentInjector(OrderProcessingFragmentBuilder orderProcessingFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrderProcessingFragment orderProcessingFragment = (OrderProcessingFragment) o;
                orderProcessingFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Thirteen arguments, starting with the cached Context. createSettingsInteractor
                // is called twice, so the two settings parameters receive two distinct
                // SettingsInteractor objects over the same repository; the ride, drivers and
                // payment interactors are also new.
                orderProcessingFragment.presenter = new OrderProcessingPresenter(DaggerAppComponent.this.context.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), new RideInteractor(DaggerAppComponent.this.dataRepository.get()), new DriversInteractor(DaggerAppComponent.this.dataRepository.get()), new PaymentInteractor(DaggerAppComponent.this.dataRepository.get()), MainActivitySubcomponentImpl.this.createSettingsInteractor(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.addressInteractor.get());
            }
        }

        /**
         * Builder for OrderProlongationFragment.
         */
        private final class OrderProlongationFragmentBuilder extends OrderProlongationFragmentInjectorFactory {
            private OrderProlongationFragment fragment;

            OrderProlongationFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrderProlongationFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrderProlongationFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrderProlongationFragment o) {
                if (o != null) {
                    this.fragment = (OrderProlongationFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrderProlongationFragmentInjector implements dagger.android.AndroidInjector {
            OrderProlongationFragmentInjector(OrderProlongationFragmentBuilder orderProlongationFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrderProlongationFragment orderProlongationFragment = (OrderProlongationFragment) o;
                orderProlongationFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Router, bus and order interactor, all cached and shared with the waiting screen.
                orderProlongationFragment.presenter = new OrderProlongationPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderInteractor.get());
            }
        }

        /**
         * Builder for OrderWaitingFragment.
         */
        private final class OrderWaitingFragmentBuilder extends OrderWaitingFragmentSubcomponentBuilder {
            private OrderWaitingFragment fragment;

            OrderWaitingFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrderWaitingFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrderWaitingFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrderWaitingFragment o) {
                if (o != null) {
                    this.fragment = (OrderWaitingFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrderWaitingFragmentInjector implements dagger.android.AndroidInjector {
            OrderWaitingFragmentInjector(OrderWaitingFragmentBuilder orderWaitingFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrderWaitingFragment orderWaitingFragment = (OrderWaitingFragment) o;
                orderWaitingFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Same three shared dependencies, in the same order, as the prolongation screen.
                orderWaitingFragment.presenter = new OrderWaitingPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderInteractor.get());
            }
        }

        /**
         * Builder for OrdersListFragment.
         */
        private final class OrdersListFragmentBuilder extends OrdersListFragmentSubcomponentBuilder {
            private OrdersListFragment fragment;

            OrdersListFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OrdersListFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OrdersListFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OrdersListFragment o) {
                if (o != null) {
                    this.fragment = (OrdersListFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OrdersListFragmentInjector implements dagger.android.AndroidInjector {
            OrdersListFragmentInjector(OrdersListFragmentBuilder ordersListFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                OrdersListFragment ordersListFragment = (OrdersListFragment) o;
                ordersListFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Shared order interactor and router, with a SettingsInteractor made for this
                // presenter.
                ordersListFragment.presenter = new OrdersListPresenter(DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for OsmMapFragment, typed by CommonMapFragmentInjectorFactory.
         */
        private final class OsmMapFragmentBuilder extends CommonMapFragmentInjectorFactory {
            private OsmMapFragment fragment;

            OsmMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new OsmMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(OsmMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(OsmMapFragment o) {
                if (o != null) {
                    this.fragment = (OsmMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class OsmMapFragmentInjector implements dagger.android.AndroidInjector {
            OsmMapFragmentInjector(OsmMapFragmentBuilder osmMapFragmentBuilder) {
            }

            /**
             * Like the Google map fragment, this one only receives the child dispatcher and no
             * presenter.
             */
            @Override
            public void inject(Object o) {
                ((OsmMapFragment) o).childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
            }
        }

        /**
         * Builder for ProcessingDestinationAddressFragment.
         */
        private final class ProcessingDestinationAddressFragmentBuilder extends ProcessingDestinationAddressFragmentInjectorFactory {
            private ProcessingDestinationAddressFragment fragment;

            ProcessingDestinationAddressFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ProcessingDestinationAddressFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ProcessingDestinationAddressFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ProcessingDestinationAddressFragment o) {
                if (o != null) {
                    this.fragment = (ProcessingDestinationAddressFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ProcessingDestinationAddressFragmentInjector implements dagger.android.AndroidInjector {
            ProcessingDestinationAddressFragmentInjector(ProcessingDestinationAddressFragmentBuilder processingDestinationAddressFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ProcessingDestinationAddressFragment processingDestinationAddressFragment = (ProcessingDestinationAddressFragment) o;
                processingDestinationAddressFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Two shared dependencies: the cached order interactor and the router.
                processingDestinationAddressFragment.presenter = new ProcessingDestinationAddressPresenter(DaggerAppComponent.this.orderInteractor.get(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for ProfileFragment.
         */
        private final class ProfileFragmentBuilder extends ProfileFragmentInjectorFactory {
            private ProfileFragment fragment;

            ProfileFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ProfileFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ProfileFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ProfileFragment o) {
                if (o != null) {
                    this.fragment = (ProfileFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ProfileFragmentInjector implements dagger.android.AndroidInjector {
            ProfileFragmentInjector(ProfileFragmentBuilder profileFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ProfileFragment profileFragment = (ProfileFragment) o;
                profileFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The router, bus, order and profile interactors are shared, while the common and
                // settings interactors are new for this presenter.
                profileFragment.presenter = new ProfilePresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.profileInteractor.get());
            }
        }

        /**
         * Builder for PaymentSelectionFragment.
         */
        private final class PaymentSelectionFragmentBuilder extends PaymentSelectionFragmentInjectorFactory {
            private PaymentSelectionFragment fragment;

            PaymentSelectionFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new PaymentSelectionFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(PaymentSelectionFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(PaymentSelectionFragment o) {
                if (o != null) {
                    this.fragment = (PaymentSelectionFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class PaymentSelectionFragmentInjector implements dagger.android.AndroidInjector {
            PaymentSelectionFragmentInjector(PaymentSelectionFragmentBuilder paymentSelectionFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                PaymentSelectionFragment paymentSelectionFragment = (PaymentSelectionFragment) o;
                paymentSelectionFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Builds new common and payment interactors; the router, bus, and order-creation
                // and order interactors are the cached instances.
                paymentSelectionFragment.presenter = new PaymentSelectionPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), new PaymentInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.orderInteractor.get());
            }
        }

        /**
         * Builder for PromoCodeFragment.
         */
        private final class PromoCodeFragmentBuilder extends PromoCodeFragmentInjectorFactory {
            private PromoCodeFragment fragment;

            PromoCodeFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new PromoCodeFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(PromoCodeFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(PromoCodeFragment o) {
                if (o != null) {
                    this.fragment = (PromoCodeFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class PromoCodeFragmentInjector implements dagger.android.AndroidInjector {
            PromoCodeFragmentInjector(PromoCodeFragmentBuilder promoCodeFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                PromoCodeFragment promoCodeFragment = (PromoCodeFragment) o;
                promoCodeFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The only consumer of the cached promo code interactor. The bonuses and settings
                // interactors are fresh, and the router is shared.
                promoCodeFragment.presenter = new PromoCodePresenter(DaggerAppComponent.this.promoCodeInteractor.get(), DaggerAppComponent.createBonusesInteractor(DaggerAppComponent.this), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for QrCodeGenerateFragment.
         */
        private final class QrCodeGenerateFragmentBuilder extends QrCodeGenerateFragmentSubcomponentBuilder {
            private QrCodeGenerateFragment fragment;

            QrCodeGenerateFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new QrCodeGenerateFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(QrCodeGenerateFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(QrCodeGenerateFragment o) {
                if (o != null) {
                    this.fragment = (QrCodeGenerateFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class QrCodeGenerateFragmentInjector implements dagger.android.AndroidInjector {
            QrCodeGenerateFragmentInjector(QrCodeGenerateFragmentBuilder qrCodeGenerateFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                QrCodeGenerateFragment qrCodeGenerateFragment = (QrCodeGenerateFragment) o;
                qrCodeGenerateFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // A router-only presenter, new per injection.
                qrCodeGenerateFragment.presenter = new QrCodeGeneratePresenter(DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for RangeOptionsFragment.
         */
        private final class RangeOptionsFragmentBuilder extends RangeOptionsFragmentInjectorFactory {
            private RangeOptionsFragment fragment;

            RangeOptionsFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new RangeOptionsFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(RangeOptionsFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(RangeOptionsFragment o) {
                if (o != null) {
                    this.fragment = (RangeOptionsFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class RangeOptionsFragmentInjector implements dagger.android.AndroidInjector {
            RangeOptionsFragmentInjector(RangeOptionsFragmentBuilder rangeOptionsFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                RangeOptionsFragment rangeOptionsFragment = (RangeOptionsFragment) o;
                rangeOptionsFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Shared router and order-creation interactor, plus a new CommonInteractor.
                rangeOptionsFragment.presenter = new RangeOptionsPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.orderCreationInteractor.get(), MainActivitySubcomponentImpl.this.createCommonInteractor());
            }
        }

        /**
         * Builder for RatingFragment.
         */
        private final class RatingFragmentBuilder extends RatingFragmentInjectorFactory {
            private RatingFragment fragment;

            RatingFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new RatingFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(RatingFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(RatingFragment o) {
                if (o != null) {
                    this.fragment = (RatingFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class RatingFragmentInjector implements dagger.android.AndroidInjector {
            RatingFragmentInjector(RatingFragmentBuilder ratingFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                RatingFragment ratingFragment = (RatingFragment) o;
                ratingFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // createRatingInteractor and createSettingsInteractor each build a new object; the
                // router and bus are shared.
                ratingFragment.presenter = new RatingPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.createRatingInteractor(DaggerAppComponent.this), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.rxBus.get());
            }
        }

        /**
         * Builder for ReplenishmentFragment.
         */
        private final class ReplenishmentFragmentBuilder extends ReplenishmentFragmentInjectorFactory {
            private ReplenishmentFragment fragment;

            ReplenishmentFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ReplenishmentFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ReplenishmentFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ReplenishmentFragment o) {
                if (o != null) {
                    this.fragment = (ReplenishmentFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ReplenishmentFragmentInjector implements dagger.android.AndroidInjector {
            ReplenishmentFragmentInjector(ReplenishmentFragmentBuilder replenishmentFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ReplenishmentFragment replenishmentFragment = (ReplenishmentFragment) o;
                replenishmentFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // A router-only presenter.
                replenishmentFragment.presenter = new ReplenishmentPresenter(DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for ReplenishmentSelectionFragment.
         */
        private final class ReplenishmentSelectionFragmentBuilder extends ReplenishmentSelectionFragmentInjectorFactory {
            private ReplenishmentSelectionFragment fragment;

            ReplenishmentSelectionFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ReplenishmentSelectionFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ReplenishmentSelectionFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ReplenishmentSelectionFragment o) {
                if (o != null) {
                    this.fragment = (ReplenishmentSelectionFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ReplenishmentSelectionFragmentInjector implements dagger.android.AndroidInjector {
            ReplenishmentSelectionFragmentInjector(ReplenishmentSelectionFragmentBuilder replenishmentSelectionFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ReplenishmentSelectionFragment replenishmentSelectionFragment = (ReplenishmentSelectionFragment) o;
                replenishmentSelectionFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The shared router and a PaymentInteractor made for this presenter alone.
                replenishmentSelectionFragment.presenter = new ReplenishmentSelectionPresenter(DaggerAppComponent.this.router.get(), new PaymentInteractor(DaggerAppComponent.this.dataRepository.get()));
            }
        }

        /**
         * Builder for SearchOnMapFragment.
         */
        private final class SearchOnMapFragmentBuilder extends SearchOnMapFragmentInjectorFactory {
            private SearchOnMapFragment fragment;

            SearchOnMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new SearchOnMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(SearchOnMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(SearchOnMapFragment o) {
                if (o != null) {
                    this.fragment = (SearchOnMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class SearchOnMapFragmentInjector implements dagger.android.AndroidInjector {
            SearchOnMapFragmentInjector(SearchOnMapFragmentBuilder searchOnMapFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                SearchOnMapFragment searchOnMapFragment = (SearchOnMapFragment) o;
                searchOnMapFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The common and location interactors are fresh; the router, bus, and
                // order-creation, order and address interactors are shared.
                searchOnMapFragment.presenter = new SearchOnMapPresenter(DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createLocationInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.orderInteractor.get(), DaggerAppComponent.this.rxBus.get(), DaggerAppComponent.this.addressInteractor.get());
            }
        }

        /**
         * Builder for ServiceNotSupportedFragment, typed by ServiceNotSupportedInjectorFactory.
         */
        private final class ServiceNotSupportedFragmentBuilder extends ServiceNotSupportedInjectorFactory {
            private ServiceNotSupportedFragment fragment;

            ServiceNotSupportedFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new ServiceNotSupportedFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(ServiceNotSupportedFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(ServiceNotSupportedFragment o) {
                if (o != null) {
                    this.fragment = (ServiceNotSupportedFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class ServiceNotSupportedFragmentInjector implements dagger.android.AndroidInjector {
            ServiceNotSupportedFragmentInjector(ServiceNotSupportedFragmentBuilder serviceNotSupportedFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                ServiceNotSupportedFragment serviceNotSupportedFragment = (ServiceNotSupportedFragment) o;
                serviceNotSupportedFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // A single dependency: a LocationInteractor built new for this presenter.
                serviceNotSupportedFragment.presenter = new ServiceNotSupportedPresenter(MainActivitySubcomponentImpl.this.createLocationInteractor());
            }
        }

        /**
         * Builder for SettingsFragment.
         */
        private final class SettingsFragmentBuilder extends SettingsFragmentInjectorFactory {
            private SettingsFragment fragment;

            SettingsFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new SettingsFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(SettingsFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(SettingsFragment o) {
                if (o != null) {
                    this.fragment = (SettingsFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class SettingsFragmentInjector implements dagger.android.AndroidInjector {
            SettingsFragmentInjector(SettingsFragmentBuilder settingsFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                SettingsFragment settingsFragment = (SettingsFragment) o;
                settingsFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // New settings and common interactors, plus the shared order-creation interactor
                // and router.
                settingsFragment.presenter = new SettingsPresenter(MainActivitySubcomponentImpl.this.createSettingsInteractor(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.router.get());
            }
        }

        /**
         * Builder for SlidingMenuFragment.
         */
        private final class SlidingMenuFragmentBuilder extends SlidingMenuFragmentSubcomponentBuilder {
            private SlidingMenuFragment fragment;

            SlidingMenuFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new SlidingMenuFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(SlidingMenuFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(SlidingMenuFragment o) {
                if (o != null) {
                    this.fragment = (SlidingMenuFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class SlidingMenuFragmentInjector implements dagger.android.AndroidInjector {
            SlidingMenuFragmentInjector(SlidingMenuFragmentBuilder slidingMenuFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                SlidingMenuFragment slidingMenuFragment = (SlidingMenuFragment) o;
                slidingMenuFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Eight arguments. The bonuses, settings and common interactors are new; the
                // router, bus, and the order-creation, profile and hitchhiking interactors are
                // shared.
                slidingMenuFragment.presenter = new SlidingMenuPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.orderCreationInteractor.get(), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.createBonusesInteractor(DaggerAppComponent.this), MainActivitySubcomponentImpl.this.createSettingsInteractor(), MainActivitySubcomponentImpl.this.createCommonInteractor(), DaggerAppComponent.this.hitchhikingInteractor.get(), DaggerAppComponent.this.rxBus.get());
            }
        }

        /**
         * Builder for SplashFragment.
         */
        private final class SplashFragmentBuilder extends SplashFragmentSubcomponentBuilder {
            private SplashFragment fragment;

            SplashFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new SplashFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(SplashFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(SplashFragment o) {
                if (o != null) {
                    this.fragment = (SplashFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class SplashFragmentInjector implements dagger.android.AndroidInjector {
            SplashFragmentInjector(SplashFragmentBuilder splashFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                SplashFragment splashFragment = (SplashFragment) o;
                splashFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Nine arguments. The common, settings, permission and bonuses interactors are
                // fresh; the cached startup and profile interactors are the same ones
                // MainPresenter receives.
                splashFragment.presenter = new SplashPresenter(DaggerAppComponent.this.router.get(), MainActivitySubcomponentImpl.this.createCommonInteractor(), MainActivitySubcomponentImpl.this.createSettingsInteractor(), DaggerAppComponent.this.orderInteractor.get(), MainActivitySubcomponentImpl.this.createPermissionInteractor(), DaggerAppComponent.this.startupInteractor.get(), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.createBonusesInteractor(DaggerAppComponent.this), DaggerAppComponent.this.rxBus.get());
            }
        }

        /**
         * Builder for TabGeocodingFragment.
         */
        private final class TabGeocodingFragmentBuilder extends TabGeocodingFragmentSubcomponentBuilder {
            private TabGeocodingFragment fragment;

            TabGeocodingFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new TabGeocodingFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(TabGeocodingFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(TabGeocodingFragment o) {
                if (o != null) {
                    this.fragment = (TabGeocodingFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class TabGeocodingFragmentInjector implements dagger.android.AndroidInjector {
            TabGeocodingFragmentInjector(TabGeocodingFragmentBuilder tabGeocodingFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                TabGeocodingFragment tabGeocodingFragment = (TabGeocodingFragment) o;
                tabGeocodingFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Takes no router. It gets the shared history and address interactors and a new
                // AddressSearchInteractor.
                tabGeocodingFragment.presenter = new TabGeocodingPresenter(DaggerAppComponent.this.historyInteractor.get(), DaggerAppComponent.this.addressInteractor.get(), new AddressSearchInteractor(DaggerAppComponent.this.dataRepository.get()));
            }
        }

        /**
         * Builder for TestMapFragment.
         */
        private final class TestMapFragmentBuilder extends TestMapFragmentSubcomponentBuilder {
            private TestMapFragment fragment;

            TestMapFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new TestMapFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(TestMapFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(TestMapFragment o) {
                if (o != null) {
                    this.fragment = (TestMapFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class TestMapFragmentInjector implements dagger.android.AndroidInjector {
            TestMapFragmentInjector(TestMapFragmentBuilder testMapFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                TestMapFragment testMapFragment = (TestMapFragment) o;
                testMapFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The presenter has no graph dependencies and is constructed with no arguments.
                testMapFragment.presenter = new TestMapPresenter();
            }
        }

        /**
         * Builder for TimePickerFragment.
         */
        private final class TimePickerFragmentBuilder extends TimePickerFragmentSubcomponentBuilder {
            private TimePickerFragment fragment;

            TimePickerFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new TimePickerFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(TimePickerFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(TimePickerFragment o) {
                if (o != null) {
                    this.fragment = (TimePickerFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class TimePickerFragmentInjector implements dagger.android.AndroidInjector {
            TimePickerFragmentInjector(TimePickerFragmentBuilder timePickerFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                TimePickerFragment timePickerFragment = (TimePickerFragment) o;
                timePickerFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Shared router and order-creation interactor.
                timePickerFragment.presenter = new TimePickerPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.orderCreationInteractor.get());
            }
        }

        /**
         * Builder for WidgetListAddressFragment.
         */
        private final class WidgetListAddressFragmentBuilder extends WidgetListAddressFragmentInjectorFactory {
            private WidgetListAddressFragment fragment;

            WidgetListAddressFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new WidgetListAddressFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(WidgetListAddressFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(WidgetListAddressFragment o) {
                if (o != null) {
                    this.fragment = (WidgetListAddressFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class WidgetListAddressFragmentInjector implements dagger.android.AndroidInjector {
            WidgetListAddressFragmentInjector(WidgetListAddressFragmentBuilder widgetListAddressFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                WidgetListAddressFragment widgetListAddressFragment = (WidgetListAddressFragment) o;
                widgetListAddressFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // The presenter takes no arguments, so nothing from the graph reaches it.
                widgetListAddressFragment.presenter = new WidgetListAddressPresenter();
            }
        }

        /**
         * Builder for WidgetOrderCheckFragment.
         */
        private final class WidgetOrderCheckFragmentBuilder extends WidgetOrderCheckFragmentInjectorFactory {
            private WidgetOrderCheckFragment fragment;

            WidgetOrderCheckFragmentBuilder() {
            }

            @Override
            public dagger.android.AndroidInjector build() {
                if (this.fragment != null) {
                    return new WidgetOrderCheckFragmentInjector(this);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(WidgetOrderCheckFragment.class.getCanonicalName());
                sb.append(" must be set");
                throw new IllegalStateException(sb.toString());
            }

            @Override
            public void seedInstance(WidgetOrderCheckFragment o) {
                if (o != null) {
                    this.fragment = (WidgetOrderCheckFragment) o;
                    return;
                }
                throw new NullPointerException();
            }
        }

        private final class WidgetOrderCheckFragmentInjector implements dagger.android.AndroidInjector {
            WidgetOrderCheckFragmentInjector(WidgetOrderCheckFragmentBuilder widgetOrderCheckFragmentBuilder) {
            }

            @Override
            public void inject(Object o) {
                WidgetOrderCheckFragment widgetOrderCheckFragment = (WidgetOrderCheckFragment) o;
                widgetOrderCheckFragment.childFragmentInjector = MainActivitySubcomponentImpl.this.fragmentInjector();
                // Receives only the cached repository cast to DataRepositoryImpl, which throws
                // ClassCastException if the repository factory returns a different class.
                widgetOrderCheckFragment.presenter = new WidgetOrderCheckPresenter((com.gartebex.data.repository.DataRepositoryImpl) DaggerAppComponent.this.dataRepository.get());
            }
        }

        /**
         * Runs once per MainActivity injection, because each activity builder builds a new
         * subcomponent. It assigns all 59 provider fields, and each anonymous provider returns a
         * new builder on every get.
         */
        MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder mainActivitySubcomponentBuilder) {
            // Because these providers are fields, fragmentInjector can rebuild its map on every
            // call without creating new providers.
            this.chatFragmentProvider = new Provider<ChatFragmentSubcomponentBuilder>() {
                @Override
                public ChatFragmentSubcomponentBuilder get() {
                    return new ChatFragmentBuilder();
                }
            };
            this.agreementFragmentProvider = new Provider<AgreementFragmentSubcomponentBuilder>() {
                @Override
                public AgreementFragmentSubcomponentBuilder get() {
                    return new AgreementFragmentBuilder();
                }
            };
            this.loginFragmentProvider = new Provider<LoginFragmentSubcomponentBuilder>() {
                @Override
                public LoginFragmentSubcomponentBuilder get() {
                    return new LoginFragmentBuilder();
                }
            };
            this.confirmRegistrationFragmentProvider = new Provider<ConfirmRegistrationFragmentSubcomponentBuilder>() {
                @Override
                public ConfirmRegistrationFragmentSubcomponentBuilder get() {
                    return new ConfirmRegistrationFragmentBuilder();
                }
            };
            this.profileFragmentProvider = new Provider<ProfileFragmentInjectorFactory>() {
                @Override
                public ProfileFragmentInjectorFactory get() {
                    return new ProfileFragmentBuilder();
                }
            };
            this.editProfileEmailFragmentProvider = new Provider<EditProfileEmailFragmentInjectorFactory>() {
                @Override
                public EditProfileEmailFragmentInjectorFactory get() {
                    return new EditProfileEmailFragmentBuilder();
                }
            };
            this.editProfileNameFragmentProvider = new Provider<EditProfileNameFragmentInjectorFactory>() {
                @Override
                public EditProfileNameFragmentInjectorFactory get() {
                    return new EditProfileNameFragmentBuilder();
                }
            };
            this.myAddressFragmentProvider = new Provider<MyAddressFragmentSubcomponentBuilder>() {
                @Override
                public MyAddressFragmentSubcomponentBuilder get() {
                    return new MyAddressFragmentBuilder();
                }
            };
            this.myAddressDetailsFragmentProvider = new Provider<MyAddressDetailsFragmentSubcomponentBuilder>() {
                @Override
                public MyAddressDetailsFragmentSubcomponentBuilder get() {
                    return new MyAddressDetailsFragmentBuilder();
                }
            };
            this.bonusesRegistrationFragmentProvider = new Provider<BonusesRegistrationFragmentSubcomponentBuilder>() {
                @Override
                public BonusesRegistrationFragmentSubcomponentBuilder get() {
                    return new BonusesRegistrationFragmentBuilder();
                }
            };
            this.bonusesTypeBasicFragmentProvider = new Provider<BonusesTypeBasicFragmentSubcomponentBuilder>() {
                @Override
                public BonusesTypeBasicFragmentSubcomponentBuilder get() {
                    return new BonusesTypeBasicFragmentBuilder();
                }
            };
            this.bonusesTypeVipFragmentProvider = new Provider<BonusesTypeVipFragmentSubcomponentBuilder>() {
                @Override
                public BonusesTypeVipFragmentSubcomponentBuilder get() {
                    return new BonusesTypeVipFragmentBuilder();
                }
            };
            this.bonusInfoFragmentProvider = new Provider<BonusInfoFragmentSubcomponentBuilder>() {
                @Override
                public BonusInfoFragmentSubcomponentBuilder get() {
                    return new BonusInfoFragmentBuilder();
                }
            };
            // The two service-not-supported providers are separate objects; fragmentInjector keys
            // them by different fragment classes.
            this.serviceNotSupportedFragmentProvider = new Provider<ServiceNotSupportedInjectorFactory>() {
                @Override
                public ServiceNotSupportedInjectorFactory get() {
                    return new ServiceNotSupportedFragmentBuilder();
                }
            };
            this.noServiceZoneFragmentProvider = new Provider<ServiceNotSupportedSubcomponentBuilder>() {
                @Override
                public ServiceNotSupportedSubcomponentBuilder get() {
                    return new NoServiceZoneFragmentBuilder();
                }
            };
            this.searchOnMapFragmentProvider = new Provider<SearchOnMapFragmentInjectorFactory>() {
                @Override
                public SearchOnMapFragmentInjectorFactory get() {
                    return new SearchOnMapFragmentBuilder();
                }
            };
            this.rangeOptionsFragmentProvider = new Provider<RangeOptionsFragmentInjectorFactory>() {
                @Override
                public RangeOptionsFragmentInjectorFactory get() {
                    return new RangeOptionsFragmentBuilder();
                }
            };
            this.widgetListAddressFragmentProvider = new Provider<WidgetListAddressFragmentInjectorFactory>() {
                @Override
                public WidgetListAddressFragmentInjectorFactory get() {
                    return new WidgetListAddressFragmentBuilder();
                }
            };
            this.widgetOrderCheckFragmentProvider = new Provider<WidgetOrderCheckFragmentInjectorFactory>() {
                @Override
                public WidgetOrderCheckFragmentInjectorFactory get() {
                    return new WidgetOrderCheckFragmentBuilder();
                }
            };
            this.destinationAddressesFragmentProvider = new Provider<DestinationAddressesFragmentInjectorFactory>() {
                @Override
                public DestinationAddressesFragmentInjectorFactory get() {
                    return new DestinationAddressesFragmentBuilder();
                }
            };
            this.orderCreationMapFragmentProvider = new Provider<OrderCreationMapFragmentSubcomponentBuilder>() {
                @Override
                public OrderCreationMapFragmentSubcomponentBuilder get() {
                    return new OrderCreationMapFragmentBuilder();
                }
            };
            this.orderCompletionFragmentProvider = new Provider<OrderCompletionFragmentSubcomponentBuilder>() {
                @Override
                public OrderCompletionFragmentSubcomponentBuilder get() {
                    return new OrderCompletionFragmentBuilder();
                }
            };
            this.orderProcessingFragmentProvider = new Provider<OrderProcessingFragmentSubcomponentBuilder>() {
                @Override
                public OrderProcessingFragmentSubcomponentBuilder get() {
                    return new OrderProcessingFragmentBuilder();
                }
            };
            this.ordersListFragmentProvider = new Provider<OrdersListFragmentSubcomponentBuilder>() {
                @Override
                public OrdersListFragmentSubcomponentBuilder get() {
                    return new OrdersListFragmentBuilder();
                }
            };
            this.addressDetailsEditFragmentProvider = new Provider<AddressDetailsEditFragmentSubcomponentBuilder>() {
                @Override
                public AddressDetailsEditFragmentSubcomponentBuilder get() {
                    return new AddressDetailsEditFragmentBuilder();
                }
            };
            // The field's type is MainScreenFragmentSubcomponentBuilder, but the builder it
            // returns seeds a BonusPaymentFragment.
            this.bonusPaymentFragmentProvider = new Provider<MainScreenFragmentSubcomponentBuilder>() {
                @Override
                public MainScreenFragmentSubcomponentBuilder get() {
                    return new BonusPaymentFragmentBuilder();
                }
            };
            this.paymentSelectionFragmentProvider = new Provider<PaymentSelectionFragmentInjectorFactory>() {
                @Override
                public PaymentSelectionFragmentInjectorFactory get() {
                    return new PaymentSelectionFragmentBuilder();
                }
            };
            this.replenishmentSelectionFragmentProvider = new Provider<ReplenishmentSelectionFragmentInjectorFactory>() {
                @Override
                public ReplenishmentSelectionFragmentInjectorFactory get() {
                    return new ReplenishmentSelectionFragmentBuilder();
                }
            };
            this.replenishmentFragmentProvider = new Provider<ReplenishmentFragmentInjectorFactory>() {
                @Override
                public ReplenishmentFragmentInjectorFactory get() {
                    return new ReplenishmentFragmentBuilder();
                }
            };
            this.additionCardFragmentProvider = new Provider<AdditionCardFragmentSubcomponentBuilder>() {
                @Override
                public AdditionCardFragmentSubcomponentBuilder get() {
                    return new AdditionCardFragmentBuilder();
                }
            };
            this.orderWaitingFragmentProvider = new Provider<OrderWaitingFragmentSubcomponentBuilder>() {
                @Override
                public OrderWaitingFragmentSubcomponentBuilder get() {
                    return new OrderWaitingFragmentBuilder();
                }
            };
            this.historyFragmentProvider = new Provider<HistoryFragmentInjectorFactory>() {
                @Override
                public HistoryFragmentInjectorFactory get() {
                    return new HistoryFragmentBuilder();
                }
            };
            this.historyDetailsFragmentProvider = new Provider<HistoryDetailsFragmentInjectorFactory>() {
                @Override
                public HistoryDetailsFragmentInjectorFactory get() {
                    return new HistoryDetailsFragmentBuilder();
                }
            };
            this.orderProlongationFragmentProvider = new Provider<OrderProlongationFragmentInjectorFactory>() {
                @Override
                public OrderProlongationFragmentInjectorFactory get() {
                    return new OrderProlongationFragmentBuilder();
                }
            };
            this.timePickerFragmentProvider = new Provider<TimePickerFragmentSubcomponentBuilder>() {
                @Override
                public TimePickerFragmentSubcomponentBuilder get() {
                    return new TimePickerFragmentBuilder();
                }
            };
            this.failScreenFragmentProvider = new Provider<FailScreenFragmentInjectorFactory>() {
                @Override
                public FailScreenFragmentInjectorFactory get() {
                    return new FailScreenFragmentBuilder();
                }
            };
            this.slidingMenuFragmentProvider = new Provider<SlidingMenuFragmentSubcomponentBuilder>() {
                @Override
                public SlidingMenuFragmentSubcomponentBuilder get() {
                    return new SlidingMenuFragmentBuilder();
                }
            };
            this.settingsFragmentProvider = new Provider<SettingsFragmentInjectorFactory>() {
                @Override
                public SettingsFragmentInjectorFactory get() {
                    return new SettingsFragmentBuilder();
                }
            };
            this.geocodingFragmentProvider = new Provider<GeocodingFragmentInjectorFactory>() {
                @Override
                public GeocodingFragmentInjectorFactory get() {
                    return new GeocodingFragmentBuilder();
                }
            };
            this.tabGeocodingFragmentProvider = new Provider<TabGeocodingFragmentSubcomponentBuilder>() {
                @Override
                public TabGeocodingFragmentSubcomponentBuilder get() {
                    return new TabGeocodingFragmentBuilder();
                }
            };
            this.editOrderOptionsFragmentProvider = new Provider<EditOrderOptionsFragmentInjectorFactory>() {
                @Override
                public EditOrderOptionsFragmentInjectorFactory get() {
                    return new EditOrderOptionsFragmentBuilder();
                }
            };
            this.editOrderCommentFragmentProvider = new Provider<EditOrderCommentFragmentInjectorFactory>() {
                @Override
                public EditOrderCommentFragmentInjectorFactory get() {
                    return new EditOrderCommentFragmentBuilder();
                }
            };
            this.aboutAppFragmentProvider = new Provider<AboutAppFragmentInjectorFactory>() {
                @Override
                public AboutAppFragmentInjectorFactory get() {
                    return new AboutAppFragmentBuilder();
                }
            };
            // Two map providers follow, one per map fragment class, each typed by its own base.
            this.osmMapFragmentProvider = new Provider<CommonMapFragmentInjectorFactory>() {
                @Override
                public CommonMapFragmentInjectorFactory get() {
                    return new OsmMapFragmentBuilder();
                }
            };
            this.googleMapFragmentProvider = new Provider<MapFragmentInjectorFactory>() {
                @Override
                public MapFragmentInjectorFactory get() {
                    return new GoogleMapFragmentBuilder();
                }
            };
            this.bonusHistoryFragmentProvider = new Provider<BonusHistoryFragmentSubcomponentBuilder>() {
                @Override
                public BonusHistoryFragmentSubcomponentBuilder get() {
                    return new BonusHistoryFragmentBuilder();
                }
            };
            this.qrCodeGenerateFragmentProvider = new Provider<QrCodeGenerateFragmentSubcomponentBuilder>() {
                @Override
                public QrCodeGenerateFragmentSubcomponentBuilder get() {
                    return new QrCodeGenerateFragmentBuilder();
                }
            };
            this.departureMapFragmentProvider = new Provider<DepartureMapFragmentInjectorFactory>() {
                @Override
                public DepartureMapFragmentInjectorFactory get() {
                    return new DepartureMapFragmentBuilder();
                }
            };
            this.mapImplementationFragmentProvider = new Provider<MapImplementationFragmentSubcomponentBuilder>() {
                @Override
                public MapImplementationFragmentSubcomponentBuilder get() {
                    return new MapImplementationFragmentBuilder();
                }
            };
            this.oneScreenOrderCreationFragmentProvider = new Provider<OneScreenOrderCreationFragmentSubcomponentBuilder>() {
                @Override
                public OneScreenOrderCreationFragmentSubcomponentBuilder get() {
                    return new OneScreenOrderCreationFragmentBuilder();
                }
            };
            this.promoCodeFragmentProvider = new Provider<PromoCodeFragmentInjectorFactory>() {
                @Override
                public PromoCodeFragmentInjectorFactory get() {
                    return new PromoCodeFragmentBuilder();
                }
            };
            this.testMapFragmentProvider = new Provider<TestMapFragmentSubcomponentBuilder>() {
                @Override
                public TestMapFragmentSubcomponentBuilder get() {
                    return new TestMapFragmentBuilder();
                }
            };
            this.hitchhikingFilterFragmentProvider = new Provider<HitchhikingFilterFragmentSubcomponentBuilder>() {
                @Override
                public HitchhikingFilterFragmentSubcomponentBuilder get() {
                    return new HitchhikingFilterFragmentBuilder();
                }
            };
            this.myOrdersFragmentProvider = new Provider<MyOrdersFragmentSubcomponentBuilder>() {
                @Override
                public MyOrdersFragmentSubcomponentBuilder get() {
                    return new MyOrdersFragmentBuilder();
                }
            };
            this.hitchhikingCreateTicketFragmentProvider = new Provider<HitchhikingCreateTicketFragmentInjectorFactory>() {
                @Override
                public HitchhikingCreateTicketFragmentInjectorFactory get() {
                    return new HitchhikingCreateTicketFragmentBuilder();
                }
            };
            this.hitchhikingEditTicketFragmentProvider = new Provider<HitchhikingEditTicketFragmentInjectorFactory>() {
                @Override
                public HitchhikingEditTicketFragmentInjectorFactory get() {
                    return new HitchhikingEditTicketFragmentBuilder();
                }
            };
            this.ratingFragmentProvider = new Provider<RatingFragmentInjectorFactory>() {
                @Override
                public RatingFragmentInjectorFactory get() {
                    return new RatingFragmentBuilder();
                }
            };
            this.splashFragmentProvider = new Provider<SplashFragmentSubcomponentBuilder>() {
                @Override
                public SplashFragmentSubcomponentBuilder get() {
                    return new SplashFragmentBuilder();
                }
            };
            // Last of the 59 providers; fragmentInjector lists them in this same order.
            this.processingDestinationAddressFragmentProvider = new Provider<ProcessingDestinationAddressFragmentInjectorFactory>() {
                @Override
                public ProcessingDestinationAddressFragmentInjectorFactory get() {
                    return new ProcessingDestinationAddressFragmentBuilder();
                }
            };
        }

        /**
         * Builds a new PermissionInteractor over the cached repository on every call.
         */
        private PermissionInteractor createPermissionInteractor() {
            return new PermissionInteractor(DaggerAppComponent.this.dataRepository.get());
        }

        /**
         * Builds a new SettingsInteractor on every call, so presenters that call it more than once
         * receive distinct objects.
         */
        private SettingsInteractor createSettingsInteractor() {
            return new SettingsInteractor(DaggerAppComponent.this.dataRepository.get());
        }

        /**
         * Builds a new LocationInteractor on every call.
         */
        private LocationInteractor createLocationInteractor() {
            return new LocationInteractor(DaggerAppComponent.this.dataRepository.get());
        }

        /**
         * Builds a new dispatcher over all 59 fragment providers each time it is called. The
         * activity and every injected fragment get their own dispatcher object, but all of them
         * share this subcomponent's provider fields, so a child fragment of any listed type can be
         * injected through its parent.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            // The capacity hint of 59 equals the number of entries added below.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(59);
            mapBuilder.put(ChatFragment.class, this.chatFragmentProvider);
            mapBuilder.put(AgreementFragment.class, this.agreementFragmentProvider);
            mapBuilder.put(LoginFragment.class, this.loginFragmentProvider);
            mapBuilder.put(ConfirmRegistrationFragment.class, this.confirmRegistrationFragmentProvider);
            mapBuilder.put(ProfileFragment.class, this.profileFragmentProvider);
            mapBuilder.put(EditProfileEmailFragment.class, this.editProfileEmailFragmentProvider);
            mapBuilder.put(EditProfileNameFragment.class, this.editProfileNameFragmentProvider);
            mapBuilder.put(MyAddressFragment.class, this.myAddressFragmentProvider);
            mapBuilder.put(MyAddressDetailsFragment.class, this.myAddressDetailsFragmentProvider);
            mapBuilder.put(BonusesRegistrationFragment.class, this.bonusesRegistrationFragmentProvider);
            mapBuilder.put(BonusesTypeBasicFragment.class, this.bonusesTypeBasicFragmentProvider);
            mapBuilder.put(BonusesTypeVipFragment.class, this.bonusesTypeVipFragmentProvider);
            mapBuilder.put(BonusInfoFragment.class, this.bonusInfoFragmentProvider);
            mapBuilder.put(ServiceNotSupportedFragment.class, this.serviceNotSupportedFragmentProvider);
            mapBuilder.put(NoServiceZoneFragment.class, this.noServiceZoneFragmentProvider);
            mapBuilder.put(SearchOnMapFragment.class, this.searchOnMapFragmentProvider);
            mapBuilder.put(RangeOptionsFragment.class, this.rangeOptionsFragmentProvider);
            mapBuilder.put(WidgetListAddressFragment.class, this.widgetListAddressFragmentProvider);
            mapBuilder.put(WidgetOrderCheckFragment.class, this.widgetOrderCheckFragmentProvider);
            mapBuilder.put(DestinationAddressesFragment.class, this.destinationAddressesFragmentProvider);
            mapBuilder.put(OrderCreationMapFragment.class, this.orderCreationMapFragmentProvider);
            mapBuilder.put(OrderCompletionFragment.class, this.orderCompletionFragmentProvider);
            mapBuilder.put(OrderProcessingFragment.class, this.orderProcessingFragmentProvider);
            mapBuilder.put(OrdersListFragment.class, this.ordersListFragmentProvider);
            mapBuilder.put(AddressDetailsEditFragment.class, this.addressDetailsEditFragmentProvider);
            mapBuilder.put(BonusPaymentFragment.class, this.bonusPaymentFragmentProvider);
            mapBuilder.put(PaymentSelectionFragment.class, this.paymentSelectionFragmentProvider);
            mapBuilder.put(ReplenishmentSelectionFragment.class, this.replenishmentSelectionFragmentProvider);
            mapBuilder.put(ReplenishmentFragment.class, this.replenishmentFragmentProvider);
            mapBuilder.put(AdditionCardFragment.class, this.additionCardFragmentProvider);
            mapBuilder.put(OrderWaitingFragment.class, this.orderWaitingFragmentProvider);
            mapBuilder.put(HistoryFragment.class, this.historyFragmentProvider);
            mapBuilder.put(HistoryDetailsFragment.class, this.historyDetailsFragmentProvider);
            mapBuilder.put(OrderProlongationFragment.class, this.orderProlongationFragmentProvider);
            mapBuilder.put(TimePickerFragment.class, this.timePickerFragmentProvider);
            mapBuilder.put(FailScreenFragment.class, this.failScreenFragmentProvider);
            mapBuilder.put(SlidingMenuFragment.class, this.slidingMenuFragmentProvider);
            mapBuilder.put(SettingsFragment.class, this.settingsFragmentProvider);
            mapBuilder.put(GeocodingFragment.class, this.geocodingFragmentProvider);
            mapBuilder.put(TabGeocodingFragment.class, this.tabGeocodingFragmentProvider);
            mapBuilder.put(EditOrderOptionsFragment.class, this.editOrderOptionsFragmentProvider);
            mapBuilder.put(EditOrderCommentFragment.class, this.editOrderCommentFragmentProvider);
            mapBuilder.put(AboutAppFragment.class, this.aboutAppFragmentProvider);
            mapBuilder.put(OsmMapFragment.class, this.osmMapFragmentProvider);
            mapBuilder.put(GoogleMapFragment.class, this.googleMapFragmentProvider);
            mapBuilder.put(BonusHistoryFragment.class, this.bonusHistoryFragmentProvider);
            mapBuilder.put(QrCodeGenerateFragment.class, this.qrCodeGenerateFragmentProvider);
            mapBuilder.put(DepartureMapFragment.class, this.departureMapFragmentProvider);
            mapBuilder.put(MapImplementationFragment.class, this.mapImplementationFragmentProvider);
            mapBuilder.put(OneScreenOrderCreationFragment.class, this.oneScreenOrderCreationFragmentProvider);
            mapBuilder.put(PromoCodeFragment.class, this.promoCodeFragmentProvider);
            mapBuilder.put(TestMapFragment.class, this.testMapFragmentProvider);
            mapBuilder.put(HitchhikingFilterFragment.class, this.hitchhikingFilterFragmentProvider);
            mapBuilder.put(MyOrdersFragment.class, this.myOrdersFragmentProvider);
            mapBuilder.put(HitchhikingCreateTicketFragment.class, this.hitchhikingCreateTicketFragmentProvider);
            mapBuilder.put(HitchhikingEditTicketFragment.class, this.hitchhikingEditTicketFragmentProvider);
            mapBuilder.put(RatingFragment.class, this.ratingFragmentProvider);
            mapBuilder.put(SplashFragment.class, this.splashFragmentProvider);
            mapBuilder.put(ProcessingDestinationAddressFragment.class, this.processingDestinationAddressFragmentProvider);
            // Injector lookup is by the fragment's exact runtime class. A fragment class missing
            // from this map, or a subclass of a listed one, makes the dispatcher throw when asked
            // to inject it.
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(mapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Builds a new CommonInteractor over the cached repository and bus on every call.
         */
        private CommonInteractor createCommonInteractor() {
            return new CommonInteractor(DaggerAppComponent.this.dataRepository.get(), DaggerAppComponent.this.rxBus.get());
        }

        /**
         * Fills MainActivity. The navigator holder and bus are the cached instances, while the
         * presenter, the location and permission use cases, and the fragment dispatcher are
         * created for this activity.
         */
        @Override
        public void inject(Object o) {
            MainActivity mainActivity = (MainActivity) o;
            // Every MainActivity instance gets the same navigator holder object.
            mainActivity.navigatorHolder = DaggerAppComponent.this.navigatorHolder.get();
            // This dispatcher is what lets the activity's fragments be injected. It is built from
            // this subcomponent's providers.
            mainActivity.fragmentInjector = fragmentInjector();
            // The startup and profile interactors passed here are the cached ones SplashPresenter
            // also receives; the settings and common interactors are new.
            mainActivity.presenter = new MainPresenter(DaggerAppComponent.this.router.get(), DaggerAppComponent.this.rxBus.get(), createCommonInteractor(), new SettingsInteractor(DaggerAppComponent.this.dataRepository.get()), DaggerAppComponent.this.profileInteractor.get(), DaggerAppComponent.this.startupInteractor.get());
            mainActivity.locationUseCase = new LocationInteractor(DaggerAppComponent.this.dataRepository.get());
            mainActivity.rxBusCommon = DaggerAppComponent.this.rxBus.get();
            mainActivity.permissionUseCase = new PermissionInteractor(DaggerAppComponent.this.dataRepository.get());
        }
    }

    /**
     * Seed-then-build builder for MainActivity. A fresh one comes from mainActivityInjectorFactory
     * on every request.
     */
    final class MainActivitySubcomponentBuilder extends MainActivitySubcomponentBase {
        private MainActivity activity;

        MainActivitySubcomponentBuilder() {
        }

        @Override
        public dagger.android.AndroidInjector build() {
            if (this.activity != null) {
                return new MainActivitySubcomponentImpl(this);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(MainActivity.class.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }

        @Override
        public void seedInstance(MainActivity o) {
            if (o != null) {
                this.activity = (MainActivity) o;
                return;
            }
            throw new NullPointerException();
        }
    }

    /**
     * Collects the modules and the application before the component is constructed.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {
        private AppModule appModule;
        private DataModule dataModule;
        private NavigationModule navigationModule;
        private RxBusModule rxBusModule;
        private DatabaseModule databaseModule;
        private NetworkModule networkModule;
        private UiModule uiModule;
        private Application application;

        AppComponentBuilder() {
        }

        @Override
        public AppComponent build() {
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (this.rxBusModule == null) {
                this.rxBusModule = new RxBusModule();
            }
            if (this.databaseModule == null) {
                this.databaseModule = new DatabaseModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.uiModule == null) {
                this.uiModule = new UiModule();
            }
            // The application is the only required input. For example, build() without a prior
            // application(app) call throws IllegalStateException with android.app.Application must
            // be set.
            if (this.application != null) {
                return new DaggerAppComponent(this);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(Application.class.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }

        @Override
        public AppComponent.Builder application(Application application) {
            this.application = application;
            return this;
        }
    }
}
