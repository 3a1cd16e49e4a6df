/*
 * Dagger factory that constructs a new OrderDraftManager around the provider's DataRepositoryImpl
 * on each get() call.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class ProfileRepositoryFactory implements Factory<com.gartebex.domain.interactors.OrderCreationInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public ProfileRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * OrderDraftManager must be a subtype of OrderCreationInteractor, the factory's declared type,
   * for this covariant return to compile.
   */
  @Override
  public OrderDraftManager get() {
    return new OrderDraftManager(arg0Provider.get());
  }
}
