/*
 * Keeps the single address being edited and drives the details screen. The fragment sets the
 * address before the view attaches, and attachView then shows it. Every action does nothing while
 * the address is null. Edits are written directly into that MyAddress object and saved through
 * RouteApi; on success the router goes back to the address list screen and hides the keyboard.
 */
package com.gartebex.ui.main.myAddresses.details

import com.gartebex.domain.usecase.RouteApi
import com.gartebex.model.MyAddress
import com.gartebex.ui.main.myAddresses.*
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressGeocodingScreen
import com.gartebex.ui.navigation.MyAddressScreen
import com.gartebex.util.performActionAndBackTo
import com.gartebex.util.performActionAndExit
import com.gartebex.util.performActionAndNavigateTo
import io.reactivex.Completable
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class MyAddressDetailsPresenter(
    private val router: Router,
    private val myAddressesUseCase: RouteApi
) : BasePresenter<MyAddressDetailsView>() {

    private var myAddress: MyAddress? = null
    override fun attachView(view: MyAddressDetailsView?) {
        super.attachView(view)

        // Runs on every attach, so a recreated view is filled again from the presenter's copy.
        myAddress?.let { viewState.showAddress(it) }
    }

    fun onBackClicked() {
        myAddress?.let {
            // For example, an empty name with title "Main St" leaves the object named "Main St".
            // This is only set on the shared instance and is not saved.
            if (it.name.isEmpty()) {
                it.name = it.clientAddress.location().title()
            }
            router.performActionAndExit { viewState.hideKeyboard() }
        }
    }

    fun saveAddress(myAddressName: String, flat: String, entrance: String, comment: String) {
        myAddress?.let {
            // Fields are overwritten before the save runs, so a failed save still leaves the edits
            // on this object.
            it.name = myAddressName
            it.clientAddress.details().apply {
                setFlatNumber(flat)
                setFrontDoorNumber(entrance)
                setComment(comment)
            }

            myAddressesUseCase.saveMyAddress(it)
                .execute({
                    router.performActionAndBackTo(MyAddressScreen()) { viewState.hideKeyboard() }
                }, { throwable ->
                    // A failed save is logged and the screen stays open with the edits.
                    timber.log.Timber.e(throwable)
                })
        }
    }

    fun openGeocoding() {
        // Passes the current address, which may be null, together with two fixed strings.
        val myAddressGeocodingScreenData =
            GeocodingScreenData(
                "myAddressGeocodingFragment",
                "myAddressDetailsFragment",
                myAddress = myAddress
            )
        router.performActionAndNavigateTo(MyAddressGeocodingScreen(myAddressGeocodingScreenData)) { viewState.hideKeyboard() }

    }

    fun setMyAddress(myAddress: MyAddress) {
        this.myAddress = myAddress
    }

    /** The receiver form of BasePresenter.execute for a save: subscribed and disposed with the presenter. */
    @JvmName("executeSave")
    private fun Completable?.execute(onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
        execute(this, onSuccess, onError)
}
