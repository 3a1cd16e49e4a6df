/*
 * A Room row in myAddress holding a name, a whole AddressNetworkModel (which Room can store only
 * through a TypeConverter), and an optional flat, front door, comment and pickup point id; passing
 * id 0 lets Room generate the key.
 */
package com.gartebex.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gartebex.dto.AddressNetworkModel

@Entity(tableName = "myAddress")
data class MyAddressRoomModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "address")
    val address: AddressNetworkModel,
    @ColumnInfo(name = "numberFlat")
    val numberFlat: String?,
    @ColumnInfo(name = "numberFrontDoor")
    val numberFrontDoor: String?,
    @ColumnInfo(name = "comment")
    val comment: String?,
    @ColumnInfo(name = "pickupPointId")
    val pickupPointId: Long?
)
