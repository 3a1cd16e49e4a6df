package com.gartebex.data.database

import androidx.room.TypeConverter
import com.gartebex.dto.AddressNetworkModel
import com.google.gson.Gson

/**
 * Stores the address of a saved place as JSON in its text column.
 */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromAddressModel(address: AddressNetworkModel): String = gson.toJson(address)

    /**
     * Inverse of fromAddressModel; stored JSON keeps the field names Gson wrote, so renaming a
     * field of AddressNetworkModel loses that value in older rows.
     */
    @TypeConverter
    fun fromAddressNetworkModel(json: String): AddressNetworkModel =
        gson.fromJson(json, AddressNetworkModel::class.java)
}
