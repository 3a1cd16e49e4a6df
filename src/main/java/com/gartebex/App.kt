/*
 * Sets up process-wide state once when the app starts: multidex, the Dagger graph, Firebase and
 * Crashlytics, a default font, Joda-Time, an RxJava error handler and map tile settings. onCreate
 * fixes the order: the core AppInjectorImpl is set up before super.onCreate(), the injected
 * preferences are read only after it, and the map settings are written last into the shared
 * TileConfig object.
 */
package com.gartebex

import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.di.DaggerAppComponent
import com.gartebex.map.tiles.config.TileConfig
import com.gartebex.countdown.inputfix.AnalyticsInitializer
import core.di.injection.AppInjector
import core.di.injection.AppInjectorImpl
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import ge.luckycab.client.R
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid

class App: DaggerApplication() {

    /**
     * Filled by Dagger during super.onCreate(); reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var preferences: ClientPreferences

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load on platforms without built-in multidex.
        androidx.multidex.MultiDex.install(this)
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
            DaggerAppComponent.builder()
                    .apply { application(this@App) }
                    .build()

    override fun onCreate() {

        // Must run before super.onCreate(), so the core injector already holds the default
        // SharedPreferences when Dagger injection starts.
        initDependencies()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        super.onCreate()

        com.google.firebase.FirebaseApp.initializeApp(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        val buildMode = BuildConfig.BUILD_MODE
        // Comes after super.onCreate() because it reads the injected preferences.
        setCrashlyticsUserInfo()

        // Inflated views get the default font unless a layout sets the fontPath attribute on a
        // view.
        ViewPump.init(ViewPump
               .builder()
               .addInterceptor(CalligraphyInterceptor(CalligraphyConfig
                          .Builder()
                          .setDefaultFontPath("fonts/Roboto-RobotoRegular.ttf")
                          .setFontAttrId(R.attr.fontPath)
                          .build()))
               .build())

        JodaTimeAndroid.init(this);

        AnalyticsInitializer.fixInputMethodLeak(this)

        // Unhandled RxJava errors are reported to Crashlytics
        RxJavaPlugins.setErrorHandler { e -> FirebaseCrashlytics.getInstance().recordException(e) }

        configureMapSettings()

    }

    private fun initDependencies() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        (AppInjector.getInstance() as AppInjectorImpl).init(this, preferences)
    }

    private fun configureMapSettings() {
        // TileConfig is a singleton object, so these setters change settings shared across the
        // app. Each setter takes a pair: the literal first value is for the OpenStreetMap tiles,
        // such as 256 px and zoom 1 to 20, and the second value is for the other tile source.
        var mapCnfg = TileConfig
        mapCnfg.setRestServer("https://server.taxi.example:444")
        mapCnfg.setTileCopyrights("© OpenStreetMap contributors", "")
        mapCnfg.setTilePixels(256, BuildConfig.TILE_YANDEX_SIZE_PIXELS)
        mapCnfg.setTileSources(
                "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png",
                "https://tile0.maps.2gis.com/tiles?x={x}&y={y}&z={z}")
        mapCnfg.setTileMaxZoomLevels(20, BuildConfig.TILE_YANDEX_MAX_ZOOM_LEVEL)
        mapCnfg.setTileMinZoomLevels(1, BuildConfig.TILE_YANDEX_MIN_ZOOM_LEVEL)
        mapCnfg.setCameraZoomLevels(/*GoogleMap*/BuildConfig.DEFAULT_GOOGLE_MAP_ZOOM, BuildConfig.DEFAULT_OSM_MAP_ZOOM)
        mapCnfg.setOsmZoomLevels(BuildConfig.MIN_ZOOM_LEVEL_OSM.toDouble(), BuildConfig.MAX_ZOOM_LEVEL_OSM.toDouble())
    }

    private fun setCrashlyticsUserInfo() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val durationMillis: Long = preferences.durationMillis
        // A stored value of 0 counts as unset; any other value becomes the user id as decimal
        // text, e.g. 90000 gives "90000".
        if (durationMillis != 0L) {
            crashlytics.setUserId(durationMillis.toString())
        }

        val regPhone = preferences.regPhone
        // The phone and the email are each attached only when they are non-null and non-empty.
        if (regPhone != null && regPhone.isNotEmpty()) {
            crashlytics.setCustomKey("ClientPhoneNumber", regPhone)
        }

        val email: String? = preferences.clientInfo.email
        if (email != null && email.isNotEmpty()) {
            crashlytics.setCustomKey("ClientEmailAddress", email)
        }
    }
}
