/*
 * Abstract Dagger Android builder for the subcomponent that injects ConfirmRegistrationFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.confirmRegistration.ConfirmRegistrationFragment;
import dagger.android.AndroidInjector;

public abstract class ConfirmRegistrationFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<ConfirmRegistrationFragment> {
}
