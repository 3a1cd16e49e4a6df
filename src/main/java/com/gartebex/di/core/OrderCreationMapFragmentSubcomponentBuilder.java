/*
 * Abstract Dagger Android builder for the subcomponent injecting OrderCreationMapFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment;
import dagger.android.AndroidInjector;

public abstract class OrderCreationMapFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<OrderCreationMapFragment> {

}
