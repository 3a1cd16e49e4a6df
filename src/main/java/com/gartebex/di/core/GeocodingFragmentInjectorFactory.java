/*
 * Abstract AndroidInjector.Builder bound to GeocodingFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.geocodingScreen.GeocodingFragment;

import dagger.android.AndroidInjector;

public abstract class GeocodingFragmentInjectorFactory extends AndroidInjector.Builder<GeocodingFragment> {
}
