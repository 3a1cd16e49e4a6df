/*
 * Abstract Dagger Android builder for the subcomponent that injects HitchhikingFilterFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment;
import dagger.android.AndroidInjector;

public abstract class HitchhikingFilterFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<HitchhikingFilterFragment> {
}
