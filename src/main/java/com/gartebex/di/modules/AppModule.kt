/*
 * Memberless module; ProvideContextFactory only checks that its instance is non-null.
 */
package com.gartebex.di.modules

class AppModule
