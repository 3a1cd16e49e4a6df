/*
 * One Cicerone backs both getters, so commands sent through router run on the navigator set on
 * navigatorHolder.
 */
package com.gartebex.di.modules

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

/**
 * Обёртка над Cicerone для навигации.
 */
class NavigationModule {
    private val cicerone: Cicerone<Router> = Cicerone.create()

    val navigatorHolder: NavigatorHolder
        get() = cicerone.navigatorHolder

    val router: Router
        get() = cicerone.router
}
