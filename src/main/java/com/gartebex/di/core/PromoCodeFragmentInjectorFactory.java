/*
 * Abstract AndroidInjector.Builder bound to PromoCodeFragment, adding no members beyond the
 * inherited builder contract.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.promoCode.PromoCodeFragment;

import dagger.android.AndroidInjector;

public abstract class PromoCodeFragmentInjectorFactory extends AndroidInjector.Builder<PromoCodeFragment> {
}
