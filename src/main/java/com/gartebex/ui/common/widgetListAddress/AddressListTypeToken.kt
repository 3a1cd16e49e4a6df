/*
 * Captures the ArrayList<ClientAddress> type so Gson can decode a route list.
 */
package com.gartebex.ui.common.widgetListAddress

import com.google.gson.reflect.TypeToken
import com.gartebex.model.ClientAddress

internal class AddressListTypeToken : TypeToken<ArrayList<ClientAddress>>();
