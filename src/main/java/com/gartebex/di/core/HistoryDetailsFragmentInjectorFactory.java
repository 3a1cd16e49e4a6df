/*
 * Typed AndroidInjector.Builder for HistoryDetailsFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.history.historyDetails.HistoryDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class HistoryDetailsFragmentInjectorFactory extends AndroidInjector.Builder<HistoryDetailsFragment> {
}
