/*
 * Runs a full-screen barcode scanner and returns the first code read to the calling activity.
 * onCreate builds a barcode detector with this activity as its processor and wraps it in a
 * back-camera source. It then hands the surface to CameraSurfaceCallback, which starts and stops
 * the camera. Detections arrive in receiveDetections, which beeps and finishes with the code's
 * display value, while the toolbar arrow and back button finish with an empty string. Every exit
 * goes through finishWithResult, which sets RESULT_OK with a "qrCode" extra.
 */
package com.gartebex.ui.scanQrCode

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import ge.luckycab.client.R
import kotlinx.android.synthetic.main.activity_scan_qr_code.*

class ScanQrCodeActivity : AppCompatActivity(), Detector.Processor<Barcode> {


    // These accessors let the helper classes reach the private camera source and the private
    // result path.
    companion object {
        fun submitResult(activity: ScanQrCodeActivity, result: String) {
            activity.finishWithResult(result)
        }

        fun getCameraSource(activity: ScanQrCodeActivity) = activity.cameraSource
    }

    // Assigned in onCreate before the surface callback is registered, so the callback never reads
    // it uninitialised.
    private lateinit var cameraSource: CameraSource

    private fun finishWithResult(result: String) {

        // Keeps only the text after the last slash (the code of an invite link); a value with no
        // slash is returned whole, and an empty value stays empty.
        val resultString = result.split('/').last()

        val returnIntent = Intent()
        returnIntent.putExtra("qrCode", resultString)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr_code)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        val detector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()

        detector.setProcessor(this)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val cameraSource = CameraSource.Builder(applicationContext, detector)
                .setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels)
                .setAutoFocusEnabled(true)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(20f).build()

        this.cameraSource = cameraSource

        scanActivitySurfaceView.holder.addCallback(CameraSurfaceCallback(this))

    }

    override fun release() {}

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        val barcodes = detections.detectedItems
        // With several codes in one frame, each one beeps and calls finishWithResult in turn.
        for (i in 0 until barcodes.size()) {
            val ton = ToneGenerator(AudioManager.STREAM_ALARM, 55)
            ton?.startTone(93, 50)
            val barcode = barcodes.valueAt(i)
            // The display value of the detected code is the QR code result
            finishWithResult(barcode.displayValue)
        }

    }

    override fun onBackPressed() {

        // Replaces the default back behaviour so the caller still gets RESULT_OK, with an empty
        // code.
        finishWithResult("")
    }

}
