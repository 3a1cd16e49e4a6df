package com.gartebex.domain.usecase

import com.gartebex.dto.Country
import h.b.b
import h.b.w

/**
 * Account operations return completion results, except language and countries.
 */
interface AccountApi {
    fun setLanguage(language: String)
    fun changePassword(oldPassword: String, newPassword: String): b
    fun deleteAccount(password: String): b
    fun getLanguage(): String
    fun register(phone: String, password: String, name: String): b
    fun getCountries(): w<List<Country>>
}
