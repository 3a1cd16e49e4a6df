/*
 * Abstract Dagger Android builder for the subcomponent that injects MapImplementationFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment;
import dagger.android.AndroidInjector;

public abstract class MapImplementationFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<MapImplementationFragment> {

}
