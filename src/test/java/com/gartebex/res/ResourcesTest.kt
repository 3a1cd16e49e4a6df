/*
 * Builds ScanQrCodeActivity with the app theme and checks that the toolbar icon, toolbar colour,
 * theme attribute and a month string all resolve. The second test ties the hard-coded attribute
 * ids in ResourceIds to the values in the built R class.
 */
package com.gartebex.res

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import androidx.appcompat.widget.Toolbar
import com.gartebex.Month
import com.gartebex.R
import com.gartebex.ResourceIds
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun screenWithTheAppThemeResolvesStringsColoursAndDrawables() {
        // setup() takes the activity through its start-up lifecycle, so its layout and toolbar
        // exist.
        val activity = Robolectric.buildActivity(ScanQrCodeActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertNotNull(toolbar.navigationIcon)
        val primary = activity.getColor(R.color.colorPrimary)
        // The cast fails the test if the toolbar background is not a plain ColorDrawable.
        assertEquals(primary, (toolbar.background as ColorDrawable).color)
        val value = TypedValue()
        // With resolveRefs set to true, value.data holds the colour itself rather than a reference
        // to it.
        activity.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        assertEquals(primary, value.data)
        assertEquals("January", activity.getString(Month.JANUARY.monthStringResource))
    }

    @Test
    fun fixedAttrIdsInTheCodeAreTheBuiltOnes() {
        // The flatLabel id must sit at index 3 of THEME_ATTRS.
        assertEquals(R.attr.flatLabel, ResourceIds.THEME_ATTRS[3])
        // assertArrayEquals compares by position, so the order of CUSTOM_ATTRS matters as much as
        // its contents.
        assertArrayEquals(intArrayOf(R.attr.pinTextColor, R.attr.pinTextSize, R.attr.pinBackground, R.attr.pinCount, R.attr.pinGap),
                ResourceIds.CUSTOM_ATTRS)
    }
}
