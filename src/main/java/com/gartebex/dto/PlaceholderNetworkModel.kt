/*
 * The class has no fields, so Gson writes it as an empty JSON object.
 */
package com.gartebex.dto

class PlaceholderNetworkModel
