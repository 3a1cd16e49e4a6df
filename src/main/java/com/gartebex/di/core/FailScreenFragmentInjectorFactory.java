/*
 * Abstract AndroidInjector.Builder bound to FailScreenFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.failScreen.FailScreenFragment;

import dagger.android.AndroidInjector;

public abstract class FailScreenFragmentInjectorFactory extends AndroidInjector.Builder<FailScreenFragment> {
}
