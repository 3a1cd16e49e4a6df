/*
 * Abstract AndroidInjector.Builder base typed to LocationUpdateService; it must be subclassed to
 * be used.
 */
package com.gartebex.di;

import com.gartebex.services.LocationUpdateService;

import dagger.android.AndroidInjector;

public abstract class LocationUpdateServiceSubcomponentBase extends AndroidInjector.Builder<LocationUpdateService> {}
