package com.gartebex.di.modules;

import dagger.internal.Factory;
import ru.terrakok.cicerone.Router;

/**
 * Dagger factory that hands out the Router owned by the NavigationModule component.
 */
public final class ProvideRouterFactory implements Factory<Router> {

  /**
   * Unlike the other factories, this one has no null check on the component, so a null component
   * fails with NullPointerException inside get().
   */
  private final NavigationModule component;

  public ProvideRouterFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public Router get() {
    // Fetched on every get() call; this factory keeps no cached instance itself.
    Router router = component.getRouter();
    // The message marks this as a non-@Nullable provision, so callers expect a non-null router.
    dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }
}
