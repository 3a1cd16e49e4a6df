/*
 * Groups three Int values, name, icon and link, as one menu entry.
 */
package com.gartebex.model

data class MenuItem(
    val name: Int,
    val icon: Int,
    val link: Int
)
