/*
 * Ties the camera preview to the lifetime of the activity's surface: once the surface exists the
 * activity's camera source starts drawing into it, and it stops when the surface goes away.
 */
package com.gartebex.ui.scanQrCode

import android.annotation.SuppressLint
import android.view.SurfaceHolder
import android.view.SurfaceView
import ge.luckycab.client.R
import java.io.IOException

class CameraSurfaceCallback(private val activity: ScanQrCodeActivity) : SurfaceHolder.Callback {

    @SuppressLint("MissingPermission")
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // An IOException from starting is only logged, and the screen stays open without a
            // preview.
            ScanQrCodeActivity.getCameraSource(activity).start(activity.findViewById<SurfaceView>(R.id.scanActivitySurfaceView).holder)
        } catch (ie: IOException) {
            timber.log.Timber.e(ie)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        ScanQrCodeActivity.getCameraSource(activity).stop()
    }

}
