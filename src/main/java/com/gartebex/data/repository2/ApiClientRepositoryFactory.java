/*
 * Dagger factory that, on each get() call, wraps the DataRepositoryImpl obtained from its provider
 * in a new SessionRepository.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class ApiClientRepositoryFactory implements Factory<com.gartebex.domain.interactors.StartupInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public ApiClientRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * The factory is typed as StartupInteractor, so this narrowed return type compiles only because
   * SessionRepository is a StartupInteractor.
   */
  @Override
  public SessionRepository get() {
    return new SessionRepository(arg0Provider.get());
  }
}
