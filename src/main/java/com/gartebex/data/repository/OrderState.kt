/*
 * Holds the mutable state of the order being placed: address, comment, tariff, price, timing,
 * ratings and status flags. Service info and the two locations sit in AtomicReferences so they can
 * be swapped as whole values. The location handed out as LocationSource is lastLocation, kept
 * apart from the public currentLocation; both start at MapUtils.defaultLocation. toNetworkModel
 * turns route into the network OrderTime, reading route.value as epoch milliseconds or a duration
 * in milliseconds.
 */
package com.gartebex.data.repository

import com.gartebex.core.data.sources.AppStateDataSource

import android.location.Location

import com.gartebex.data.LocationSource
import com.gartebex.data.repository.OrderConstants.DEFAULT_ORDER
import com.gartebex.data.repository.OrderConstants.FLAG_ABSOLUTE
import com.gartebex.dto.ServiceInfo
import com.gartebex.dto.Tariff
import com.gartebex.dto.TariffOption
import com.gartebex.mapicons.MapUtils
import com.gartebex.model.ClientAddress
import com.gartebex.model.OrderTime

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

import org.joda.time.Duration

class OrderState : LocationSource, AppStateDataSource {

    var order: ClientAddress? = null
    var comment: String? = null
    var tariff: Tariff? = null
    var price: BigDecimal? = null
    var route: OrderTime = OrderTime()
    /**
     * Replace the whole ServiceInfo through the reference rather than relying on a plain field.
     */
    val state: AtomicReference<ServiceInfo> = AtomicReference(ServiceInfo())
    val currentLocation: AtomicReference<Location> = AtomicReference(MapUtils.defaultLocation)
    private val lastLocation: AtomicReference<Location> = AtomicReference(MapUtils.defaultLocation)
    override fun getLocationRef(): AtomicReference<Location> = lastLocation
    override var timeLimit: Long = 0L


    val positions: List<ClientAddress> = ArrayList()
    val offers: List<ClientAddress> = ArrayList()
    var routesByTime: Map<Long, List<TariffOption>> = mapOf()
    var tariffName: String? = null

    var note: String? = null
    var rating: Int? = null

    var arrived = false
    var confirmed = false
    var urgent = false
    var finished = false
    var mainScreenShown = false

    // An absolute time goes out as a local date-time, a relative one as an ISO duration.
    fun toNetworkModel(): com.gartebex.dto.OrderTime? {
        // DEFAULT_ORDER means no time was chosen, so no time model is sent.
        return if (route.value == DEFAULT_ORDER)
            null
        else {
            // A relative value such as "90000" becomes the Joda ISO-8601 string "PT90S"; a
            // non-numeric relative value throws, because only the absolute branch is inside a try.
            val nValue =
                if (route.type == FLAG_ABSOLUTE)
                    // If the value fails to parse as a number, the absolute time is sent as an
                    // empty string.
                    try {
                        val cal = Calendar.getInstance()
                        cal.timeInMillis = route.value.toLong()
                        // The pattern has no zone, so the time is written in the device's default
                        // time zone.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        format.format(cal.time)
                    } catch (e: Throwable) {
                        ""
                    }
                else
                    Duration.millis(route.value.toLong()).toString()

            com.gartebex.dto.OrderTime(route.type, nValue)
        }
    }
}
