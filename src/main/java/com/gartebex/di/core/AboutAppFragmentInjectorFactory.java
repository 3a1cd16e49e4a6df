/*
 * Abstract AndroidInjector.Builder bound to AboutAppFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.aboutApp.AboutAppFragment;

import dagger.android.AndroidInjector;

public abstract class AboutAppFragmentInjectorFactory extends AndroidInjector.Builder<AboutAppFragment> {
}
