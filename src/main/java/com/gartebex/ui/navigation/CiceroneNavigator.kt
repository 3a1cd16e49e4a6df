/*
 * Builds the app's Cicerone navigator for one activity and fragment container and adds animations
 * to its transitions. Activity starts slide in from the right. Fragment transactions use a system
 * transition for Replace commands and, for every other command, the same slide with mirrored pop
 * animations.
 */
package com.gartebex.ui.navigation

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.gartebex.ui.main.splash.SplashFragment

import ge.luckycab.client.R

import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace

object CiceroneNavigator {
    /**
     * Returns a new anonymous navigator on each call. The caller supplies the id of the container
     * view that fragments are placed into.
     */
    fun create(activity: FragmentActivity, fragmentContainerId: Int): SupportAppNavigator {
        return object : SupportAppNavigator(activity, fragmentContainerId) {

            /**
             * Used when a command starts an Activity from an Intent: the new activity enters from
             * the right while the current one exits to the left.
             */
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun createStartActivityOptions(command: Command, intent: Intent): Bundle {
                return ActivityOptions.makeCustomAnimation(
                    activity,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                ).toBundle()
            }

            override fun setupFragmentTransaction(
                command: Command,
                currentFragment: Fragment?,
                nextFragment: Fragment?,
                fragmentTransaction: FragmentTransaction
            ) {
                // Commands of type Replace get a system transition instead of the slide animations.
                if (command is Replace) {
                    // Leaving the splash fragment by Replace gives a fade; any other Replace uses
                    // the standard open transition.
                    if (currentFragment is SplashFragment) {
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    } else {
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    }
                } else {
                    // The last two animations run when this transaction is popped from the back
                    // stack, so going back slides the other way.
                    fragmentTransaction.setCustomAnimations(
                        R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right
                    )
                }
            }
        }

    }
}
