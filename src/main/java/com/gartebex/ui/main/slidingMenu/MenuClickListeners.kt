package com.gartebex.ui.main.slidingMenu

/**
 * Owners of the Open*Action taps: each gives the action the menu fragment whose presenter opens
 * the screen.
 */
internal interface MenuClickOwner {
    /**
     * The menu fragment whose presenter performs the navigation for the tapped item.
     */
    val host: SlidingMenuFragment
}

internal interface ProfileClickListener : MenuClickOwner
internal interface MyAddressClickListener : MenuClickOwner
internal interface HistoryClickListener : MenuClickOwner
internal interface PaymentSelectionClickListener : MenuClickOwner
internal interface HitchhikingFilterClickListener : MenuClickOwner
internal interface SettingsClickListener : MenuClickOwner
