/*
 * Declares an order contract holding a name, address text, note and photo URI, with a payment call
 * returning a nullable Completable and an isPaid check.
 */
package com.gartebex.domain.usecase

import android.net.Uri
import com.gartebex.model.ClientInfo
import io.reactivex.Completable

interface Order {
    fun getStatus(): ClientInfo?
    fun setPhoto(uri: Uri?)
    fun pay(): Completable?
    fun getAddressText(): String
    fun getName(): String
    fun setAddress(address: String)
    fun setNote(note: String)
    fun setName(name: String)
    fun isPaid(): Boolean
}
