/*
 * Forwards card and personal-account payment calls to DataRepositoryImpl, adding local cleanup
 * when a deleted card is the one currently selected.
 */
package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.ChatPath
import com.gartebex.geo.PaymentPreference.PreferenceItem
import com.gartebex.geo.PaymentPreference.PersonalAccountPreference
import com.gartebex.dto.RedirectNetworkModel
import io.reactivex.Completable
import io.reactivex.Single

open class PaymentRepository(
    private val dataSource: DataRepositoryImpl
) : ChatPath {
    override fun addCreditCard(): Single<RedirectNetworkModel> {
        return dataSource.addCreditCard()
    }

    override fun deletePaymentMethod(paymentId: Long): Completable {
        // The check runs only after the deletion completes. When the selected method has key
        // "credit_card" and a timestamp equal to paymentId, user data is cleared; otherwise
        // nothing local changes.
        return dataSource.deleteCard(paymentId).doOnComplete {
            val current = dataSource.getSelectedPaymentMethod()
            if (current.key == "credit_card" && current.timestamp == paymentId) {
                dataSource.clearUserData()
            }
        }
    }

    fun getCards(): Single<List<PreferenceItem>> {
        return dataSource.getPaymentMethods()
    }

    override fun getPaymentSettings(): Single<PersonalAccountPreference> {
        return dataSource.getPersonalAccount()
    }

    /**
     * Makes the same dataSource call as getPaymentSettings.
     */
    override fun getPersonalAccount(): Single<PersonalAccountPreference> = dataSource.getPersonalAccount()

    fun payForDebt(paymentId: Long): Completable {
        return dataSource.payForDebt(paymentId)
    }
}
