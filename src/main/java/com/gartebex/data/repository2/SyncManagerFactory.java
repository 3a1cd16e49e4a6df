/*
 * Dagger factory that creates a new PhoneAuthRepository around the provider's DataRepositoryImpl
 * each time get() is called.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class SyncManagerFactory implements Factory<com.gartebex.domain.interactors.AuthInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public SyncManagerFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * PhoneAuthRepository must be an AuthInteractor subtype, because the factory is declared to
   * produce AuthInteractor.
   */
  @Override
  public PhoneAuthRepository get() {
    return new PhoneAuthRepository(arg0Provider.get());
  }
}
