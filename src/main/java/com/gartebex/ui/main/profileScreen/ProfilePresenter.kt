package com.gartebex.ui.main.profileScreen

import android.net.Uri
import com.gartebex.data.repository2.SettingsStore
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.Receipt
import com.gartebex.tracking.ChatMessage
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.EditProfileEmailScreen
import com.gartebex.ui.navigation.EditProfileNameScreen
import com.gartebex.ui.navigation.SplashScreen
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

/**
 * Profile: shows the client's name, photo and phone, opens the name and e-mail editors, and logs
 * out when no order is active.
 */
@InjectViewState
class ProfilePresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderUseCase: OrderSessionApi,
    private val serviceUseCase: Receipt,
    private val appSettingsUseCase: SettingsStore,
    private val profileUseCase: Order
) : BasePresenter<ProfileView>() {

    /**
     * Read on every attach, so a name saved in the editor shows when the user comes back.
     */
    override fun attachView(view: ProfileView) {
        super.attachView(view)
        val profile = profileUseCase.getClientInfo()
        val name = profile?.name
        // A null profile and an empty name both show the "add name" prompt.
        if (name.isNullOrEmpty()) viewState.showAddName() else viewState.showClientName(name)
        val photo = profile?.photoPath
        // A null profile also falls through to the "add photo" state.
        if (photo != null) viewState.showClientPhoto(photo) else viewState.showAddPhoto()
        // The phone number is shown even when no client info is stored.
        viewState.showPhoneNumber(profileUseCase.getPhoneNumber())
    }

    fun openEditName() = router.navigateTo(EditProfileNameScreen())

    fun openEditEmail() = router.navigateTo(EditProfileEmailScreen())

    fun savePhoto(photoUri: Uri) {
        // The photo is stored before the bus event, so the menu reloads the new photo when it
        // reacts.
        profileUseCase.setPhoto(photoUri)
        // The sliding menu reloads the profile on this event.
        rxBusCommon.post(ChatMessage())
        viewState.showClientPhoto(photoUri)
    }

    /**
     * Changing the number means logging out; the dialog's confirm calls logout.
     */
    fun changePhone() = viewState.showChangePhoneAlertDialog()

    /**
     * Logging out is refused while the server lists active orders.
     */
    fun exit() {
        // A null list counts as no orders and allows the exit dialog.
        execute(orderUseCase.getShortOrders(), { orders ->
            if (orders.isNullOrEmpty()) viewState.showExitAlertDialog()
            else viewState.showHaveOrdersAlertDialog()
        })
    }

    /**
     * Clears the session and the local data, then starts over from the splash screen.
     */
    fun logout() {
        // The stored service id is cleared before the logout request, whether or not that request
        // succeeds.
        serviceUseCase.clearPreviousServiceId()
        // The bus event and the navigation run only once logout completes.
        subscribe(profileUseCase.logout(), {
            rxBusCommon.post(ChatMessage())
            // newRootScreen drops the back stack, so Back cannot return to the profile after
            // logout.
            router.newRootScreen(SplashScreen(null, null, null))
        })
    }

    fun goBack() = router.exit()
}
