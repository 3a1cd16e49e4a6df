package com.gartebex.data.repository2

import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.StatusApi
import io.reactivex.Completable

class SessionRepository(
    private val generalDataSource: DataRepositoryImpl
) : StatusApi, com.gartebex.domain.interactors.StartupInteractor {

    /**
     * Reports whether the push token has reached the server; setOnline records it.
     */
    override fun isOnline(): Boolean {
        // Map to the data source’s status flag
        return generalDataSource.isFcmTokenSent()
    }

    override fun refreshStatus(): Completable {
        // Use the stored refresh token for status refresh
        val refreshToken = generalDataSource.getFcmToken()
        // When no refresh token is stored, the error is returned as a failed Completable, not
        // thrown, so callers only see it on subscribe.
        return if (refreshToken != null) {
            generalDataSource.sendSavedTokenToServer(refreshToken)
        } else {
            Completable.error(IllegalArgumentException("No token present"))
        }
    }

    override fun setOnline(online: Boolean) {
        // Persist online/offline toggles
        generalDataSource.setFcmTokenSent(online)
    }
}
