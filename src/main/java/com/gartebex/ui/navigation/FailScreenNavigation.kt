package com.gartebex.ui.navigation

import ru.terrakok.cicerone.Router

/**
 * Replaces the current screen with the fail screen; its retry goes back to the screen named in
 * the data.
 */
fun showFailScreen(data: FailScreenData, router: Router) = router.replaceScreen(FailScreen(data))
