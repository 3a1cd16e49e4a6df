/*
 * Each interface extends exactly one use-case interface and declares nothing more, so both names
 * expose the same members. A class that implements only the use case is still not an instance of
 * the interactor unless it names the interactor too.
 */
package com.gartebex.domain.interactors

import com.gartebex.domain.usecase.AccountApi
import com.gartebex.domain.usecase.AppStateStore
import com.gartebex.domain.usecase.Geocoder2
import com.gartebex.domain.usecase.HitchhikeApi
import com.gartebex.domain.usecase.Order
import com.gartebex.domain.usecase.OrderSessionApi
import com.gartebex.domain.usecase.RouteApi
import com.gartebex.domain.usecase.StatusApi
import com.gartebex.domain.usecase.TicketApi

// The use cases as the DI graph names them; the data.repository2 classes implement them.
interface ProfileInteractor : Order
interface StartupInteractor : StatusApi
interface OrderInteractor : OrderSessionApi
interface AuthInteractor : AccountApi
interface AddressInteractor : RouteApi
interface OrderCreationInteractor : AppStateStore
interface HistoryInteractor : TicketApi
interface HitchhikingInteractor : HitchhikeApi
interface PromoCodeInteractor : Geocoder2
