/*
 * Abstract AndroidInjector.Builder bound to RangeOptionsFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderOptions.RangeOptionsFragment;

import dagger.android.AndroidInjector;

public abstract class RangeOptionsFragmentInjectorFactory extends AndroidInjector.Builder<RangeOptionsFragment> {
}
