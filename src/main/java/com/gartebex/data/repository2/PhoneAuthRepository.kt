package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.AccountApi
import com.gartebex.dto.Country
import com.gartebex.dto.RideId
import com.gartebex.mapicons.MessageDialog.ProgressTrackerBuilder
import io.reactivex.Completable
import io.reactivex.Single

/**
 * AccountApi implementation for phone/OTP auth and account flows.
 */
class PhoneAuthRepository(
    private val generalDataSource: DataRepositoryImpl
) : AccountApi, com.gartebex.domain.interactors.AuthInteractor {

    // Store the selected country iso code
    override fun setCountryIso(isoCode: String) {
        generalDataSource.setSelectedIso(isoCode)
    }

    // Confirm registration (OTP): confirm code and store phone
    override fun confirmRegistration(phone: String, smsCode: String): Completable {
        // Uses the id that saveUserId stored; the phone is saved only after the code is confirmed.
        val localEntity = RideId(generalDataSource.getRegistrationId())
        return generalDataSource.confirmRegistration(localEntity.id, smsCode)
            .doOnSuccess(PreferencesSaveConsumer(this, phone))
            .ignoreElement()
    }

    // Resubmit registration: request the code again by sms or voice
    override fun resubmitRegistration(confirmationType: String): Completable {
        return generalDataSource.resubmitRegistration(generalDataSource.getRegistrationId(), confirmationType)
    }

    // Stored client phone number
    override fun getPhoneNumber(): String {
        // Returns the stored client phone number, not a language code.
        return generalDataSource.getPhoneNumber()
    }

    // Register/login via OTP flow; skipped while the same phone is still being tracked
    override fun register(phone: String, confirmationType: String, referralCode: String): Completable {
        val cached = generalDataSource.getPhoneNumber()
        // Each ProgressTrackerBuilder(5) is a new instance; the skip relies only on getTracker()
        // returning non-null for key 5.
        val isLoading = ProgressTrackerBuilder(5).getTimer() != null
        // A repeat request for the cached phone while tracking is active completes at once and
        // sends no second registration.
        if (cached == phone && isLoading) {
            return Completable.complete()
        }
        // Tracking starts before the request, and only an error stops it here; on success it stays
        // active, so repeat calls for the same phone are skipped.
        ProgressTrackerBuilder(5).start()
        return generalDataSource.registerPhone(phone, confirmationType, referralCode)
            .doOnSuccess { saveUserId(it.id); savePhone(phone) }
            .doOnError { ProgressTrackerBuilder(5).cancel() }
            .ignoreElement()
    }

    // Persist phone number
    fun savePhone(phone: String) {
        generalDataSource.setPhoneNumber(phone)
    }

    // Load supported countries
    override fun getCountries(): Single<List<Country>> {
        return generalDataSource.getCountries()
    }

    // Persist user identifier
    fun saveUserId(id: Long) {
        generalDataSource.setRegistrationId(id)
    }

    companion object {
        @JvmStatic fun getDataSource(repository: PhoneAuthRepository) = repository.generalDataSource
    }
}
