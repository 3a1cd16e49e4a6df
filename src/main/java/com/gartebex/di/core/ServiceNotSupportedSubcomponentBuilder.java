/*
 * Abstract Dagger Android builder whose subcomponent injects NoServiceZoneFragment instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.common.serviceNotSupported.NoServiceZoneFragment;
import dagger.android.AndroidInjector;

public abstract class ServiceNotSupportedSubcomponentBuilder
        extends AndroidInjector.Builder<NoServiceZoneFragment> {
}
