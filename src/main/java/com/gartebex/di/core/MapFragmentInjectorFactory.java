/*
 * Dagger AndroidInjector.Builder typed to GoogleMapFragment; it declares no members of its own.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.map.GoogleMapFragment;

import dagger.android.AndroidInjector;

public abstract class MapFragmentInjectorFactory extends AndroidInjector.Builder<GoogleMapFragment> {
}
