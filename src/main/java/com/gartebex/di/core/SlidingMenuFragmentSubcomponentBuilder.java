/*
 * Abstract Dagger Android builder for the subcomponent injecting SlidingMenuFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment;
import dagger.android.AndroidInjector;

public abstract class SlidingMenuFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<SlidingMenuFragment> {

}
