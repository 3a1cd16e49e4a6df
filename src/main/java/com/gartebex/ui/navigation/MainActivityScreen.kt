/*
 * Activity-based screen: it overrides getActivityIntent rather than getFragment and returns an
 * explicit Intent that starts MainActivity.
 */
package com.gartebex.ui.navigation

import android.content.Context
import android.content.Intent

import com.gartebex.ui.main.MainActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

class MainActivityScreen : SupportAppScreen() {
    override fun getActivityIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
