package com.gartebex.tracking

/**
 * An empty class with no fields or methods, so it serves as a type.
 */
class PaymentMethod
