/*
 * Holds one Address in a private read-only property that the class does not expose.
 */
package com.gartebex.tracking

import com.gartebex.model.Address as Address2

class AddressHolder(private val address: Address2)
