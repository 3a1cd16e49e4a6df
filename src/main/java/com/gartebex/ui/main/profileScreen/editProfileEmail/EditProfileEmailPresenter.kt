/*
 * Drives the e-mail screen. On first attach it loads the stored client e-mail into the view. On
 * save it stores the text through profileUseCase, posts a ChatMessage on the bus, then calls the
 * router with a block that hides the keyboard.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail

import com.gartebex.tracking.ChatMessage
import com.gartebex.tracking.RxBusCommon
import com.gartebex.domain.usecase.Order
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.util.performActionAndExit
import moxy.InjectViewState
import ru.terrakok.cicerone.Router

@InjectViewState
class EditProfileEmailPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val profileUseCase: Order
) : BasePresenter<EditProfileEmailView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // When there is no client info or no e-mail, the field is left as it is.
        profileUseCase.getClientInfo()?.email?.let { email ->
            viewState.setEmail(email)
        }
    }

    fun navigateBack() {
        router.performActionAndExit { viewState.hideKeyboard() }
    }

    fun saveEmail(clientEmail: String) {
        profileUseCase.setEmail(clientEmail)
        rxBusCommon.post(ChatMessage())
        router.performActionAndExit { viewState.hideKeyboard() }
    }
}
