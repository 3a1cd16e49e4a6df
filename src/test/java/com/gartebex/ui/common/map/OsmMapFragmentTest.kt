/*
 * Hosts a minimal map screen and checks that its commands reach the osmdroid MapView.
 * SampleMapFragment pairs BaseMapFragment with a presenter whose use cases are no-op proxies.
 * MapHostActivity supplies the Dagger injector that BaseFragment subclasses, including the
 * OsmMapFragment child, need. The test switches the screen to the "osm" provider, then issues
 * marker, location, zoom and camera calls. After each batch it idles the main looper so posted
 * work has run before the overlays and map center are read.
 */
package com.gartebex.ui.common.map

import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gartebex.R
import com.gartebex.domain.usecase.Cacheable
import com.gartebex.domain.usecase.Receipt
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.model.GeoPoint
import com.gartebex.model.Marker
import com.gartebex.tracking.RxBusCommon
import com.gartebex.ui.common.base.BaseFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.HasSupportFragmentInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Router
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * Builds a dynamic proxy for interface T whose every method returns null. A method with a
 * primitive return type would throw NullPointerException when the proxy returns null, so the
 * presenter must not call these use cases.
 */
private inline fun <reified T> unusedUseCase(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

/** A screen presenter with no screen logic; its view state comes from SampleMapPresenter$$ViewStateProvider. */
class SampleMapPresenter : MapPresenter<MapMvpView>(unusedUseCase<RouteApi>(), unusedUseCase<Receipt>(),
    unusedUseCase<Cacheable>(), RxBusCommon(), Router())

class SampleMapFragment : BaseMapFragment<MapMvpView, SampleMapPresenter>() {
    override val presenter = SampleMapPresenter()
    override fun getContentLayoutId() = R.layout.view_pickup_point_bubble
}

/** Stands where MainActivity and the DI graph would: hands each fragment its child injector. */
class MapHostActivity : FragmentActivity(), HasSupportFragmentInjector {
    /**
     * Lazy because each factory points back at this same injector. Every injected BaseFragment
     * gets it as its childFragmentInjector, so fragments nested inside it are injected too. Only
     * SampleMapFragment and OsmMapFragment have factories.
     */
    private val injector: DispatchingAndroidInjector<Fragment> by lazy {
        val factory = Provider<AndroidInjector.Factory<*>> {
            AndroidInjector.Factory<BaseFragment> { AndroidInjector { it.childFragmentInjector = injector } }
        }
        DispatchingAndroidInjector_Factory.newInstance<Fragment>(
            mapOf(SampleMapFragment::class.java to factory, OsmMapFragment::class.java to factory), emptyMap())
    }

    override fun supportFragmentInjector() = injector
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OsmMapFragmentTest {
    @Test
    fun theOsmMapShowsTheMarkerAndMovesTheCameraForTheScreensCommands() {
        // setup drives the activity through create, start and resume, so it can take a fragment
        // transaction.
        val activity = Robolectric.buildActivity(MapHostActivity::class.java).setup().get()
        val screen = SampleMapFragment()
        // commitNow attaches the fragment and creates its view synchronously, before the provider
        // is switched.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.switchMapProvider("osm")
        // Runs the posted work of the provider switch so the osm child view exists before
        // osmMapView is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val mapView = screen.requireView().findViewById<MapView>(R.id.osmMapView)

        // The 4×4 bitmap is anchored at its center (0.5, 0.5), and its id "car" is used to find it
        // below.
        screen.addMarker(Marker(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0.5f, 0.5f, "car", GeoPoint(41.72, 44.79)))
        screen.updateUserLocation(Location("gps").apply { latitude = 41.65; longitude = 44.85 })
        screen.setZoom(17f)
        screen.centerOnLocation(Location("test").apply { latitude = 41.7; longitude = 44.8 })
        shadowOf(Looper.getMainLooper()).idle()

        // single fails unless exactly one osmdroid Marker has id "car".
        val marker = mapView.overlays.filterIsInstance<org.osmdroid.views.overlay.Marker>().single { it.id == "car" }
        assertEquals(41.72, marker.position.latitude, 1e-6)
        // The camera center is compared with a tolerance of 0.01 degrees in latitude and
        // longitude.
        assertEquals(41.7, mapView.mapCenter.latitude, 0.01)
        assertEquals(44.8, mapView.mapCenter.longitude, 0.01)
        assertTrue(screen.presenter.cameraZoom > 0)
        // Away from the user, "center on user" goes back to the user's place, not the last camera spot.
        screen.centerOnUser()
        assertEquals(41.65, mapView.mapCenter.latitude, 0.01)

        screen.setClickableOverlayVisible(true)
        assertTrue(screen.requireView().findViewById<View>(R.id.fragmentBaseMapLayoutClickableOverlay).isShown)
        // The marker came with an empty track line and a route is drawn twice; removing the route takes all off the map.
        repeat(2) { screen.drawRouteSegments(listOf(GeoPoint(41.7, 44.8), GeoPoint(41.72, 44.79)), 4f) }
        assertEquals(2, mapView.overlays.count { it is org.osmdroid.views.overlay.Polyline })
        screen.removeRoute()
        // After removeRoute, no Polyline overlay is left, including the marker's track line.
        assertTrue(mapView.overlays.none { it is org.osmdroid.views.overlay.Polyline })
    }
}
