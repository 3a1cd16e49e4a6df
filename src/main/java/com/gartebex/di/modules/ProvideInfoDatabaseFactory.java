/*
 * Dagger factory that opens the Room database named localDatabase from the provided Context, with
 * both migrations from Migrations registered.
 */
package com.gartebex.di.modules;

import android.content.Context;

import androidx.room.Room;

import com.gartebex.data.database.InfoDatabase;
import com.gartebex.data.database.Migrations;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProvideInfoDatabaseFactory implements Factory<InfoDatabase> {
    private final Provider<Context> contextProvider;
    private final DatabaseModule module;

    public ProvideInfoDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public InfoDatabase get() {
        DatabaseModule module = this.module;
        Context context = this.contextProvider.get();
        if (module == null) {
            throw null;
        }
        // Room brings an existing file up to date by stepping through the registered migrations,
        // and a version gap that neither covers makes opening fail. allowMainThreadQueries lifts
        // Room's check that otherwise throws IllegalStateException for queries on the main thread.
        InfoDatabase database = Room.databaseBuilder(context, InfoDatabase.class, "localDatabase")
                .addMigrations(Migrations.firstMigration(), Migrations.secondMigration())
                .allowMainThreadQueries().build();
        dagger.internal.Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }
}
