/*
 * Dagger factory that constructs a new OrderRepository2 from the provider's DataRepositoryImpl on
 * every get() call.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class OrderRepositoryFactory implements Factory<com.gartebex.domain.interactors.AddressInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public OrderRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * The AddressInteractor factory type means OrderRepository2 must be an AddressInteractor subtype
   * for this narrowed return to compile.
   */
  @Override
  public OrderRepository2 get() {
    return new OrderRepository2(arg0Provider.get());
  }
}
