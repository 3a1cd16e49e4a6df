/*
 * Abstract Dagger Android builder for the subcomponent that injects AgreementFragment.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.agreement.AgreementFragment;
import dagger.android.AndroidInjector;

public abstract class AgreementFragmentSubcomponentBuilder extends AndroidInjector.Builder<AgreementFragment> {
}
