/*
 * Gives each interactor name a concrete class by subclassing a data.repository2 class without
 * adding members. Every constructor downcasts the injected DataRepository to DataRepositoryImpl
 * while calling the superclass, so a DataRepository of any other class fails with
 * ClassCastException at construction. The factories do the same through impl(), which wraps the
 * provider so that the cast runs on each get rather than when the factory is built. For these
 * declarations to compile, each superclass must be open or abstract.
 */
package com.gartebex.domain.interactors.impl

import com.gartebex.core.data.sources.DataRepository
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
class TariffsInteractor(repo: DataRepository, bus: RxBusCommon) : EstimationRepository(repo as DataRepositoryImpl, bus)
/**
 * Interactors and factories are not paired by name. BonusesInteractor subclasses LocationTracker,
 * while BonusPaymentInteractorFactory below subclasses LocationTrackerFactory.
 */
class BonusesInteractor(repo: DataRepository) : LocationTracker(repo as DataRepositoryImpl)
class RatingInteractor(repo: DataRepository) : OrderRepository3(repo as DataRepositoryImpl)
/**
 * Only TariffsInteractor and CommonInteractor also take the RxBusCommon, which they pass to their
 * superclass unchanged.
 */
class CommonInteractor(repo: DataRepository, bus: RxBusCommon) : ServiceRepository(repo as DataRepositoryImpl, bus)
class LocationInteractor(repo: DataRepository) : LocationUseCaseImpl(repo as DataRepositoryImpl)
class PermissionInteractor(repo: DataRepository) : SettingsFlags(repo as DataRepositoryImpl)
class SettingsInteractor(repo: DataRepository) : SettingsStore(repo as DataRepositoryImpl)
class DriversInteractor(repo: DataRepository) : NearestDriversRepository(repo as DataRepositoryImpl)
class PaymentInteractor(repo: DataRepository) : PaymentRepository(repo as DataRepositoryImpl)
class AddressSearchInteractor(repo: DataRepository) : AddressSearchRepository(repo as DataRepositoryImpl)
class RideInteractor(repo: DataRepository) : RideRepository(repo as DataRepositoryImpl)

// Their Dagger factories are the data.repository2 twins, over the graph's DataRepository (a DataRepositoryImpl).
private fun Provider<out DataRepository>.impl() = Provider { get() as DataRepositoryImpl }

/**
 * impl() adapts a Provider<out DataRepository> into a Provider of DataRepositoryImpl to match the
 * repository2 factories' constructors. The adapter calls the wrapped provider's get on every call,
 * so any scoping stays with that provider.
 */
class ProfileInteractorFactory(repo: Provider<out DataRepository>) : NotificationRepositoryFactory(repo.impl())
class StartupInteractorFactory(repo: Provider<out DataRepository>) : ApiClientRepositoryFactory(repo.impl())
class OrderInteractorFactory(repo: Provider<out DataRepository>) : SettingsRepositoryFactory(repo.impl())
class AuthInteractorFactory(repo: Provider<out DataRepository>) : SyncManagerFactory(repo.impl())
class AddressInteractorFactory(repo: Provider<out DataRepository>) : OrderRepositoryFactory(repo.impl())
class OrderCreationInteractorFactory(repo: Provider<out DataRepository>) : ProfileRepositoryFactory(repo.impl())
class HistoryInteractorFactory(repo: Provider<out DataRepository>) : TokenManagerFactory(repo.impl())
class HitchhikingInteractorFactory(repo: Provider<out DataRepository>) : CacheManagerFactory(repo.impl())
class PromoCodeInteractorFactory(repo: Provider<out DataRepository>) : ServiceBackedRepositoryFactory(repo.impl())
/**
 * TariffsInteractorFactory is the only factory that also takes a bus provider, which it hands on
 * without any cast.
 */
class TariffsInteractorFactory(repo: Provider<out DataRepository>, bus: Provider<RxBusCommon>) : DualSourceRepositoryFactory(repo.impl(), bus)
class BonusPaymentInteractorFactory(repo: Provider<out DataRepository>) : LocationTrackerFactory(repo.impl())
