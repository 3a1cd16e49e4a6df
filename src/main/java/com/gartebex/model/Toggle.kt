package com.gartebex.model

/**
 * Model object that represents simple on/off object
 */
class Toggle(val enabled:Boolean)
