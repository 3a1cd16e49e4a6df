/*
 * Drives the loyalty programme through the app on a ProgramHost: a signed-in client opens bonus
 * screens from the drawer, joins with or without a friend's code, scans a code with
 * ScanQrCodeActivity, redeems promo codes and browses info, history and a QR drawn on the device.
 * Helpers open drawer rows, fill the registration and promo forms, and wait for the next screen
 * with host.waitFor. Each test signs in before start, and join must run before any VIP or basic
 * screen exists.
 */
package com.gartebex.ui.main.bonuses

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ProgramHost
import com.gartebex.R
import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment
import com.gartebex.ui.main.bonuses.typeBasic.BonusesTypeBasicFragment
import com.gartebex.ui.main.bonuses.typeVip.BonusesTypeVipFragment
import com.gartebex.ui.main.bonuses.typeVip.bonusHistory.BonusHistoryFragment
import com.gartebex.ui.main.bonuses.typeVip.bonusInfo.BonusInfoFragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import com.gartebex.ui.main.failScreen.FailScreenFragment
import com.gartebex.ui.main.promoCode.PromoCodeFragment
import com.gartebex.ui.main.arrow
import com.gartebex.ui.main.tap
import com.gartebex.ui.main.text
import com.gartebex.ui.main.v
import com.gartebex.ui.scanQrCode.CameraSurfaceCallback
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import com.github.mikephil.charting.charts.BarChart
import com.google.android.gms.vision.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BonusesJobsTest {
    private val host = ProgramHost()

    @After
    fun close() = host.close()


    /** A signed-in client on the start screen, with the drawer installed. */
    private fun startSignedIn() {
        host.signIn()
        host.start()
        host.waitFor<DepartureMapFragment>()
    }

    /**
     * Drawer rows are views of the activity's layout; tap waits past the click debouncer before
     * clicking.
     */
    private fun drawerRow(id: Int) = tap(host.activity.findViewById<View>(id))

    /**
     * Opens the registration form from the drawer, so the client must not yet be a member; an
     * empty string joins without a friend's code.
     */
    private fun join(code: String): BonusesTypeVipFragment {
        drawerRow(R.id.slidingMenuClientBonusLinerLayout)
        val form = host.waitFor<BonusesRegistrationFragment>()
        form.v<EditText>(R.id.bonusesRegistrationReferralCodeEditText).setText(code)
        tap(form.v<View>(R.id.bonusesRegistrationButtonTextView))
        // The type argument is inferred from the return type, so this waits for
        // BonusesTypeVipFragment whatever code was typed.
        return host.waitFor()
    }

    private fun promo(code: String): PromoCodeFragment {
        drawerRow(R.id.slidingMenuPromoTextView)
        val screen = host.waitFor<PromoCodeFragment>()
        screen.v<EditText>(R.id.fragmentPromoCodeEnterPromoEditText).setText(code)
        tap(screen.v<View>(R.id.fragmentPromoCodeEnterPromoButton))
        // check throws IllegalStateException if no dialog is showing within the wait; the screen
        // is returned for later reads.
        check(host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return screen
    }

    /**
     * Text of the message view of the most recent dialog; it fails if no dialog was shown.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text.toString()

    /**
     * Reads the bitmap's ARGB pixels row by row, with the width as stride, into ZXing, which
     * binarizes them and decodes the first code it finds; ZXing throws NotFoundException when
     * there is none.
     */
    private fun decode(picture: Bitmap): String {
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(picture.width, picture.height, pixels)))).text
    }

    /**
     * Draws a 200 by 200 QR code of text, one black or white pixel per matrix cell.
     */
    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) picture.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return picture
    }

    /** G0 + G1 + G3: the drawer's bonus row sends a newcomer to the form; a typed friend's code joins the VIP kind. */
    @Test
    fun drawerBonusRowJoinsTheProgrammeWithATypedCode() {
        startSignedIn()
        val vip = join("WELCOME")
        // The referral code loads asynchronously, so the test waits for text before checking its
        // prefix.
        check(host.idleUntil { vip.text(R.id.bonusesTypeVipReferralCodeTextView).isNotEmpty() })
        assertTrue(vip.text(R.id.bonusesTypeVipReferralCodeTextView).startsWith("G  B"))
        // A new member has no friends and a zero integer part of the balance.
        assertEquals("0", vip.text(R.id.bonusesTypeVipFriendsTextView))
        assertEquals("0", vip.text(R.id.bonusBalanceIntPartOfBalanceTextView))
    }

    /** G1 scan: camera permission (request 6), the scanner reads an invite link's QR, the form gets its code. */
    @Test
    fun scannedReferralCodeFillsTheForm() {
        startSignedIn()
        drawerRow(R.id.slidingMenuClientBonusLinerLayout)
        val form = host.waitFor<BonusesRegistrationFragment>()
        tap(form.v<View>(R.id.bonusesRegistrationQrCodeImageView))
        // Tapping the QR icon first asks for the camera permission and opens nothing else yet.
        assertEquals(Manifest.permission.CAMERA, shadowOf(host.activity).lastRequestedPermission.requestedPermissions[0])
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        // Grants the permission and replays the answer by hand: request code 6 with result 0,
        // which is PackageManager.PERMISSION_GRANTED; the fragment is then expected to start the
        // scanner for a result.
        host.activity.onRequestPermissionsResult(6, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        val started = shadowOf(host.activity).nextStartedActivityForResult
        assertEquals(ScanQrCodeActivity::class.java.name, started.intent.component?.className)

        // The scanner runs as a separate Robolectric activity built from the intent the form
        // started.
        val scanner = Robolectric.buildActivity(ScanQrCodeActivity::class.java, started.intent).setup().get()
        CameraSurfaceCallback(scanner).surfaceCreated(scanner.findViewById<SurfaceView>(R.id.scanActivitySurfaceView).holder)
        CameraSource.showToCamera(qr("https://booking.example:444/invite/WELCOME"))
        // The scanner must already have finished with RESULT_OK; its result intent is handed back
        // to the main activity as the reply to the original request, which fills the form's field
        // with the link's code.
        val result = shadowOf(scanner).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        shadowOf(host.activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertEquals("WELCOME", form.v<EditText>(R.id.bonusesRegistrationReferralCodeEditText).text.toString())
        // The form's own toolbar arrow leads back to the start map.
        tap(form.arrow())
        host.waitFor<DepartureMapFragment>()
    }

    /** G1 errors: a cancelled scan shows a toast; a code the server refuses opens the fail screen. */
    @Test
    fun cancelledScanAndRefusedCode() {
        startSignedIn()
        drawerRow(R.id.slidingMenuClientBonusLinerLayout)
        val form = host.waitFor<BonusesRegistrationFragment>()
        // Starts the scan directly with request code 1004, skipping the permission step, so only
        // the cancelled result is tested.
        form.startActivityForResult(Intent(host.activity, ScanQrCodeActivity::class.java), 1004)
        val started = shadowOf(host.activity).nextStartedActivityForResult
        // RESULT_CANCELED with no data intent is expected to raise the URI error toast.
        shadowOf(host.activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(host.app.getString(R.string.profile_return_result_uri_error_message), ShadowToast.getTextOfLatestToast())
        // A code the server does not know sends the registration to FailScreenFragment instead of
        // to a bonus screen.
        form.v<EditText>(R.id.bonusesRegistrationReferralCodeEditText).setText("NOSUCHCODE")
        tap(form.v<View>(R.id.bonusesRegistrationButtonTextView))
        host.waitFor<FailScreenFragment>()
    }

    /** G2: a member without a friend's code is of the basic kind: the drawer row opens its balance. */
    @Test
    fun basicMemberSeesTheBalance() {
        startSignedIn()
        // Joins with an empty code, then returns to the map so the drawer row can be tapped again
        // as a member.
        join("")
        host.activity.onBackPressed()
        host.waitFor<DepartureMapFragment>()
        drawerRow(R.id.slidingMenuClientBonusLinerLayout)
        // Once the client has joined without a code, the same drawer row opens the basic screen
        // instead of the registration form.
        val basic = host.waitFor<BonusesTypeBasicFragment>()
        check(host.idleUntil { basic.text(R.id.bonusBalanceIntPartOfBalanceTextView) == "0" })
    }

    /** G3 actions: share, the referral QR drawn locally (G6), info (G5), history (G4); each screen's own arrow leads back. */
    @Test
    fun vipScreenSharesAndOpensQrInfoAndHistory() {
        startSignedIn()
        var vip = join("WELCOME")
        check(host.idleUntil { vip.text(R.id.bonusesTypeVipReferralCodeTextView).isNotEmpty() })
        tap(vip.v<View>(R.id.inviteFriendsButtonConstraintLayout))
        // The invite button starts a chooser; the share message is in the intent wrapped under
        // EXTRA_INTENT.
        val share = shadowOf(host.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val message = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message.contains("GB"))

        tap(vip.v<View>(R.id.bonusesTypeVipQrCodeImageView))
        val qrScreen = host.waitFor<QrCodeGenerateFragment>()
        val picture = (qrScreen.v<ImageView>(R.id.generateQrCodeImageView).drawable as BitmapDrawable).bitmap
        // The QR is generated on the device: decoding it must give exactly the first https word of
        // the share message.
        assertEquals(message.split(" ").first { it.startsWith("https://") }, decode(picture))
        tap(qrScreen.arrow())

        // After the arrow the VIP fragment may be a new instance, so it is looked up again.
        vip = host.waitFor()
        tap(vip.v<View>(R.id.bonusesTypeVipInfoImageView))
        host.waitFor<BonusInfoFragment>()
        // Info is left with the system back, history with its own arrow, and then the VIP arrow
        // returns to the map.
        host.activity.onBackPressed()
        tap(host.waitFor<BonusesTypeVipFragment>().v<View>(R.id.bonusesTypeVipHistoryTextView))
        tap(host.waitFor<BonusHistoryFragment>().arrow())
        tap(host.waitFor<BonusesTypeVipFragment>().arrow())
        host.waitFor<DepartureMapFragment>()
    }

    /** G7 + G4: a promo code credits the balance; the history lists it and charts the day. */
    @Test
    fun promoCodeCreditsBonusesShownInTheHistory() {
        startSignedIn()
        join("WELCOME")
        host.activity.onBackPressed()
        host.waitFor<DepartureMapFragment>()
        // The client is already a member, so the credit applies at once and the dialog names 5 as
        // the bonus amount.
        promo("bonus5")
        assertEquals(host.app.getString(R.string.promo_bonus_amount, "5"), dialogMessage())
        // Dismissing with the No button is expected to lead on to the VIP screen.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDefaultBuilderNo))
        val vip = host.waitFor<BonusesTypeVipFragment>()
        // The balance is fetched after navigation, so the test waits until its integer part reads
        // 5.
        check(host.idleUntil { vip.text(R.id.bonusBalanceIntPartOfBalanceTextView) == "5" })
        tap(vip.v<View>(R.id.bonusesTypeVipHistoryTextView))
        val history = host.waitFor<BonusHistoryFragment>()
        val list = history.v<RecyclerView>(R.id.bonusHistoryTransactionRecyclerView)
        // One transaction row for the promo credit, then chart data once the history has loaded.
        check(host.idleUntil { list.adapter?.itemCount == 1 })
        check(host.idleUntil { history.v<BarChart>(R.id.bonusHistoryBarChart).data != null })
    }

    /** G7 before joining: the code is taken, its bonus waits for the registration that the dialog leads to. */
    @Test
    fun promoCodeBeforeJoiningCountsOnRegistration() {
        startSignedIn()
        // Not yet a member: the message says the 5 bonuses wait for registration.
        promo("BONUS5")
        assertEquals(host.app.getString(R.string.promo_bonus_amount_to_registration, "5"), dialogMessage())
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogDefaultBuilderNo))
        // No opens the registration form here; submitting it without a code must make the pending
        // 5 appear on the VIP balance.
        tap(host.waitFor<BonusesRegistrationFragment>().v<View>(R.id.bonusesRegistrationButtonTextView))
        val vip = host.waitFor<BonusesTypeVipFragment>()
        check(host.idleUntil { vip.text(R.id.bonusBalanceIntPartOfBalanceTextView) == "5" })
    }

    /** G7 errors: an unknown code gives the invalid-code message. */
    @Test
    fun refusedPromoCodes() {
        startSignedIn()
        join("")
        host.activity.onBackPressed()
        host.waitFor<DepartureMapFragment>()
        // An unknown code yields the invalid-code message in the same dialog.
        promo("NOPE1")
        assertEquals(host.app.getString(R.string.invalid_promo_code), dialogMessage())
    }
}
