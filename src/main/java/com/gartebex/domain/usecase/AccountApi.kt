package com.gartebex.domain.usecase

import com.gartebex.dto.Country
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Account operations return completion results, except language and countries.
 */
interface AccountApi {
    fun setLanguage(language: String)
    fun changePassword(oldPassword: String, newPassword: String): Completable
    fun deleteAccount(password: String): Completable
    fun getLanguage(): String
    fun register(phoneNumber: String, authFlow: String, name: String): Completable
    fun getCountries(): Single<List<Country>>
}
