/*
 * Drives the name screen. On first attach it loads the stored client name into the view, if one
 * exists. On save it stores the text through profileUseCase, posts a ChatMessage on the bus, then
 * calls the router with a block that hides the keyboard.
 */
package com.gartebex.ui.main.profileScreen.editProfileName

import com.gartebex.tracking.ChatMessage
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Order
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.util.performActionAndExit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class EditProfileNamePresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val profileUseCase: Order
) : BasePresenter<EditProfileNameView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        profileUseCase.getClientInfo()?.name?.let { name ->
            viewState.setName(name)
        }
    }

    fun navigateBack() {
        router.performActionAndExit { viewState.hideKeyboard() }
    }

    fun saveName(clientName: String) {
        profileUseCase.setName(clientName)
        rxBusCommon.post(ChatMessage())
        router.performActionAndExit { viewState.hideKeyboard() }
    }
}
