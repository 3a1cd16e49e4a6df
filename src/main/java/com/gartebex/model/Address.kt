/*
 * Models a geocoded address as a formatted name plus a mutable list of components tagged with
 * levels, and derives display strings from those components. Every derived value goes through
 * findComponent, which tries the requested levels in argument order, so the order of arguments
 * sets priority. Alias entries can be added to and removed from the component list. The class is
 * Parcelable: the parcel constructor must read fields in exactly the order writeToParcel writes
 * them, with a 1/0 presence flag before each nullable field.
 */
package com.gartebex.model

import android.os.Parcel
import android.os.Parcelable

data class Address(
    var formattedName: String,
    val components: MutableList<AddressComponent>?,
    var types: AddressType?,
    var position: GeoPoint?
) : Parcelable {

    /**
     * Mirrors writeToParcel. It reads formattedName first, then for components, types and position
     * it reads a flag int and reads the value only when the flag is nonzero.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // The size written after the flag sets how many components are read back.
            val size = parcel.readInt()
            ArrayList<AddressComponent>(size).also {
                repeat(size) { _ ->
                    it.add(AddressComponent.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            AddressType.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            GeoPoint.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    /**
     * Takes the levels one at a time and returns the first component matching the current level.
     * For example, with both LEVEL_5 and LEVEL_4 present, findComponent(LEVEL_4, LEVEL_5) returns
     * the LEVEL_4 one. Returns null when components is null, no level is given, or nothing
     * matches.
     */
    private fun findComponent(vararg levels: AddressLevel): AddressComponent? {
        levels.forEach {
            components?.find { component -> component.addressLevel == it }?.let {
                return it
            }
        }
        return null
    }


    val alias get() = findComponent(AddressLevel.ALIAS)

    /**
     * Returns the first administrative component found, searching LEVEL_6 first and LEVEL_1 last.
     */
    val adminComponent
        get(): AddressComponent? = findComponent(
            AddressLevel.LEVEL_6,
            AddressLevel.LEVEL_5,
            AddressLevel.LEVEL_4,
            AddressLevel.LEVEL_3,
            AddressLevel.LEVEL_2,
            AddressLevel.LEVEL_1
        )


    val street get() = findComponent(AddressLevel.STREET)
    val houseNumber get() = findComponent(AddressLevel.HOUSE_NUMBER)

    /**
     * Falls back to formattedName when neither LEVEL_5 nor LEVEL_4 exists, so the result is never
     * null.
     */
    private fun resolveCity(): String =
        (findComponent(AddressLevel.LEVEL_5, AddressLevel.LEVEL_4)?.name ?: formattedName)


    private fun resolveRegion(): String =
        (findComponent(
            AddressLevel.LEVEL_6,
            AddressLevel.LEVEL_5,
            AddressLevel.LEVEL_4
        )?.name ?: formattedName)


    /**
     * Returns the LEVEL_4 name unless that name equals the city, in which case it returns
     * formattedName. For example, LEVEL_5 "A" with LEVEL_4 "B" gives "B". With only LEVEL_4 "B",
     * the city is also "B", so formattedName is returned; with no LEVEL_4 at all, formattedName is
     * returned as well.
     */
    private fun resolveLocality(): String {
        val city = resolveCity()
        val level4 = findComponent(AddressLevel.LEVEL_4)
        return if (city == level4?.name)
            formattedName
        else level4?.name ?: formattedName
    }

    /**
     * Does nothing when components is null. No duplicate check is made, so repeated calls add
     * repeated MY_ADDRESS_ALIAS entries.
     */
    fun addAlias(aliasName: String) {
        components?.add(
            AddressComponent(aliasName, AddressLevel.MY_ADDRESS_ALIAS)
        )
    }

    /**
     * Removes every MY_ADDRESS_ALIAS entry, undoing any number of addAlias calls.
     */
    fun removeAliasComponents() {
        components?.removeAll { it.addressLevel == AddressLevel.MY_ADDRESS_ALIAS }
    }

    /**
     * Appends admin, street and house number, skipping any that are missing. For example, admin
     * "X", street "Main" and house "5" give "X, Main, 5".
     */
    val displayName
        get() = StringBuilder().apply {
            val admin = adminComponent
            admin?.let {
                append(it.name)
            }
            val street = street
            street?.let {
                append(", ${it.name}")
            }
            val houseNumber = houseNumber
            houseNumber?.let {
                append(", ${it.name}")
            }
        }.toString()

    /**
     * Gives street and house number only, for example "Main, 5". It is empty when neither exists,
     * and splitForDisplay uses that emptiness as its test.
     */
    val streetLine
        get() = StringBuilder().apply {
            val street = street
            street?.let {
                append(it.name)
            }
            val houseNumber = houseNumber
            houseNumber?.let {
                append(", ${it.name}")
            }
        }.toString()

    /**
     * Returns the first available of these: formattedName when components is null, the ALIAS name,
     * "street house", the street alone, then the first level from LEVEL_6 down to COUNTRY. A house
     * number without a street is ignored. If none of these exist, it logs an error and returns
     * formattedName.
     */
    val fullName
        get(): String {
            if (components == null)
                return formattedName
            val alias = alias
            if (alias != null)
                return alias.name
            val street = street?.name
            val house = houseNumber?.name

            if (street != null && house != null)
                return "$street $house"
            else if (street != null && house == null)
                return street

            val level = findComponent(
                AddressLevel.LEVEL_6,
                AddressLevel.LEVEL_5,
                AddressLevel.LEVEL_4,
                AddressLevel.LEVEL_3,
                AddressLevel.LEVEL_2,
                AddressLevel.LEVEL_1,
                AddressLevel.COUNTRY
            )
            return if (level != null) level.name
            else {
                timber.log.Timber.e("Parsing address error ($formattedName). Components list didn't contains any administrative level.")
                formattedName
            }
        }


    /**
     * Builds a (primary, secondary) pair for two-line display. The cases are tried in order: the
     * user alias with fullName, then ALIAS with streetLine or region, then streetLine with region,
     * then region and city combinations. For example, with no aliases, street "Main", house "5"
     * and LEVEL_4 "B", the result is ("Main, 5", "B").
     */
    fun splitForDisplay(): Pair<String, String> {
        // MY_ADDRESS_ALIAS->fullName
        var alias: String? = components?.find { it.addressLevel == AddressLevel.MY_ADDRESS_ALIAS }?.name
        if (alias != null)
            return alias to fullName

        // ALIAS->[street, number], region
        alias = components?.find { it.addressLevel == AddressLevel.ALIAS }?.name
        if (alias != null)
            return alias to (if (streetLine.isNotEmpty()) streetLine else resolveRegion())
        // [street, number], region
        if (streetLine.isNotEmpty())
            return streetLine to resolveRegion()
        if (resolveRegion().isNotEmpty())
            // When region and city resolve to the same name, resolveLocality supplies the second
            // part instead, so the pair does not show one name twice.
            return resolveRegion() to (if (resolveCity() == resolveRegion()) resolveLocality() else resolveCity())
        if (resolveCity().isNotEmpty())
            return resolveCity() to resolveLocality()
        // Reached only when both region and city resolve to empty strings.
        timber.log.Timber.e("Parsing address error ($formattedName). Components list didn't contains any administrative level.")
        return formattedName to ""
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a 1/0 flag before each nullable field so the parcel constructor knows whether a value
     * follows; components are also preceded by their size. The order here must match the
     * constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedName)
        if (components != null) {
            parcel.writeInt(1)
            parcel.writeInt(components.size)
            components.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (types != null) {
            parcel.writeInt(1)
            types?.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
        if (position != null) {
            parcel.writeInt(1)
            position?.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
    }

    /**
     * Android uses this creator to rebuild Address instances from a parcel through the private
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
