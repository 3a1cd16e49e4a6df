/*
 * Abstract Dagger Android builder for the subcomponent that injects TabGeocodingFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.geocodingScreen.tabGeocoding.TabGeocodingFragment;
import dagger.android.AndroidInjector;

public abstract class TabGeocodingFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<TabGeocodingFragment> {

}
