/*
 * Abstract Dagger Android builder for the subcomponent that injects QrCodeGenerateFragment
 * instances.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment;
import dagger.android.AndroidInjector;

public abstract class QrCodeGenerateFragmentSubcomponentBuilder
        extends AndroidInjector.Builder<QrCodeGenerateFragment> {
}
