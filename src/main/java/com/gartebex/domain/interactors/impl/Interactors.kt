package com.gartebex.domain.interactors.impl

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.data.repository2.AddressSearchRepository
import com.gartebex.data.repository2.ApiClientRepositoryFactory
import com.gartebex.data.repository2.CacheManagerFactory
import com.gartebex.data.repository2.DualSourceRepositoryFactory
import com.gartebex.data.repository2.EstimationRepository
import com.gartebex.data.repository2.LocationTracker
import com.gartebex.data.repository2.LocationTrackerFactory
import com.gartebex.data.repository2.LocationUseCaseImpl
import com.gartebex.data.repository2.NearestDriversRepository
import com.gartebex.data.repository2.NotificationRepositoryFactory
import com.gartebex.data.repository2.OrderRepository3
import com.gartebex.data.repository2.OrderRepositoryFactory
import com.gartebex.data.repository2.PaymentRepository
import com.gartebex.data.repository2.ProfileRepositoryFactory
import com.gartebex.data.repository2.RideRepository
import com.gartebex.data.repository2.ServiceBackedRepositoryFactory
import com.gartebex.data.repository2.ServiceRepository
import com.gartebex.data.repository2.SettingsFlags
import com.gartebex.data.repository2.SettingsRepositoryFactory
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.data.repository2.SyncManagerFactory
import com.gartebex.data.repository2.TokenManagerFactory
import com.gartebex.tracking.RxBusCommon
import javax.inject.Provider

// The interactors as the DI graph names them: each is the data.repository2 class that does the work.
class TariffsInteractor(repo: DataRepositoryImpl, bus: RxBusCommon) : EstimationRepository(repo, bus)
class BonusesInteractor(repo: DataRepositoryImpl) : LocationTracker(repo)
class RatingInteractor(repo: DataRepositoryImpl) : OrderRepository3(repo)
class CommonInteractor(repo: DataRepositoryImpl, bus: RxBusCommon) : ServiceRepository(repo, bus)
class LocationInteractor(repo: DataRepositoryImpl) : LocationUseCaseImpl(repo)
class PermissionInteractor(repo: DataRepositoryImpl) : SettingsFlags(repo)
class SettingsInteractor(repo: DataRepositoryImpl) : SettingsStore(repo)
class DriversInteractor(repo: DataRepositoryImpl) : NearestDriversRepository(repo)
class PaymentInteractor(repo: DataRepositoryImpl) : PaymentRepository(repo)
class AddressSearchInteractor(repo: DataRepositoryImpl) : AddressSearchRepository(repo)
class RideInteractor(repo: DataRepositoryImpl) : RideRepository(repo)

// Their Dagger factories are the data.repository2 twins.
class ProfileInteractorFactory(repo: Provider<out DataRepositoryImpl>) : NotificationRepositoryFactory(repo)
class StartupInteractorFactory(repo: Provider<out DataRepositoryImpl>) : ApiClientRepositoryFactory(repo)
class OrderInteractorFactory(repo: Provider<out DataRepositoryImpl>) : SettingsRepositoryFactory(repo)
class AuthInteractorFactory(repo: Provider<out DataRepositoryImpl>) : SyncManagerFactory(repo)
class AddressInteractorFactory(repo: Provider<out DataRepositoryImpl>) : OrderRepositoryFactory(repo)
class OrderCreationInteractorFactory(repo: Provider<out DataRepositoryImpl>) : ProfileRepositoryFactory(repo)
class HistoryInteractorFactory(repo: Provider<out DataRepositoryImpl>) : TokenManagerFactory(repo)
class HitchhikingInteractorFactory(repo: Provider<out DataRepositoryImpl>) : CacheManagerFactory(repo)
class PromoCodeInteractorFactory(repo: Provider<out DataRepositoryImpl>) : ServiceBackedRepositoryFactory(repo)
class TariffsInteractorFactory(repo: Provider<out DataRepositoryImpl>, bus: Provider<RxBusCommon>) : DualSourceRepositoryFactory(repo, bus)
class BonusPaymentInteractorFactory(repo: Provider<out DataRepositoryImpl>) : LocationTrackerFactory(repo)
