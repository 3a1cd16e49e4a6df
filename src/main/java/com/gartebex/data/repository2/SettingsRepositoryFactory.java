/*
 * Dagger factory that builds a new OrderRepository3 from the provider's DataRepositoryImpl on
 * every get() call.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class SettingsRepositoryFactory implements Factory<com.gartebex.domain.interactors.OrderInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public SettingsRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * The declared Factory type is OrderInteractor, so OrderRepository3 must be an OrderInteractor
   * subtype for this override to compile.
   */
  @Override
  public OrderRepository3 get() {
    return new OrderRepository3(arg0Provider.get());
  }
}
