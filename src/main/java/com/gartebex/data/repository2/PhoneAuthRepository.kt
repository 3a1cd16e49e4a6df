package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.AccountApi
import com.gartebex.geo.ModelMapper
import com.gartebex.dto.Country
import com.gartebex.dto.RideId
import com.gartebex.mapicons.ProgressTrackerBuilder
import io.reactivex.Completable
import io.reactivex.Single

/**
 * AccountApi implementation for phone/OTP auth and account flows.
 */
class PhoneAuthRepository(
    private val generalDataSource: DataRepositoryImpl
) : AccountApi {

    // Store language iso code
    override fun setLanguage(isoCode: String) {
        generalDataSource.setCountryIso(isoCode)
    }

    // Change password/OTP: confirm code and store phone
    override fun changePassword(phone: String, smsCode: String): Completable {
        // Uses the id that saveUserId stored; the phone is saved only after the code is confirmed.
        val localEntity = RideId(generalDataSource.getLastSyncTime())
        return generalDataSource.confirmSmsCode(localEntity.id, smsCode)
            .map(ModelMapper::toUiPickupPoints)
            .map(ModelMapper::toUiPreOrder)
            .doOnSuccess { savePhone(phone) }
            .ignoreElement()
    }

    // Delete account
    override fun deleteAccount(confirmationType: String): Completable {
        return generalDataSource.sendOrderConfirmation(generalDataSource.getLastSyncTime(), confirmationType)
    }

    // Stored client phone number
    override fun getLanguage(): String {
        // Returns the stored client phone number, not a language code.
        return generalDataSource.getClientPhoneNumber()
    }

    // Register/login via OTP flow; skipped while the same phone is still being tracked
    override fun register(phone: String, confirmationType: String, extra: String?): Completable {
        val cached = generalDataSource.getClientPhoneNumber()
        // Each ProgressTrackerBuilder(5) is a new instance; the skip relies only on getTracker()
        // returning non-null for key 5.
        val isLoading = ProgressTrackerBuilder(5).getTracker() != null
        // A repeat request for the cached phone while tracking is active completes at once and
        // sends no second registration.
        if (cached == phone && isLoading) {
            return Completable.complete()
        }
        // Tracking starts before the request, and only an error stops it here; on success it stays
        // active, so repeat calls for the same phone are skipped.
        ProgressTrackerBuilder(5).start()
        return generalDataSource.register(phone, confirmationType, extra)
            .doOnSuccess { saveUserId(it.id); savePhone(phone) }
            .doOnError { ProgressTrackerBuilder(5).stop() }
            .ignoreElement()
    }

    // Persist phone number
    fun savePhone(phone: String) {
        generalDataSource.setPhoneNumber(phone)
    }

    // Load supported countries
    override fun getCountries(): Single<List<Country>> {
        return generalDataSource.getCarCategories()
    }

    // Persist user identifier
    fun saveUserId(id: Long) {
        generalDataSource.setLastSyncTime(id)
    }
}
