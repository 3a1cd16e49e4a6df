/*
 * Keeps the client's session settings in a binary preferences store, which is migrated on
 * construction from an app-private SharedPreferences file. Each property reads its own key with a
 * default and writes back through an editor, and the phone and temporary ID setters also pass
 * their value to Crashlytics. The profile and payment choices are stored as registered persistable
 * objects. resetSession wipes everything except the FCM token and language.
 */
package com.gartebex.data.repository

import com.gartebex.core.data.sources.PreferencesDataSource

import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gartebex.data.OrderInfo
import com.gartebex.cache.CachedOption
import com.gartebex.cache.CachedRecord
import com.gartebex.model.ClientInfo
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class ClientPreferences(context: Context) : OrderInfo, PreferencesDataSource {

    /**
     * The migration runs before build, so keys from the old SharedPreferences file are readable
     * here; each key registered below maps to the type that its getPersistable/putPersistable
     * calls use.
     */
    private val prefs: Preferences = BinaryPreferencesBuilder(context).apply {
        migrateFrom(context.getSharedPreferences("com.gartebex.client", Context.MODE_PRIVATE))
        registerPersistable("clientInfo", CachedRecord::class.java)
        registerPersistable("selectedPaymentMethod", CachedOption::class.java)
        registerPersistable("selectedPaymentMethodByUser", CachedOption::class.java)
    }.build()

    /**
     * Backed by the "regIdClient" key, and reads 0 until something has been written.
     */
    override var durationMillis: Long
        get() = prefs.getLong("regIdClient", 0)
        set(value) = prefs.edit { putLong("regIdClient", value) }

    /**
     * A missing key reads as an empty string rather than null.
     */
    override var subtitle: String
        get() = prefs.getString("regKeyClient", null) ?: ""
        set(secretKey) = prefs.edit().putString("regKeyClient", secretKey).apply()

    val regPhone: String?
        get() = prefs.getString("regPhoneClient", null)

    /**
     * Besides storing the number, it tags later Crashlytics reports with it under the
     * "ClientPhoneNumber" key.
     */
    fun setRegPhone(phoneNumber: String) {
        prefs.edit().putString("regPhoneClient", phoneNumber).apply()
        FirebaseCrashlytics.getInstance()
            .setCustomKey("ClientPhoneNumber", phoneNumber)
    }

    var isDoNotSendSmsMe: Boolean
        get() = prefs.getBoolean("doNotSendSmsMe", false)
        set(b) = prefs.edit { putBoolean("doNotSendSmsMe", b) }

    var isDoNotCallMe: Boolean
        get() = prefs.getBoolean("doNotCallMe", false)
        set(b) = prefs.edit { putBoolean("doNotCallMe", b) }

    var isFirstAppStart: Boolean
        get() = prefs.getBoolean("firstAppStart", false)
        set(b) = prefs.edit { putBoolean("firstAppStart", b) }

    /**
     * Unlike the other flags, this one defaults to true when nothing is stored.
     */
    var isActivateMyLocation: Boolean
        get() = prefs.getBoolean("isActivateMyLocation", true)
        set(b) = prefs.edit { putBoolean("isActivateMyLocation", b) }

    val fcmToken: String?
        get() = prefs.getString("fcmToken", null)

    fun setFcmToken(fcmToken: String?) {
        prefs.edit().putString("fcmToken", fcmToken).apply()
    }

    var fcmTokenStatus: Boolean
        get() = prefs.getBoolean("fcmTokenStatus", false)
        set(b) = prefs.edit { putBoolean("fcmTokenStatus", b) }

    var referralCode: String?
        get() = prefs.getString("referralCode", null)
        set(b) = prefs.edit().putString("referralCode", b).apply()

    fun setCountries(selectedIso: String) {
        prefs.edit().putString("countries", selectedIso).apply()
    }

    fun getSelectedIso(): String = prefs.getString("countries", "") ?: ""

    /**
     * Stored under the "language acronyme" key, including the space; resetSession writes the same
     * key, so both must change together.
     */
    override var title: String
        get() = prefs.getString("language acronyme", "en") ?: ""
        set(languageAcronym) = prefs.edit().putString("language acronyme", languageAcronym).apply()

    /**
     * ClientInfo is packed into a CachedRecord, with gender carried in rank and -1 meaning no
     * gender. For example, a null gender is saved as -1 and read back as null. The photo Uri is
     * kept as its string form, and a missing record reads as a default ClientInfo().
     */
    var clientInfo: ClientInfo
        get() = prefs.getPersistable<CachedRecord>("clientInfo", null)
            ?.run {
                ClientInfo(
                    name = key,
                    gender = if (rank == -1) null else rank,
                    birthDate = title,
                    photoPath = subtitle?.let { Uri.parse(it) },
                    email = note
                )
            } ?: ClientInfo()
        set(clientInfo) = CachedRecord(
            key = clientInfo.name,
            rank = clientInfo.gender ?: -1,
            title = clientInfo.birthDate,
            subtitle = clientInfo.photoPath?.toString(),
            note = clientInfo.email
        ).let { prefs.edit().putPersistable("clientInfo", it).apply() }

    var selectedPaymentMethod: CachedOption
        get() = prefs.getPersistable("selectedPaymentMethod", CachedOption("cash"))
        set(selectedPaymentMethod) =
            prefs.edit().putPersistable("selectedPaymentMethod", selectedPaymentMethod).apply()

    /**
     * Falls back to the current selectedPaymentMethod, which itself falls back to "cash". So right
     * after clearPaymentMethods, both properties read CachedOption("cash").
     */
    var selectedPaymentMethodByUser: CachedOption
        get() = prefs.getPersistable("selectedPaymentMethodByUser", selectedPaymentMethod)
        set(selectedPaymentMethod) =
            prefs.edit().putPersistable("selectedPaymentMethodByUser", selectedPaymentMethod).apply()

    fun clearPaymentMethods() {
        prefs.edit {remove("selectedPaymentMethod") }
        prefs.edit {remove("selectedPaymentMethodByUser") }
    }

    var temporaryId: Long
        get() = prefs.getLong(KEY_TEMPORARY_ID, 0L)
        set(value) {
            // Crashlytics receives the ID as its user ID, so 42 becomes "42".
            prefs.edit { putLong(KEY_TEMPORARY_ID, value) }
            FirebaseCrashlytics.getInstance().setUserId(value.toString())
        }

    // Clears all stored data, keeping the FCM token and the language
    fun resetSession() {
        // The token and language are read before the edit begins, because clear() inside the edit
        // drops them.
        val tmp = fcmToken
        val tmp2 = title
        prefs.edit {
            clear()
            // An empty token is not restored, so after the reset fcmToken reads null.
            tmp?.takeIf { it.isNotEmpty() }?.let {
                putString("fcmToken", it)
            }
            // A reset leaves firstAppStart set to true, while a fresh install reads false.
            putBoolean("firstAppStart", true)
            putString("language acronyme",tmp2)
        }
    }

    companion object {
        private const val KEY_TEMPORARY_ID = "temporaryId"
    }
}
