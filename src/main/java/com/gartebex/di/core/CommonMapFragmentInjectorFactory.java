/*
 * Dagger AndroidInjector.Builder typed to OsmMapFragment; it declares no members of its own.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.map.OsmMapFragment;

import dagger.android.AndroidInjector;

public abstract class CommonMapFragmentInjectorFactory extends AndroidInjector.Builder<OsmMapFragment> {
}
