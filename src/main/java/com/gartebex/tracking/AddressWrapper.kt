/*
 * Keeps one Address in a private read-only property and exposes no accessor for it.
 */
package com.gartebex.tracking

import com.gartebex.model.Address as Address2

class AddressWrapper(private val address: Address2)
