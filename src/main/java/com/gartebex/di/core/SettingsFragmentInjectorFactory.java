/*
 * Abstract AndroidInjector.Builder bound to SettingsFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.settings.SettingsFragment;

import dagger.android.AndroidInjector;

public abstract class SettingsFragmentInjectorFactory extends AndroidInjector.Builder<SettingsFragment> {
}
