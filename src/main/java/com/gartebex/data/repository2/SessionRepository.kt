package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.StatusApi
import io.reactivex.Completable

class SessionRepository(
    private val generalDataSource: DataRepositoryImpl
) : StatusApi, com.gartebex.domain.interactors.StartupInteractor {

    /**
     * Reports whether the push token has reached the server; setFcmTokenSent records it.
     */
    override fun isFcmTokenSent(): Boolean {
        // Map to the data source’s status flag
        return generalDataSource.isFcmTokenSent()
    }

    override fun sendFcmToken(): Completable {
        // Send the stored FCM token
        val fcmToken = generalDataSource.getFcmToken()
        // When no FCM token is stored, the error is returned as a failed Completable, not
        // thrown, so callers only see it on subscribe.
        return if (fcmToken != null) {
            generalDataSource.sendSavedTokenToServer(fcmToken)
        } else {
            Completable.error(IllegalArgumentException("No token present"))
        }
    }

    override fun setFcmTokenSent(sent: Boolean) {
        // Persist whether the token was sent
        generalDataSource.setFcmTokenSent(sent)
    }
}
