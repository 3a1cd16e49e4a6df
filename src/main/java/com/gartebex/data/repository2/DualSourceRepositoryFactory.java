/*
 * Dagger factory that creates an EstimationRepository on each get() call. It takes one
 * DataRepositoryImpl and one RxBusCommon from its two providers and passes them to the
 * constructor.
 */
package com.gartebex.data.repository2;

import com.gartebex.data.repository.DataRepositoryImpl;
import com.gartebex.tracking.RxBusCommon;
import dagger.internal.Factory;
import javax.inject.Provider;

public class DualSourceRepositoryFactory implements Factory<EstimationRepository> {

  private final Provider<DataRepositoryImpl> arg0Provider;

  private final Provider<RxBusCommon> arg1Provider;

  public DualSourceRepositoryFactory(Provider<DataRepositoryImpl> arg0Provider,
      Provider<RxBusCommon> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public EstimationRepository get() {
    // This factory caches nothing, so whether instances share dependencies depends entirely on
    // what the providers return.
    return new EstimationRepository(arg0Provider.get(), arg1Provider.get());
  }
}
