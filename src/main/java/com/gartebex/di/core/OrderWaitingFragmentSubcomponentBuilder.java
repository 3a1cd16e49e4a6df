/*
 * Abstract Dagger Android builder for the subcomponent injecting OrderWaitingFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment;
import dagger.android.AndroidInjector;

public abstract class OrderWaitingFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<OrderWaitingFragment> {

}
