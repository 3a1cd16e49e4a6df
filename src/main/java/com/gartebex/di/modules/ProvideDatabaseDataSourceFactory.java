/*
 * Dagger factory that builds a new OrderRepository over DAOs of the provided InfoDatabase and
 * returns it as the DatabaseDataSource. The DatabaseActions classes run their writes through this
 * repository type.
 */
package com.gartebex.di.modules;

import com.gartebex.core.data.sources.DatabaseDataSource;
import com.gartebex.data.database.InfoDatabase;
import com.gartebex.data.repository.OrderRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideDatabaseDataSourceFactory implements Factory<DatabaseDataSource> {
    private final DataModule module;
    private final Provider<InfoDatabase> infoDatabaseProvider;

    public ProvideDatabaseDataSourceFactory(DataModule module, Provider<InfoDatabase> infoDatabaseProvider) {
        this.module = module;
        this.infoDatabaseProvider = infoDatabaseProvider;
    }

    @Override
    public OrderRepository get() {
        DataModule module = this.module;
        InfoDatabase infoDatabase = this.infoDatabaseProvider.get();
        if (module == null) {
            throw null;
        }
        // The constructor takes myAddressDao, timeStartWorkStatusDao and chatNotificationDao in
        // that order, all from the same database instance, which was fetched before the null
        // check.
        OrderRepository repository = new OrderRepository(infoDatabase.myAddressDao(), infoDatabase.timeStartWorkStatusDao(), infoDatabase.chatNotificationDao());
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
