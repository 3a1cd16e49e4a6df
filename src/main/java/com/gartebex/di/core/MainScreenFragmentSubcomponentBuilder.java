/*
 * Abstract Dagger Android builder whose subcomponent injects BonusPaymentFragment, despite the
 * class name.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuspayment.BonusPaymentFragment;
import dagger.android.AndroidInjector;

public abstract class MainScreenFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<BonusPaymentFragment> {
}
