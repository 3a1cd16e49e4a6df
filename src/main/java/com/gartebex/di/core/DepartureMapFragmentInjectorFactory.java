/*
 * Typed AndroidInjector.Builder for DepartureMapFragment, left abstract and empty so all its
 * behaviour is inherited.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment;

import dagger.android.AndroidInjector;

public abstract class DepartureMapFragmentInjectorFactory extends AndroidInjector.Builder<DepartureMapFragment> {
}
