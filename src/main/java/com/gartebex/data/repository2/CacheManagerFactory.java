/*
 * Dagger factory that builds a new HitchhikeRepository from the provider's DataRepositoryImpl
 * every time get() is called.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class CacheManagerFactory implements Factory<com.gartebex.domain.interactors.HitchhikingInteractor> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public CacheManagerFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  /**
   * Returning HitchhikeRepository for a HitchhikingInteractor factory requires HitchhikeRepository
   * to be a subtype of that interactor.
   */
  @Override
  public HitchhikeRepository get() {
    return new HitchhikeRepository(arg0Provider.get());
  }
}
