/*
 * No null check guards the component here: a null NavigationModule surfaces as
 * NullPointerException at getNavigatorHolder. Each get returns the same holder, since
 * NavigationModule's getter reads its single Cicerone.
 */
package com.gartebex.di.modules;

import dagger.internal.Factory;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Dagger factory that hands out the NavigatorHolder owned by the NavigationModule component.
 */
public final class ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {

  private final NavigationModule component;

  public ProvideNavigatorHolderFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public NavigatorHolder get() {
    NavigatorHolder navigatorHolder = component.getNavigatorHolder();
    dagger.internal.Preconditions.checkNotNull(navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
    return navigatorHolder;
  }
}
