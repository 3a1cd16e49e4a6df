/*
 * Abstract AndroidInjector.Builder fixed to HitchhikingCreateTicketFragment; it adds nothing, so
 * every builder method comes from Dagger.
 */
package com.gartebex.di.core;

import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment;

import dagger.android.AndroidInjector;

public abstract class HitchhikingCreateTicketFragmentInjectorFactory extends AndroidInjector.Builder<HitchhikingCreateTicketFragment> {
}
