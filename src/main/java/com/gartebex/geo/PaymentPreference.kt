/*
 * Models the payment methods a client can choose as a sealed hierarchy: cash, counteragent,
 * personal account, and four card brands (Visa, MasterCard, Maestro, Mir). Each subclass also
 * implements Parcelable, so an instance can be written to an Android Parcel and rebuilt from it.
 * writeToParcel writes the constructor fields in a fixed order, and the companion CREATOR reads
 * them back in exactly that order. The nullable enabledFlag and id are each preceded by a presence
 * int. The card subclasses share CardPreferenceItem and compute label from the instance instead of
 * storing it.
 */
package com.gartebex.geo

import android.os.Parcel
import android.os.Parcelable
import com.gartebex.chat.ConvertKt.maskedName
import ge.luckycab.client.R

sealed class PaymentPreference {

    /**
     * The common contract for every subclass here; each one satisfies it through constructor
     * properties with defaults.
     */
    interface PreferenceItem : Parcelable {
        /**
         * This is a drawable resource id, defaulted per subclass; all four card classes default to
         * the same generic card drawable.
         */
        val iconRes: Int
        /**
         * Defaults are "cash", "contractor", "personalAccount", and "credit_card" for all four
         * card classes, so kind alone cannot tell the card brands apart.
         */
        val kind: String
        /**
         * This is three-state: null, true or false. Every writeToParcel here keeps that
         * distinction by writing a presence int before the value.
         */
        val enabledFlag: Boolean?
        val id: Long?
        val name: String?
    }

    /**
     * This adds no members. In this file only CardPreferenceItem extends it, so an `is
     * PreferenceOption` check matches the card classes but not cash, counteragent or personal
     * account.
     */
    interface PreferenceOption : PreferenceItem

    /**
     * The four card classes implement this; it adds a derived label, a brand icon and a non-null
     * card name.
     */
    interface CardPreferenceItem : PreferenceOption {
        /**
         * Each card class implements this as a getter, so it is recomputed on each read and is
         * never written to the parcel.
         */
        val label: String
        val brandIconRes: Int
        /**
         * This defaults to the brand name. It is parceled with writeString and read back with
         * readString()!!, so it must stay non-null.
         */
        val cardName: String
    }

