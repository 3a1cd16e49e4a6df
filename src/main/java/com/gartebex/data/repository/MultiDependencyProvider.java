/*
 * Dagger factory that builds a DataRepositoryImpl from five injected providers. Each get() call
 * asks every provider for a value and passes the results to a new instance, so this class caches
 * no repository; any scoping comes from the providers themselves.
 */
package com.gartebex.data.repository;

public final class MultiDependencyProvider implements dagger.internal.Factory {
  private final javax.inject.Provider<ClientPreferences> firstProvider;

  private final javax.inject.Provider<OrderState> secondProvider;

  private final javax.inject.Provider<OrderRepository> thirdProvider;

  private final javax.inject.Provider<OrderConstants> fourthProvider;

  private final javax.inject.Provider<GarteBexRepository> fifthProvider;

  public MultiDependencyProvider(javax.inject.Provider<ClientPreferences> firstProvider,
      javax.inject.Provider<OrderState> secondProvider, javax.inject.Provider<OrderRepository> thirdProvider,
      javax.inject.Provider<OrderConstants> fourthProvider, javax.inject.Provider<GarteBexRepository> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    return new DataRepositoryImpl(firstProvider.get(),secondProvider.get(),thirdProvider.get(),fourthProvider.get(),fifthProvider.get());
  }
}
