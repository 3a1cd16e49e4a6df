/*
 * Dagger factory that wraps the DataRepositoryImpl from its provider in a new PromoCodeRepository
 * each time get() is called.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class ServiceBackedRepositoryFactory implements Factory<com.gartebex.domain.interactors.PromoCodeInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public ServiceBackedRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * PromoCodeRepository must implement or extend PromoCodeInteractor, since that is the type this
   * factory is declared to produce.
   */
  @Override
  public PromoCodeRepository get() {
    return new PromoCodeRepository(arg0Provider.get());
  }
}
