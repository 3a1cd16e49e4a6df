/*
 * A BroadcastReceiver subclass whose onReceive ignores both its context and its intent.
 */
package com.gartebex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyTrackerReceiver : BroadcastReceiver() {
	// Received broadcasts are not handled
	override fun onReceive(context: Context?, intent: Intent?) {
	}
}
