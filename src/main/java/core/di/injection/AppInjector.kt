package core.di.injection

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds what the app hands over before its DI graph is built (App.initDependencies).
 */
interface AppInjector {
    companion object {
        /**
         * One instance is created when the companion is first used. getInstance returns it typed
         * as AppInjector, so callers cast to AppInjectorImpl to reach init.
         */
        private val instance: AppInjector = AppInjectorImpl()

        @JvmStatic
        fun getInstance(): AppInjector = instance
    }
}

class AppInjectorImpl : AppInjector {
    /**
     * Reading either property before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var preferences: SharedPreferences

    /**
     * A second call replaces both values.
     */
    fun init(context: Context, preferences: SharedPreferences) {
        this.context = context
        this.preferences = preferences
    }
}
