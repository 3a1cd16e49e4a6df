/*
 * Abstract Dagger Android builder for the subcomponent that injects TestMapFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.testMap.TestMapFragment;
import dagger.android.AndroidInjector;

public abstract class TestMapFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<TestMapFragment> {
}
