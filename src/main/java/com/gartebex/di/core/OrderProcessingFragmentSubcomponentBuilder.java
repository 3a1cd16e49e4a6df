/*
 * Abstract Dagger Android builder for the subcomponent injecting OrderProcessingFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment;
import dagger.android.AndroidInjector;

public abstract class OrderProcessingFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<OrderProcessingFragment> {

}
