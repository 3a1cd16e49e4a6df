/*
 * Hosts a MapsFragment for exercising the map by hand. On view creation it places the map in
 * testMapFragmentContainer and picks the Google provider. When the map reports ready, it sets
 * tiles, camera and bottom offset and wires buttons to marker operations. The fragment registers
 * itself in ListenerHolder and adds the map as a lifecycle observer at construction and again on
 * every resume. Viewport callbacks move an inflated pin view, and MarkerLayoutListener finishes
 * the placement once the pin's size is known.
 */
package com.gartebex.ui.main.testMap

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.gartebex.map.MapsFragment
import com.gartebex.map.marker.GpsPosition
import com.gartebex.map.marker.Marker
import com.gartebex.map.tiles.MapType
import com.gartebex.map.tiles.config.ListenerHolder
import com.gartebex.map.tiles.config.MapListener
import com.gartebex.map.tiles.config.MapProvider
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.util.hide
import com.gartebex.util.show
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.fragment_test_map.*
import moxy.presenter.InjectPresenter

class TestMapFragment : BaseFragment(), TestMapView, MapListener {

    private val layoutId = R.layout.fragment_test_map

    @InjectPresenter
    lateinit var presenter: TestMapPresenter

    /**
     * The apply block runs while this fragment is being constructed, so ListenerHolder points here
     * before any lifecycle callback.
     */
    private val mapFragment = MapsFragment().apply {
        ListenerHolder.listener = this@TestMapFragment
        this@TestMapFragment.lifecycle.addObserver(this)
    }

    /**
     * Read by onViewportChanged and MarkerLayoutListener, so a viewport callback arriving before
     * onViewCreated would throw UninitializedPropertyAccessException.
     */
    private lateinit var markerView: View

    override fun onMapReady() {
        val image = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
        val markerPosition = GpsPosition(54.967779, 73.371165)
        // This one marker instance is shared by all five marker buttons, so add, remove, select
        // and deselect all act on id "23".
        val marker = Marker("23", image, 0.5f, 0.5f, markerPosition, 0.0)
        mapFragment.setTileSource(MapType.DEFAULT)
        mapFragment.jumpTo(GpsPosition(54.972315, 73.382330))
        button.setOnClickListener { mapFragment.animateTo(GpsPosition(54.977779, 73.381165)) }
        button2.setOnClickListener(ButtonClickListener(0, this, marker))
        button3.setOnClickListener(ButtonClickListener(1, this, marker))
        button4.setOnClickListener(ButtonClickListener(2, this, marker))
        button5.setOnClickListener(ButtonClickListener(3, this, marker))
        button6.setOnClickListener(ButtonClickListener(4, this, marker))
        mapFragment.setBottomOffset(254f)
    }

    override fun onTrackerCycleFinished() {
    }

    override fun getContentLayoutId() = layoutId

    override fun onTileSourceChanged(markerId: String) {

    }

    override fun onViewportChanged(leftMargin: Int, topMargin: Int) {
        // The callback does nothing while context is null, that is, while the fragment is not
        // attached.
        if (context != null) {
            markerView.hide(false)
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                this.leftMargin = leftMargin
                this.topMargin = topMargin
            }
            // Removing first keeps a single copy of the pin, because addView throws if the view
            // already has a parent.
            testMapFragmentContainer.removeView(markerView)
            testMapFragmentContainer.addView(markerView, layoutParams)
            testMapFragmentContainer.viewTreeObserver.addOnGlobalLayoutListener(MarkerLayoutListener(layoutParams, this, leftMargin, topMargin))
        }
    }

    override fun onMapProviderChanged(newMapType: MapProvider) {
    }

    override fun onMarkerPositionChanged(center: GpsPosition, centerWithCopyrightPadding: GpsPosition) {
    }

    override fun onCameraMove() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Repeats the construction-time listener and observer registration each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        mapFragment.apply {
            ListenerHolder.listener = this@TestMapFragment
            this@TestMapFragment.lifecycle.addObserver(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.beginTransaction().replace(R.id.testMapFragmentContainer, mapFragment).commit()
        mapFragment.setMapType(MapProvider.GOOGLE)
        markerView =
                LayoutInflater.from(context).inflate(R.layout.view_simple_pin, testMapFragmentContainer, false)
    }

    override fun onAzimuthChanged(azimuth: Double) {
    }

    // Index selects the marker action: add, remove, select, deselect, move.
    class ButtonClickListener(private val index: Int, private val fragment: TestMapFragment, private val marker: Marker) : View.OnClickListener{
        override fun onClick(v: View?) {
            // An index outside 0 to 4 throws NullPointerException.
            when(index){
                0 -> fragment.mapFragment.addMarker(marker)
                1 -> fragment.mapFragment.removeMarker(marker.markerId)
                2 -> fragment.mapFragment.selectMarker(marker.markerId)
                3 -> fragment.mapFragment.deselectMarker(marker.markerId)
                // Updates with a moved copy, while the stored marker keeps its original position,
                // so repeated taps send the same update.
                4 -> fragment.mapFragment.updateMarker(marker.copy(position = GpsPosition(54.957779, 73.361165)))
                else -> throw NullPointerException()
            }
        }
    }

    // Once the pin is measured, places its bottom center on the given point and shows it.
    class MarkerLayoutListener(private val params: FrameLayout.LayoutParams,
                               private val fragment: TestMapFragment,
                               private val leftMargin: Int,
                               private val topMargin: Int) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the placement runs once per registration instead of on every later
            // layout pass.
            fragment.testMapFragmentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Example: a point at (300, 500) with a 40×60 pin gives margins (280, 440).
            params.leftMargin = leftMargin - (fragment.markerView.width / 2)
            params.topMargin = topMargin - fragment.markerView.height
            fragment.markerView.layoutParams = params
            fragment.markerView.show()
        }
    }

}
