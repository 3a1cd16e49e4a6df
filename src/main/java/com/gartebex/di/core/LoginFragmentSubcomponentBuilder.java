/*
 * Abstract Dagger Android builder for the subcomponent that injects LoginFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.login.LoginFragment;
import dagger.android.AndroidInjector;

public abstract class LoginFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment> {
}
