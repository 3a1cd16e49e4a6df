/*
 * Turns an order state id from the server into a constant whose resources and flags tell the
 * screens how to draw it: icon and tint, a title and an optional second text, the waiting
 * animation, and whether to offer deleting the order or zooming the map. fromId scans the
 * constants in order for an equal stateId, so fromId(4) gives CAR_LANDING, fromId(-1) gives
 * CANCELED and fromId(42) falls back to UNKNOWN; from is the same lookup.
 */
package com.gartebex

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The states of an order. The position of each constant is its server state id (the screens
 * branch on `ordinal`); UNKNOWN holds position 0 and CANCELED comes last with id -1.
 */
enum class OrderState(
    val stateId: Int?,
    @DrawableRes val imageResource: Int,
    @ColorRes val tintImageId: Int,
    @StringRes val stateText: Int?,
    @StringRes val stateAdditionalText: Int?,
    val isShowAnimation: Boolean,
    val isShowButtonDeleteOrder: Boolean,
    val isShowButtonZoomMaps: Boolean
) {
    /**
     * Its null stateId is what fromId(null) matches, so a missing id and an id no constant carries
     * both end here.
     */
    UNKNOWN(null, R.drawable.car_icon, R.color.colorGrey, null, null, false, false, false),
    /**
     * The only state with the animation turned on.
     */
    CREATE(1, R.drawable.ic_status_time_black48, R.color.colorAccent, R.string.order_state_create, R.string.order_state_create_info, true, true, false),
    RESERVED(2, R.drawable.car_icon, R.color.colorPrimary, R.string.order_state_reserved, null, false, true, true),
    DRIVER_COME(3, R.drawable.car_icon, R.color.colorPrimary, R.string.order_state_driver_come, R.string.order_state_driver_come_info, false, false, true),
    CAR_LANDING(4, R.drawable.car_icon, R.color.colorPrimary, R.string.order_state_car_landing, null, false, false, true),
    COMPLETED(5, R.drawable.car_icon, R.color.colorGrey, R.string.order_state_completed, null, false, false, false),
    WORK(6, R.drawable.car_icon, R.color.colorPrimaryDark, R.string.order_state_work, null, false, false, true),
    ORDER_ON_WAY(7, R.drawable.car_icon, R.color.colorPrimary, R.string.order_state_on_way, null, false, true, true),
    PRE_ORDER(8, R.drawable.ic_status_time_black48, R.color.colorAccent, R.string.order_state_pre_order, R.string.order_state_pre_order_info, false, true, false),
    CANCELED(-1, R.drawable.ic_close_gray, R.color.colorGrey, R.string.order_state_canceled, null, false, false, false);

    companion object {
        @JvmStatic
        fun fromId(id: Int?): OrderState = values().firstOrNull { it.stateId == id } ?: UNKNOWN

        @JvmStatic
        fun from(id: Int?): OrderState = fromId(id)
    }
}
