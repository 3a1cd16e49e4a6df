/*
 * Dagger factory that constructs a new OrderRepository from the provider's DataRepositoryImpl on
 * each get() call.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class TokenManagerFactory implements Factory<com.gartebex.domain.interactors.HistoryInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public TokenManagerFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * The factory is declared for HistoryInteractor, so OrderRepository must implement or extend it
   * for this narrowed return to compile.
   */
  @Override
  public OrderRepository get() {
    return new OrderRepository(arg0Provider.get());
  }
}
