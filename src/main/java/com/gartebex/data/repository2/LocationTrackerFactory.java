/*
 * Dagger factory that creates a new LocationTracker from the DataRepositoryImpl supplied by its
 * provider each time get() is called.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public class LocationTrackerFactory implements Factory<LocationTracker> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  public LocationTrackerFactory(Provider<DataRepositoryImpl> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public LocationTracker get() {
    // No instance is kept or reused between calls.
    return new LocationTracker(arg0Provider.get());
  }
}
