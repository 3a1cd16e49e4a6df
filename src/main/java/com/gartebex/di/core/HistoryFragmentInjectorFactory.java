/*
 * Dagger AndroidInjector.Builder typed to HistoryFragment; it declares no members of its own.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.history.HistoryFragment;

import dagger.android.AndroidInjector;

public abstract class HistoryFragmentInjectorFactory extends AndroidInjector.Builder<HistoryFragment> {
}
