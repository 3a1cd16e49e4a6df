/*
 * Dagger factory that builds a new ProfileRepository around the provider's DataRepositoryImpl
 * whenever get() is called.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class NotificationRepositoryFactory implements Factory<com.gartebex.domain.interactors.ProfileInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public NotificationRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * Because the factory is typed as ProfileInteractor, ProfileRepository must implement or extend
   * ProfileInteractor for this override to compile.
   */
  @Override
  public ProfileRepository get() {
    return new ProfileRepository(arg0Provider.get());
  }
}
