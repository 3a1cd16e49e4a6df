/*
 * Wraps one ClientAddress as a public read-only clientAddress property.
 */
package com.gartebex.tracking

import com.gartebex.model.ClientAddress

class ClientAddressHolder(val clientAddress: ClientAddress)
