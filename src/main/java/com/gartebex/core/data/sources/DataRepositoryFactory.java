/*
 * Lets Dagger build a DataRepository from five separately bound sources by handing them, as
 * suppliers, to one MultiDependencyProvider.
 */
package com.gartebex.core.data.sources;

import com.gartebex.data.repository.ClientPreferences;
import com.gartebex.data.repository.GarteBexRepository;
import com.gartebex.data.repository.MultiDependencyProvider;
import com.gartebex.data.repository.OrderConstants;
import com.gartebex.data.repository.OrderRepository;
import com.gartebex.data.repository.OrderState;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The component's factory of the DataRepository: MultiDependencyProvider builds it from the five
 * sources, which are the classes that implement the source types.
 */
public final class DataRepositoryFactory implements Factory<DataRepository> {
  /**
   * Built once in the constructor; every get() goes through it.
   */
  private final MultiDependencyProvider provider;

  public DataRepositoryFactory(Provider<? extends PreferencesDataSource> preferences,
      Provider<? extends AppStateDataSource> appState, Provider<? extends DatabaseDataSource> database,
      Provider<? extends ReferenceDataSource> reference, Provider<? extends ApiDataSource> api) {
    // Each supplier calls its Provider only when invoked and casts the result to a concrete class,
    // so a source bound to another implementation throws ClassCastException at that point, not
    // here.
    this.provider = new MultiDependencyProvider(() -> (ClientPreferences) preferences.get(),
        () -> (OrderState) appState.get(), () -> (OrderRepository) database.get(),
        () -> (OrderConstants) reference.get(), () -> (GarteBexRepository) api.get());
  }

  @Override
  public DataRepository get() {
    return (DataRepository) provider.get();
  }
}
