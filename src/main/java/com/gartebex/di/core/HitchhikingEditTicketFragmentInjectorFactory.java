/*
 * Abstract AndroidInjector.Builder fixed to HitchhikingEditTicketFragment; it adds nothing, so
 * every builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment;

import dagger.android.AndroidInjector;

public abstract class HitchhikingEditTicketFragmentInjectorFactory extends AndroidInjector.Builder<HitchhikingEditTicketFragment> {
}
