/*
 * Consumes an ApiKey response by storing its id as client id, its key (empty when null) as secret
 * key, and the constructor's value as phone number in the owner's data source.
 */
package com.gartebex.data.repository2

import com.gartebex.dto.ApiKey
import io.reactivex.functions.Consumer

class PreferencesSaveConsumer(private val owner: PhoneAuthRepository, private val value: String): Consumer<Any> {

    override fun accept(response: Any) {
        response.let { any ->
            any as ApiKey

            PhoneAuthRepository.getDataSource(owner).setClientId(any.id)
            PhoneAuthRepository.getDataSource(owner).setSecretKey(any.key ?: "")
            PhoneAuthRepository.getDataSource(owner).setPhoneNumber(value)
        }
    }
}
