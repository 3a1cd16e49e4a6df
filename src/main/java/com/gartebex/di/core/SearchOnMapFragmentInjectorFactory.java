/*
 * Abstract AndroidInjector.Builder bound to SearchOnMapFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment;

import dagger.android.AndroidInjector;

public abstract class SearchOnMapFragmentInjectorFactory extends AndroidInjector.Builder<SearchOnMapFragment> {
}
