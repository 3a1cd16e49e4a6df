/*
 * Handles push messages and token changes, making sure the notification channels exist before
 * either is processed. The service injects its dependencies in onCreate, so every injected field
 * is ready before any callback reads it. A new token is stored and marked as not yet sent. For a
 * chat join request, a chat notification is recorded for the order on an IO thread. Once that work
 * ends, OrderLocationAction may post the order's location to the bus. Every message carrying an
 * orderId also posts an IdHolder at once. The only state kept across calls is the latest
 * subscription, which onDestroy disposes.
 */
package com.gartebex.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gartebex.data.repository.ClientPreferences
import com.gartebex.data.repository.OrderRepository
import com.gartebex.data.repository.OrderState
import com.gartebex.tracking.IdHolder
import com.gartebex.tracking.NamedId
import com.gartebex.tracking.RxBusCommon
import dagger.android.AndroidInjection

import ge.luckycab.client.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class GarteBexFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The four injected fields are set by AndroidInjection.inject in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesDataSourceImpl: ClientPreferences
    @Inject
    lateinit var databaseDataSourceImpl: OrderRepository
    /**
     * appStateDataSourceImpl and rxBusCommon stay public because OrderLocationAction, which lives
     * outside this class, reads them.
     */
    @Inject
    lateinit var appStateDataSourceImpl: OrderState
    @Inject
    lateinit var rxBusCommon: RxBusCommon

    /**
     * Holds only the latest chat-notification subscription; a second join request overwrites it,
     * so onDestroy disposes just that one.
     */
    private var pendingDisposable: Disposable? = null

    override fun onNewToken(fcmToken: String) {
        // Channels are ensured here as well as in onCreate and onMessageReceived, so whichever
        // callback runs first sets them up.
        createNotificationChannels()
        preferencesDataSourceImpl.setFcmToken(fcmToken)
        // A new token has not reached the server yet: the next start or sign-in sends it.
        preferencesDataSourceImpl.fcmTokenStatus = false
    }

    /**
     * Runs only on API 26 and above, where channels exist. Each of the three channels gets high
     * importance and its own sound, resolved through soundUri.
     */
    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            // If the manager is null, the count check is skipped, and the safe calls below turn
            // every createNotificationChannel into a no-op.
            if (notificationManager != null) {
                val notificationChannels = notificationManager.notificationChannels
                // All three channels already exist.
                if (notificationChannels != null && notificationChannels.size == 3) {
                    return
                }
            }
            NotificationChannel(
                getString(R.string.default_notification_channel_id),
                "GarteBexDefault", NotificationManager.IMPORTANCE_HIGH
            )
                .apply {
                    // An empty name matches no case in soundUri, so this channel gets the default
                    // push sound.
                    setSound(soundUri(""), audioAttributes)
                }
                .run { notificationManager?.createNotificationChannel(this) }
            NotificationChannel(
                getString(R.string.assigned_notification_channel_id),
                "GarteBexAssigned", NotificationManager.IMPORTANCE_HIGH
            )
                .apply {
                    setSound(soundUri("order-assigned"), audioAttributes)
                }
                .run { notificationManager?.createNotificationChannel(this) }
            NotificationChannel(
                getString(R.string.arrived_notification_channel_id),
                "GarteBexArrived", NotificationManager.IMPORTANCE_HIGH
            )
                .apply {
                    setSound(soundUri("order-arrived"), audioAttributes)
                }
                .run { notificationManager?.createNotificationChannel(this) }
        }
    }

    override fun onCreate() {
        // Injection has to come before super.onCreate and the channel setup, so the lateinit
        // fields are set before any message callback.
        AndroidInjection.inject(this)
        super.onCreate()
        createNotificationChannels()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        createNotificationChannels()
        // A chat join request first records a chat notification for the order, then, once that
        // ends, posts its location.
        if (remoteMessage.data["kind"] == "chat-join-request") {
            // A non-numeric orderId makes toLong throw a NumberFormatException inside
            // onMessageReceived.
            remoteMessage.data["orderId"]?.let {
                // Recording runs on the IO scheduler. observeOn comes before doFinally, so the
                // follow-up action runs on the main thread.
                pendingDisposable = databaseDataSourceImpl
                    .addChatNotification(it.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(OrderLocationAction(this, remoteMessage))
                    .subscribe(NoOpAction, ThrowableLogger)
            }
        }
        // Runs for every message carrying an orderId, join requests included, without waiting for
        // the chat notification to be recorded.
        remoteMessage.data["orderId"]?.let {
            // This posts on the thread that delivered the message. For join requests it posts
            // before the location that OrderLocationAction sends later.
            rxBusCommon.post(IdHolder(it.toLong()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here triggers the doFinally action of a recording that is still pending.
        pendingDisposable?.dispose()
    }

    /**
     * Builds an android.resource URI from the package name and a raw resource id. Any name other
     * than the two order events maps to the push sound.
     */
    private fun soundUri(name: String): Uri {
        return when (name) {
            "order-assigned" -> Uri.parse("android.resource://" + packageName + "/" + R.raw.car_is_assigned)
            "order-arrived" -> Uri.parse("android.resource://" + packageName + "/" + R.raw.car_is_waiting)
            else -> Uri.parse("android.resource://" + packageName + "/" + R.raw.push)
        }
    }
}

/**
 * Completion callback for the chat-notification recording; a successful recording needs no further
 * handling here.
 */
private object NoOpAction : Action {
    override fun run()
    {
        // Do nothing.
    }
}

private object ThrowableLogger : Consumer<Any> {
    override fun accept(error: Any)
    {
        // Logs the error passed to the Completable's error callback, which RxJava always supplies
        // as a Throwable.
        Timber.e(error as Throwable)
    }
}

/**
 * Captures the service and the message, so the doFinally step can read the order state and the
 * payload after recording ends.
 */
private class OrderLocationAction(
    private val service: GarteBexFirebaseMessagingService,
    private val message: RemoteMessage
) : Action {
    override fun run()
    {
        // The location is posted only when the order state reports mainScreenShown.
        if (service.appStateDataSourceImpl.mainScreenShown)
        {
            // The id comes from the same orderId the caller already checked. The label is null
            // when the message has no "location" entry.
            service.rxBusCommon.post(
                NamedId(
                    id = message.data["orderId"]?.toLong(),
                    label = message.data["location"]
                )
            )
        }
    }
}
