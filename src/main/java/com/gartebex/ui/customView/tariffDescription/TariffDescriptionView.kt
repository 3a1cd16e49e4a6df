/*
 * Coordinator layout holding a bottom sheet with a horizontally paged, center-zooming list of
 * tariff cards over a fading shadow. setTariffs stores the selected index, fills the adapter and
 * shows the sheet. showSheet scrolls the list to that index and expands the sheet, while tapping
 * the sheet or choosing a card hides it. Collapsed and half-expanded states are forced to hidden,
 * so the sheet ends up either fully expanded or hidden.
 */
package com.gartebex.ui.customView.tariffDescription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gartebex.model.Tariff
import com.gartebex.util.hide
import com.gartebex.util.makeVisible
import com.gartebex.util.setOnDebounceClickListener
import ge.luckycab.client.R

class TariffDescriptionView : CoordinatorLayout {
    private lateinit var sheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Set only by setTariffs; while null, choosing a card just closes the sheet.
     */
    private var selectedPosition: Int? = null

    private var selectionListener: ((Long, Int) -> Unit)? = null

    private var adapter: TariffDescriptionAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    private fun setupViews() {
        // Clearing children first keeps the inflated layout the only content.
        removeAllViews()
        View.inflate(context, R.layout.view_tariff_description, this)

        findViewById<FrameLayout>(R.id.tariffDescriptionViewSheetLayout).setOnDebounceClickListener {
            hideSheet()
        }

        // The listener fires only when a selection exists and a different card is chosen; choosing
        // the current tariff just closes the sheet.
        val selectionCallback: (tariffId: Long, position: Int) -> Unit = { selectedId, position ->
            if (selectedPosition != null && position != selectedPosition) {
                selectionListener?.invoke(selectedId, position)
            }
            hideSheet()
        }

        with(findViewById<RecyclerView>(R.id.tariffDescriptionViewRecyclerView)) {
            this@TariffDescriptionView.adapter = TariffDescriptionAdapter(onChoiceButtonClick = selectionCallback).also {
                this.adapter = it
            }
            // With these values the cards zoom down to 75% at half the list width from center, and
            // smooth scrolls run at 5 over the screen density in milliseconds per pixel.
            layoutManager = CenterItemZoomHorizontalLinearLayoutManager(
                    context = context,
                    zoomAmount = 0.25f,
                    zoomRangeRatio = 1f,
                    scrollSpeedFactor = 5f
            )
            setItemViewCacheSize(10)
            // Snapping settles on one card per fling.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        sheetBehavior = BottomSheetBehavior.from<FrameLayout>(findViewById(R.id.tariffDescriptionViewSheetLayout)).also {
            it.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Turning collapse into hidden stops the sheet from resting in a partly
                        // visible state.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            animateShadow(alpha = 0f)
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> animateShadow(alpha = 0f)
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                            animateShadow(alpha = 0f)
                        }
                    }
                }
            })
            // The sheet starts hidden until showSheet expands it.
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun hideSheet() {
        animateShadow(alpha = 0f)
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Hiding the view waits 200 ms, matching the shadow fade, so the sheet can slide away
        // first.
        postDelayed({ this@TariffDescriptionView.hide() }, 200)
    }

    fun showSheet() {
        selectedPosition?.let {
            // An instant jump first, so the selected card is already close when the sheet opens.
            findViewById<RecyclerView>(R.id.tariffDescriptionViewRecyclerView).scrollToPosition(it)
        }
        // After 200 ms the view is shown and expanded, and the smooth scroll then centers the
        // selected card with the custom scroller.
        postDelayed({
            this.makeVisible()
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            animateShadow(alpha = 1f)
            selectedPosition?.let {
                findViewById<RecyclerView>(R.id.tariffDescriptionViewRecyclerView).smoothScrollToPosition(it)
            }
        }, 200)
    }

    private fun animateShadow(alpha: Float) {
        // Cancelling first keeps a fade-in and a fade-out from running over each other.
        findViewById<ImageView>(R.id.tariffDescriptionViewShadowImageView)
                .animate()
                .cancel()

        findViewById<ImageView>(R.id.tariffDescriptionViewShadowImageView)
                .animate()
                .alpha(alpha)
                .setDuration(200)
                .start()
    }

    fun setTariffs(tariffs: List<Tariff>?, selectedIndex: Int, currencySymbol: String) {
        // The index is stored even for a null list, but only a non-null list refreshes the adapter
        // and shows the sheet 50 ms later.
        selectedPosition = selectedIndex
        if (tariffs != null) {
            adapter?.updateTariffs(tariffs, currencySymbol)
            postDelayed({ showSheet() }, 50)
        }
    }

    fun setEstimations(estimations: Map<Long, String>) {
        // No refresh happens here, so new estimations only show on cards bound afterwards.
        adapter?.setCostModifiers(estimations)
    }

    fun setOnTariffSelectedListener(action: (Long, Int) -> Unit) {
        selectionListener = action
    }

}