    /**
     * Every constructor parameter has a default, so CashPreference() gives a complete instance;
     * selected is private and only travels through the parcel.
     */
    class CashPreference(
        override val iconRes: Int = R.drawable.ic_coins,
        val selectableIconRes: Int = R.drawable.ic_coins_selectable,
        val titleRes: Int = R.string.pay_preference_client_cash,
        override val kind: String = "cash",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), PreferenceItem, Parcelable {
        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The layout is iconRes, selectableIconRes, titleRes, kind, enabledFlag, id, name,
         * selected. createFromParcel below must read the fields in this same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeString(kind)
            // The property is copied into a local once, so the null check and the value written
            // refer to the same non-null Boolean.
            val flag = enabledFlag
            if (flag != null) {
                // Encoding: null writes the single int 0, true writes 1 then 1, and false writes 1
                // then 0. The reader reads the value int only when the presence int is non-zero.
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                // The nullable id uses the same scheme: 42 is written as int 1 followed by long
                // 42, and null is written as int 0 with no long after it.
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            // writeString accepts null, so name needs no separate presence marker, unlike
            // enabledFlag and id.
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
         * Parcelable machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<CashPreference> {
            override fun createFromParcel(parcel: Parcel): CashPreference {
                // Kotlin evaluates arguments in the order they are written, even when they are
                // named, so the reads happen top to bottom. Reordering these arguments would
                // change the read order and misalign every later field. The kind read throws if a
                // null string was stored.
                return CashPreference(
                    iconRes = parcel.readInt(),
                    selectableIconRes = parcel.readInt(),
                    titleRes = parcel.readInt(),
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            /**
             * Parcelable.Creator requires this; it returns an array of the requested size filled
             * with nulls.
             */
            override fun newArray(size: Int): Array<CashPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * The fields and parcel layout match CashPreference exactly; only the default drawables, title
     * string and kind ("contractor") differ.
     */
    class CounteragentPreference(
        override val iconRes: Int = R.drawable.ic_counteragent_white,
        val selectableIconRes: Int = R.drawable.ic_counteragent_36dp_selectable,
        val titleRes: Int = R.string.pay_preference_client_counteragent,
        override val kind: String = "contractor",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), PreferenceItem, Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The order is the same as CashPreference: three resource ints, kind, the
         * presence-prefixed enabledFlag and id, then name and selected.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeString(kind)
            // The local copy gives the same single read as in CashPreference; the presence int is
            // 1 for a non-null flag and 0 for null.
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            // name may be null here; readString restores it as null without any marker.
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * Android finds this through the static CREATOR field, as with the other subclasses.
         */
        companion object CREATOR : Parcelable.Creator<CounteragentPreference> {
            override fun createFromParcel(parcel: Parcel): CounteragentPreference {
                // The read order must mirror writeToParcel above; kind uses !! because it was
                // written from a non-null property.
                return CounteragentPreference(
                    iconRes = parcel.readInt(),
                    selectableIconRes = parcel.readInt(),
                    titleRes = parcel.readInt(),
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            /**
             * This allocates a typed array of nulls for Parcel's array reading.
             */
            override fun newArray(size: Int): Array<CounteragentPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * This layout holds the most fields. Six resource ints, the ratio float and balanceLabelRes come
     * before the kind string.
     */
    class PersonalAccountPreference(
        override val iconRes: Int = R.drawable.ic_personal_account_white,
        val selectableIconRes: Int = R.drawable.ic_personal_account_36dp_selectable,
        val titleRes: Int = R.string.pay_preference_client_personal_account,
        private val topUpTitleRes: Int = R.string.dialog_option_override_top_up_account,
        val debtDescriptionRes: Int = R.string.pay_preference_client_personal_account_debt_description,
        val debtTitleRes: Int = R.string.pay_preference_client_personal_account_debt,
        val ratio: Float = 0F,
        val balanceLabelRes: Int = R.string.pay_preference_client_personal_account_debt,
        override val kind: String = "personalAccount",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), PreferenceItem, Parcelable {
        /**
         * No file descriptors are written, so 0 is returned, as in every subclass here.
         */
        override fun describeContents(): Int = 0

        /**
         * There are four extra resource ints here, topUpTitleRes, debtDescriptionRes, debtTitleRes
         * and balanceLabelRes, plus the ratio float, all ahead of kind. That order differs from the
         * other subclasses.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The same start as the other non-card classes: iconRes, selectableIconRes, titleRes.
            parcel.writeInt(iconRes)
            parcel.writeInt(selectableIconRes)
            parcel.writeInt(titleRes)
            parcel.writeInt(topUpTitleRes)
            parcel.writeInt(debtDescriptionRes)
            parcel.writeInt(debtTitleRes)
            // ratio is the only float in any layout here. It must be read back with readFloat in
            // the same position, or the ints that follow are misread.
            parcel.writeFloat(ratio)
            parcel.writeInt(balanceLabelRes)
            // From kind onward the layout is the same as the other subclasses: kind, the
            // presence-prefixed enabledFlag and id, name, selected.
            parcel.writeString(kind)
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            // selected is written as 1 or 0 and restored with readInt() != 0, so any non-zero
            // value reads back as true.
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<PersonalAccountPreference> {
            /**
             * The reads go in write order: six ints, one float, one int, then kind and the shared
             * tail. The private topUpTitleRes is restored here by name.
             */
            override fun createFromParcel(parcel: Parcel): PersonalAccountPreference {
                return PersonalAccountPreference(
                    iconRes = parcel.readInt(),
                    selectableIconRes = parcel.readInt(),
                    titleRes = parcel.readInt(),
                    topUpTitleRes = parcel.readInt(),
                    debtDescriptionRes = parcel.readInt(),
                    debtTitleRes = parcel.readInt(),
                    ratio = parcel.readFloat(),
                    balanceLabelRes = parcel.readInt(),
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            /**
             * This returns a nulls-filled array of the given size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<PersonalAccountPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * A card preference. brandIconRes comes first in both the constructor and the parcel, ahead of
     * iconRes, unlike the non-card classes.
     */
    class VisaPreference(
        override val brandIconRes: Int = R.drawable.ic_visa_36dp,
        override val iconRes: Int = R.drawable.ic_credit_card_white,
        override val cardName: String = "Visa",
        override val kind: String = "credit_card",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), CardPreferenceItem, Parcelable {
        /**
         * label is derived by passing this whole instance to maskedName on every access; it is not
         * a constructor field and is not parceled.
         */
        override val label: String get() = maskedName(this)

        override fun describeContents(): Int = 0

        /**
         * The card layout is brandIconRes, iconRes, cardName, kind, then the shared enabledFlag,
         * id, name and selected tail. Card classes have no selectableIconRes or titleRes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(brandIconRes)
            parcel.writeInt(iconRes)
            // cardName is written as a string before kind; both are read back with !! in
            // createFromParcel.
            parcel.writeString(cardName)
            parcel.writeString(kind)
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * The CREATOR companion rebuilds a VisaPreference from a parcel produced by the
         * writeToParcel above.
         */
        companion object CREATOR : Parcelable.Creator<VisaPreference> {
            override fun createFromParcel(parcel: Parcel): VisaPreference {
                // The argument order mirrors writeToParcel: two ints, two non-null strings, the
                // presence-prefixed flag and id, name, selected.
                return VisaPreference(
                    brandIconRes = parcel.readInt(),
                    iconRes = parcel.readInt(),
                    cardName = parcel.readString()!!,
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            /**
             * This supplies a nulls-filled array for Parcel's typed-array reads.
             */
            override fun newArray(size: Int): Array<VisaPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * The same fields and parcel layout as VisaPreference; only the brand icon and default
     * cardName differ.
     */
    class MasterCardPreference(
        override val brandIconRes: Int = R.drawable.ic_mastercard2_36dp,
        override val iconRes: Int = R.drawable.ic_credit_card_white,
        override val cardName: String = "MasterCard",
        override val kind: String = "credit_card",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), CardPreferenceItem, Parcelable {
        /**
         * label is computed from the instance through maskedName each time it is read, as in the
         * other card classes.
         */
        override val label: String get() = maskedName(this)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // brandIconRes leads the layout, followed by iconRes and cardName, the same as
            // VisaPreference.
            parcel.writeInt(brandIconRes)
            parcel.writeInt(iconRes)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * The reader expects the card layout; a parcel written by a non-card class would misalign
         * it.
         */
        companion object CREATOR : Parcelable.Creator<MasterCardPreference> {
            override fun createFromParcel(parcel: Parcel): MasterCardPreference {
                // Named arguments are evaluated top to bottom, so this list fixes the read order.
                return MasterCardPreference(
                    brandIconRes = parcel.readInt(),
                    iconRes = parcel.readInt(),
                    cardName = parcel.readString()!!,
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MasterCardPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * The same structure as the other card classes; kind is again "credit_card", and the brand
     * differs in cardName and brandIconRes.
     */
    class MaestroPreference(
        override val brandIconRes: Int = R.drawable.ic_maestro_36dp,
        override val iconRes: Int = R.drawable.ic_credit_card_white,
        override val cardName: String = "Maestro",
        override val kind: String = "credit_card",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), CardPreferenceItem, Parcelable {
        /**
         * label is derived through maskedName on each access and is never stored.
         */
        override val label: String get() = maskedName(this)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order is identical to the other card classes, so the readers share one
            // layout.
            parcel.writeInt(brandIconRes)
            parcel.writeInt(iconRes)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        /**
         * The Parcelable lookup goes through this static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<MaestroPreference> {
            override fun createFromParcel(parcel: Parcel): MaestroPreference {
                // Each read consumes exactly what the matching write produced; the flag and id
                // value reads are skipped when their presence int is 0.
                return MaestroPreference(
                    brandIconRes = parcel.readInt(),
                    iconRes = parcel.readInt(),
                    cardName = parcel.readString()!!,
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MaestroPreference?> = arrayOfNulls(size)
        }
    }

    /**
     * The last card class: the same fields, defaults pattern and parcel layout as the other three.
     */
    class MirPreference(
        override val brandIconRes: Int = R.drawable.ic_mir_36dp,
        override val iconRes: Int = R.drawable.ic_credit_card_white,
        override val cardName: String = "Mir",
        override val kind: String = "credit_card",
        override val enabledFlag: Boolean? = null,
        override val id: Long? = null,
        override val name: String? = null,
        private var selected: Boolean = false
    ) : PaymentPreference(), CardPreferenceItem, Parcelable {
        /**
         * label is recomputed from this instance through maskedName on every read.
         */
        override val label: String get() = maskedName(this)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The card layout starts here: brandIconRes, iconRes, cardName, kind.
            parcel.writeInt(brandIconRes)
            parcel.writeInt(iconRes)
            parcel.writeString(cardName)
            parcel.writeString(kind)
            val flag = enabledFlag
            if (flag != null) {
                parcel.writeInt(1)
                parcel.writeInt(if (flag) 1 else 0)
            } else {
                parcel.writeInt(0)
            }
            val itemId = id
            if (itemId != null) {
                parcel.writeInt(1)
                parcel.writeLong(itemId)
            } else {
                parcel.writeInt(0)
            }
            // name goes through writeString, which accepts null, so no presence int precedes it.
            parcel.writeString(name)
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<MirPreference> {
            override fun createFromParcel(parcel: Parcel): MirPreference {
                // Reading in write order restores every field; the !! on cardName and kind assumes
                // non-null strings were written.
                return MirPreference(
                    brandIconRes = parcel.readInt(),
                    iconRes = parcel.readInt(),
                    cardName = parcel.readString()!!,
                    kind = parcel.readString()!!,
                    enabledFlag = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            /**
             * This returns an array of nulls of the requested size for Parcel to fill.
             */
            override fun newArray(size: Int): Array<MirPreference?> = arrayOfNulls(size)
        }
    }
}
