/*
 * Abstract Dagger Android builder for the subcomponent that injects SplashFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.splash.SplashFragment;
import dagger.android.AndroidInjector;

public abstract class SplashFragmentSubcomponentBuilder extends AndroidInjector.Builder<SplashFragment> {
}
