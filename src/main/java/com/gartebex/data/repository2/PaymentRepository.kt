package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.ChatPath
import com.gartebex.geo.PreferenceItem
import com.gartebex.geo.PersonalAccountPreference
import com.gartebex.dto.RedirectNetworkModel
import io.reactivex.Completable
import io.reactivex.Single

class PaymentRepository(
    private val dataSource: DataRepositoryImpl
) : ChatPath {
    fun getCardInfo(): Single<RedirectNetworkModel> {
        return dataSource.getUserInfo()
    }

    fun deletePaymentMethod(paymentId: Long): Completable {
        // The local session is cleared only after the remote deletion completes, and only when the
        // default method is the deleted credit card. On error it is left alone.
        return dataSource.deleteRemoteOrder(paymentId).doOnComplete {
            val current = dataSource.getDefaultPaymentMethod()
            if (current.key == "credit_card" && current.timestamp == paymentId) {
                dataSource.clearSession()
            }
        }
    }

    fun getCards(): Single<List<PreferenceItem>> {
        return dataSource.getServices()
    }

    fun getPaymentSettings(): Single<PersonalAccountPreference> {
        return dataSource.getDriverStatus()
    }

    fun setDefaultCard(paymentId: Long): Completable {
        return dataSource.cancelOrder(paymentId)
    }
}
