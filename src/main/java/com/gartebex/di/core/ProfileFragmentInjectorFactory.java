/*
 * Abstract AndroidInjector.Builder bound to ProfileFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.profileScreen.ProfileFragment;

import dagger.android.AndroidInjector;

public abstract class ProfileFragmentInjectorFactory extends AndroidInjector.Builder<ProfileFragment> {
}
