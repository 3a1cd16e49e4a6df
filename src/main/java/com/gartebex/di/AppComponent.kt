/*
 * Declares the root injector for App and a builder that receives the Application before build()
 * creates it.
 */
package com.gartebex.di

import android.app.Application
import com.gartebex.App
import dagger.android.AndroidInjector

/**
 * Корневой DI-компонент приложения.
 */
interface AppComponent : AndroidInjector<App> {

    interface Builder {
        fun build(): AppComponent
        fun application(application: Application): Builder
    }
}
