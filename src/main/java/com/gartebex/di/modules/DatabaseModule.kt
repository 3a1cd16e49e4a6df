/*
 * Memberless module; ProvideInfoDatabaseFactory only checks its instance is non-null.
 */
package com.gartebex.di.modules

class DatabaseModule
