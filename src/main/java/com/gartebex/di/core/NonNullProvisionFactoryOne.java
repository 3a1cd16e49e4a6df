package com.gartebex.di.core;

import dagger.internal.Factory;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Dagger factory that hands out the NavigatorHolder owned by the CiceroneRouter component.
 */
public final class NonNullProvisionFactoryOne implements Factory<NavigatorHolder> {

  private final CiceroneRouter component;

  public NonNullProvisionFactoryOne(CiceroneRouter component) {
    this.component = component;
  }

  @Override
  public NavigatorHolder get() {
    // Fetched on every get() call; this factory keeps no cached instance itself.
    NavigatorHolder navigatorHolder = component.getNavigatorHolder();
    // The message marks this as a non-@Nullable provision, so callers expect a non-null holder.
    dagger.internal.Preconditions.checkNotNull(navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
    return navigatorHolder;
  }
}
