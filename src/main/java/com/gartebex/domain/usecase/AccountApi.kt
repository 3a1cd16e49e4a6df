package com.gartebex.domain.usecase

import com.gartebex.dto.Country
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Account operations return completion results, except the phone number and countries.
 */
interface AccountApi {
    fun setCountryIso(isoCode: String)
    fun confirmRegistration(phone: String, smsCode: String): Completable
    fun resubmitRegistration(confirmationType: String): Completable
    fun getPhoneNumber(): String
    fun register(phoneNumber: String, authFlow: String, referralCode: String): Completable
    fun getCountries(): Single<List<Country>>
}
