package com.gartebex.data.repository;

/**
 * Builds a new DataRepositoryImpl from the five providers on every get() call.
 */
public final class MultiDependencyProvider implements g.a.b {
  private final i.a.a<ClientPreferences> firstProvider;

  private final i.a.a<OrderState> secondProvider;

  private final i.a.a<OrderRepository> thirdProvider;

  private final i.a.a<OrderConstants> fourthProvider;

  private final i.a.a<GarteBexRepository> fifthProvider;

  public MultiDependencyProvider(i.a.a<ClientPreferences> firstProvider,
      i.a.a<OrderState> secondProvider, i.a.a<OrderRepository> thirdProvider,
      i.a.a<OrderConstants> fourthProvider, i.a.a<GarteBexRepository> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public Object get() {
    // The order of the arguments must match the DataRepositoryImpl constructor parameters.
    return new DataRepositoryImpl(firstProvider.get(),secondProvider.get(),thirdProvider.get(),fourthProvider.get(),fifthProvider.get());
  }
}
