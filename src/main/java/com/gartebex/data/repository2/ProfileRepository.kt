/*
 * Serves the user's profile, keeping a cached client info object that the photo, email and name
 * setters change and then save whole through the data source. Other reads and writes go straight
 * to the data source. logout() resets the cache as soon as it is called, but the stored session,
 * addresses and start-work data are cleared only when the returned Completable is subscribed.
 */
package com.gartebex.data.repository2

import android.net.Uri
import com.gartebex.data.repository.DataRepositoryImpl
import com.gartebex.domain.usecase.Order
import com.gartebex.model.ClientInfo
import io.reactivex.Completable

class ProfileRepository(private val generalDataSource: DataRepositoryImpl) : Order, com.gartebex.domain.interactors.ProfileInteractor {

    /**
     * Read once at construction; later changes made elsewhere to the stored client info are not
     * seen until logout() replaces it.
     */
    private var profile = getClientInfo()

    override fun setPhoto(photoUri: Uri?) {
        profile.photoPath = photoUri
        generalDataSource.setClientInfo(profile)
    }

    override fun getName(): String = generalDataSource.referralCode

    override fun getReferralCode(): String = generalDataSource.referralCode

    override fun setEmail(email: String) {
        profile.email = email
        generalDataSource.setClientInfo(profile)
    }

    override fun isSignedIn(): Boolean = generalDataSource.hasSessionToken()

    override fun isTrial(): Boolean = isSignedIn()

    override fun logout(): Completable {
        profile = ClientInfo()

        return Completable.fromAction {
            generalDataSource.clearSession()
            // blockingAwait runs the clearing steps one after another on the subscribing thread;
            // if one fails, the later ones are skipped and the Completable errors.
            generalDataSource.deleteAllAddresses().blockingAwait()
            generalDataSource.clearStartWork().blockingAwait()
        }
    }

    override fun getClientInfo(): ClientInfo {
        return generalDataSource.getClientInfo()
    }



    override fun setReferralCode(s: String?) {
        generalDataSource.setReferralCode(s)
    }

    override fun setName(name: String) {
        profile.name = name
        generalDataSource.setClientInfo(profile)
    }

    override fun getPhoneNumber(): String {
        return generalDataSource.getPhoneNumber()
    }
}
