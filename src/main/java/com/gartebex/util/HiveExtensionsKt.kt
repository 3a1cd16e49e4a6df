/*
 * Top-level Kotlin extension helpers, compiled into the HiveExtensionsKt JVM class so that Java
 * callers reach them as static methods. They cover view visibility and soft keyboard handling, and
 * value animators for a slide-in entry and a fade-out, fade-in content swap. They also tint
 * images, rasterize drawables and inflated layouts into bitmaps, format dates, money and clock
 * times, convert coordinates, and read Retrofit error bodies. None of them keeps shared state;
 * each works only on its receiver and arguments. The trailing one-liners delegate to the functions
 * above, and the debounced click setter routes clicks through DebounceClickListener.
 */
@file:JvmName("HiveExtensionsKt")

package com.gartebex.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.gartebex.MonthNames
import com.gartebex.data.network.HiveApiException
import com.gartebex.dto.ErrorNetworkModel
import com.gartebex.model.GeoPoint
import com.gartebex.model.PickupPointBubble

import ge.luckycab.client.R

import java.io.StringReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

import retrofit2.HttpException

/**
 * gone chooses GONE, which frees the view's layout space, over INVISIBLE, which keeps it. It
 * defaults to true, so setVisible(false) collapses the view.
 */
fun View.setVisible(visible: Boolean, gone: Boolean = true) {
    if (visible) this.show() else this.hide(gone)
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Rasterizes a vector resource at its intrinsic pixel size in ARGB_8888. When
 * VectorDrawableCompat.create returns null, it decodes R.drawable.car_icon instead.
 */
fun Resources.getVectorDrawableBitmap(vectorResId: Int): Bitmap {
    var vectorDrawable: Drawable?
    vectorDrawable =
        VectorDrawableCompat.create(
            this,
            vectorResId,
            null
        )
    if (vectorDrawable != null) {
        val bitmap: Bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas: Canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
    }
    if (vectorDrawable != null) {
        val bitm: Bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas: Canvas = Canvas()
        canvas.setBitmap(bitm)
        // Bounds equal the bitmap size, so the vector fills the bitmap exactly.
        vectorDrawable.setBounds(
            0,
            0,
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable!!.intrinsicHeight
        )
        vectorDrawable!!.draw(canvas)
        return bitm
    } else {
        return BitmapFactory.decodeResource(
            this, R.drawable.car_icon
        )
    }
}

/**
 * Only the view's own flag counts: a VISIBLE view inside a hidden parent still returns true, while
 * INVISIBLE and GONE both return false.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun View.showIfHidden() {
    if (!isVisible()) show()
}

fun View.hide(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}

/**
 * Uses hide's default, so a visible view becomes GONE, never INVISIBLE.
 */
fun View.hideIfVisible() {
    if (isVisible()) hide()
}

fun EditText.showKeyboardAndRequestFocus() {
    requestFocus()
    // Posting defers the IME request until after the current UI work, once the view holds focus.
    // SHOW_IMPLICIT marks the request as not explicitly made by the user.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token, so any view in the same window can close the keyboard.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showSnackBar(msg: String, duration: Int = Snackbar.LENGTH_SHORT) {
    Snackbar.make(this, msg, duration).apply {
        // snackbar_text is the message TextView inside the Material Snackbar layout. Its text is
        // forced to white and allowed up to 5 lines.
        view.findViewById<TextView>(R.id.snackbar_text).run {
            setTextColor(Color.WHITE)
            setMaxLines(5)
        }
    }.show()
}

fun View.showViewWithShiftAnimation(): ValueAnimator {
    // The view starts 32 dp below its place and slides up over 300 ms. For example, at density 3
    // the shift is 96 px.
    val shift = resources.dpToPx(32f).toFloat()
    translationY = shift
    val valueAnimator = ValueAnimator.ofFloat(shift, 0f)
        .setDuration(300)
    valueAnimator?.apply {
            // The cancel, end and pause listeners each run this action, snapping the view to its
            // final offset and full opacity.
            val action = {
                translationY = 0f
                alpha = 1f
            }
            addUpdateListener {
                translationY = it.animatedValue as Float
                // Alpha follows elapsed time linearly, while translation follows the animator's
                // default interpolator. At 150 ms, alpha is 0.5.
                alpha = it.currentPlayTime.toFloat() / 300
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) { action() }
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) { action() }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}
            })
            addPauseListener(object : Animator.AnimatorPauseListener {
                override fun onAnimationPause(animation: Animator?) { action() }
                override fun onAnimationResume(animation: Animator?) {}
            })
            start()
        }
    // Returned so the caller can cancel or pause the animation, either of which still leaves the
    // view fully shown.
    return valueAnimator
}


/**
 * Applies colorPrimary as the image tint, and does nothing if the color state list is null. API
 * 21+ uses imageTintList. Older versions tint a wrapped, mutated current drawable, so a later
 * setImageDrawable call shows untinted.
 */
fun ImageView.tintImageViewWithBrandColor() {
    val colorStateList = ContextCompat.getColorStateList(context, R.color.colorPrimary)
    if (colorStateList != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageTintList = colorStateList
        } else {
            tintDrawable(this.drawable, colorStateList)?.let { this.setImageDrawable(it) }
        }
    }
}

/**
 * Same as tintImageViewWithBrandColor, with the color resource passed in.
 */
fun ImageView.tintImageView(@ColorRes colorRes: Int) {
    val colorStateList = ContextCompat.getColorStateList(context, colorRes)
    if (colorStateList != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageTintList = colorStateList
        } else {
            tintDrawable(this.drawable, colorStateList)?.let { this.setImageDrawable(it) }
        }
    }
}

/**
 * Returns null for a null drawable. mutate() keeps the tint from reaching other users of the
 * drawable's shared state. SRC_IN replaces the drawable's colors with the tint while keeping its
 * alpha.
 */
private fun tintDrawable(drawable: Drawable?, colorStateList: ColorStateList?) =
    drawable?.let {
        DrawableCompat.wrap(drawable)
            .mutate()
            .also {
                DrawableCompat.setTintList(it, colorStateList)
                DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
            }
    }


/**
 * The explicit size is used only when both width and height are given; passing just one falls back
 * to the intrinsic size. Drawables without an intrinsic size report -1, which createBitmap rejects
 * with IllegalArgumentException, so those need both arguments.
 */
fun Drawable.toBitmap(
    width: Int? = null,
    height: Int? = null
): Bitmap {


    val bitmap = if (width != null && height != null)
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    else
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)


    val canvas = Canvas()
    canvas.setBitmap(bitmap)

    if (width != null && height != null)
        setBounds(0, 0, width, height)
    else
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(canvas)

    return bitmap
}

/**
 * Returns how many fraction digits are needed to show the value.
 */
fun decimalScale(value: Float): Int {
    // toInt truncates the fraction, so any nonzero remainder gives 2: 4.0 gives 0, 4.5 gives 2,
    // and 4.125 also gives 2.
    return if (value - value.toInt() == 0f) 0 else 2
}

/**
 * Treats the string as epoch milliseconds and formats it as day.month.year in the device's default
 * time zone. A non-numeric string returns the exception's text instead of throwing.
 */
fun String.toDayTime(): String {
    return try {
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        val netDate = (Date(this.toLong()))
        sdf.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

/**
 * Same parsing as toDayTime, giving a 24-hour HH:mm result.
 */
fun String.toClockTime(): String {
    return try {
        val sdf = SimpleDateFormat("HH:mm")
        val netDate = (Date(this.toLong()))
        sdf.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

fun GeoPoint.toGeoPoint(): org.osmdroid.util.GeoPoint {
    return org.osmdroid.util.GeoPoint(latitude, longitude)
}

fun GeoPoint.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/**
 * The provider name is a fixed label. Only latitude and longitude are set, so accuracy, time and
 * altitude stay unset.
 */
fun org.osmdroid.api.IGeoPoint.toLocation(): Location {
    val loc = Location("Location")
    loc.latitude = latitude
    loc.longitude = longitude
    return loc
}

/**
 * Truncates to two decimals, then drops a .00 or ,00 tail, since the default locale may use either
 * separator. For example, 12.349 gives "12.34", 5.001 gives "5.00" and then "5", and 5.10 stays
 * "5.10".
 */
fun BigDecimal.toRoundWithoutZero(): String {
    val value = this.setScale(2, RoundingMode.DOWN)
    val string: String = String.format(Locale.getDefault(), "%.2f", value)
    return string.removeSuffix(",00").removeSuffix(".00")
}

/**
 * Parses an ISO-8601 timestamp with Joda; a time equal to now also counts as a preorder.
 * Unparseable input throws.
 */
fun String.isPreorder() = DateTime(this).millis >= System.currentTimeMillis()

/**
 * Returns the date label paired with the HH:mm time. Only future times get the today or tomorrow
 * strings, matched by comparing the formatted day-and-month text. Past times always show the
 * formatted date; for example, 3 days ahead at 09:05 gives (that day and month, "09:05").
 */
fun String.toPreOrderLabels(context: Context): Pair<String, String> {
    val dateFormatterForDate = DateTimeFormat.forPattern("dd MMMM")
    val dateFormatterForTime = DateTimeFormat.forPattern("HH:mm")
    val dateTime = DateTime(this)
    var dateText = dateFormatterForDate.print(dateTime)
    val dateTimeNow = System.currentTimeMillis()
    if (dateTime.millis >= dateTimeNow) {
        dateText = when {
            dateFormatterForDate.print(dateTime) == dateFormatterForDate.print(DateTime(dateTimeNow)) ->
                context.getString(R.string.time_picker_today)
            dateFormatterForDate.print(dateTime) == dateFormatterForDate.print(
                DateTime(dateTimeNow).plusDays(1)
            ) -> context.getString(R.string.time_picker_tomorrow)
            else -> dateFormatterForDate.print(dateTime)
        }
    }

    return Pair(dateText, dateFormatterForTime.print(dateTime))
}

/**
 * Returns null, and shows nothing, when the fragment is not attached to an activity.
 */
fun Fragment.toast(text: String): Toast? {
    return (activity)?.let {
        Toast.makeText(
            it,
            text,
            Toast.LENGTH_SHORT
        ).apply {
            show()
        }
    }
}

/**
 * Same as the String variant, but takes a string resource and returns nothing.
 */
fun Fragment.toast(textRes: Int) {
    (activity)?.let {
        Toast.makeText(
            it,
            textRes,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * crossinline is required because the lambda is called from inside the TextWatcher object rather
 * than directly in the inline body. Only afterTextChanged is forwarded.
 */
inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged.invoke(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        }
    )
}

/**
 * Fades out over 150 ms, runs action once the view is fully transparent, then fades back in over
 * 150 ms. It returns both animators so the caller can cancel them.
 */
fun View.changeContentWithAnimation(action: () -> Unit) =
    ValueAnimator.ofFloat(1f, 0f)
        .setDuration(150)
        .apply {
            addUpdateListener {
                alpha = animatedValue as Float
            }
        }.let {
            val animator2: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(150)
                addUpdateListener {
                    alpha = animatedValue as Float
                }
            }

            it.start()
            // The listener is added after start(), but before the animator can end, since the end
            // comes on a later frame. Cancelling the animator also triggers onAnimationEnd, so
            // action still runs and the fade-in still starts.
            it.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        action()
                        animator2.start()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationRepeat(animation: Animator?) {}
                }
            )
            listOf(it, animator2)
        }


/**
 * Runs on a normal end and on cancel. Because a cancelled set also receives onAnimationEnd, a
 * cancel invokes the callback twice.
 */
fun AnimatorSet.onAnimationCompleted(onAnimationCompleted: () -> Unit) {

    addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                onAnimationCompleted.invoke()
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
                onAnimationCompleted.invoke()
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        }
    )
}

/**
 * Fires once at start and again on each repeat, for example 3 times for repeatCount 2.
 */
fun ObjectAnimator.onStartOrRepeat(onStartOrRepeat: () -> Unit) {
    addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                onStartOrRepeat.invoke()
            }

            override fun onAnimationStart(animation: Animator?) {
                onStartOrRepeat.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {}
        }
    )
}

/**
 * Unlike any, this evaluates the predicate on every element without stopping at the first match,
 * so side effects in the predicate run for the whole list. An empty list gives false.
 */
fun <T> List<T>.anyMatches(predicate: (T) -> Boolean): Boolean {
    var matched = false
    for (t in this) {
        if (predicate(t)) matched = true
    }

    return matched
}

/**
 * Inflates the bubble layout, fills in the description and discount, and renders the result to a
 * bitmap at its natural size.
 */
fun Context.createPickupPointBubbleBitmap(pickupPointBubble: PickupPointBubble): Bitmap {
    val view = LayoutInflater.from(this)
        .inflate(R.layout.view_pickup_point_bubble, null)
    // The description row is shown only for non-null, non-empty text; otherwise it keeps the
    // layout's own visibility.
    pickupPointBubble.description?.let {
        if (it.isNotEmpty()) {
            view.findViewById<TextView>(R.id.viewPickupPointBubbleDescriptionTextView)
                .apply {
                    text = pickupPointBubble.description
                }

            view.findViewById<TextView>(R.id.viewPickupPointBubbleDescriptionTextView).visibility =
                View.VISIBLE
        }
    }

    pickupPointBubble.discount?.let {
        // Formats with two decimals in the default locale, for example 1.5 gives "1.50". The
        // getString call below resolves to this Context.
        val price: String = java.lang.String.format("%.2f", it.toDouble())
        view.findViewById<TextView>(R.id.viewPickupPointBubbleDiscountTextView)
            .apply {
                text = getString(R.string.discount_description, price, pickupPointBubble.currencySign)
            }
    }


    // UNSPECIFIED lets the view take its wrap-content size. measure must come before createBitmap,
    // which needs the measured size, and layout must come before draw.
    view.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )

    val bitmap = Bitmap.createBitmap(
        view.measuredWidth,
        view.measuredHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    view.layout(
        0,
        0,
        view.measuredWidth,
        view.measuredHeight
    )

    view.draw(canvas)

    return bitmap
}


/**
 * Performs the action and then returns to the given screen.
 *
 * @param action An action that will be performed before returning to the screen.
 */
fun ru.terrakok.cicerone.Router.performActionAndBackTo(screen: ru.terrakok.cicerone.android.support.SupportAppScreen, action: () -> Unit) {
    // action runs synchronously before navigation, so if it throws, backTo is never called.
    action.invoke()
    this.backTo(screen)
}

/**
 * Same order as above: action runs first, then exit.
 */
fun ru.terrakok.cicerone.Router.performActionAndExit(action: () -> Unit) {
    action.invoke()
    this.exit()
}

fun ru.terrakok.cicerone.Router.performActionAndNavigateTo(screen: ru.terrakok.cicerone.android.support.SupportAppScreen, action: () -> Unit) {
    action.invoke()
    this.navigateTo(screen)
}

/**
 * applyDimension multiplies by the display density, and toInt truncates. For example, 32 dp at
 * density 2.625 gives 84.0 and then 84, and 10 dp at 1.33 gives 13.3 and then 13.
 */
fun Resources.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    ).toInt()
}

/**
 * Divides by the system display density rather than this receiver's metrics; for example, 84 px at
 * 2.625 gives 32.0.
 */
fun Resources.pxToDp(px: Int): Float {
    return px / Resources.getSystem().displayMetrics.density
}

/**
 * True only for PERMISSION_GRANTED.
 */
fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Only an HttpException with an error body yields a result: the body is read as ErrorNetworkModel
 * JSON and mapped to HiveApiException(code, message). Any other throwable, a missing body or a
 * parse failure gives null.
 */
fun Throwable.getHiveException(): HiveApiException? {
    return try {
        if (this is HttpException) {
            this.response()?.errorBody()?.let { errorBody ->
                Gson().getAdapter(ErrorNetworkModel::class.java).read(JsonReader(StringReader(errorBody.string()))).let {
                    HiveApiException(it.code, it.message)
                }
            }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

fun BigDecimal.getStringFromHundredthPart(): String {
    // remainder keeps the sign, movePointRight shifts to hundredths, and toInt truncates further
    // digits. For example, 12.345 gives 0.345, then 34, then "34"; 3.05 gives 5, then "05"; and
    // -2.07 gives -7, then 7, then "07".
    var hundredthValue = this.remainder(BigDecimal.ONE).movePointRight(2).toInt()
    if (hundredthValue < 0) hundredthValue *= -1
    return if (abs(hundredthValue) < 10) "0$hundredthValue" else hundredthValue.toString()
}

/**
 * Parses an ISO local date-time and returns the day, month name and HH:mm. For example, day 5,
 * month 3 at 14:30 gives "5 name, 14:30", where name is the string at monthNameIds[2], since
 * monthOfYear runs 1 to 12. A null context leaves the month blank, and any parse or lookup failure
 * returns an empty string.
 */
fun String.localDateTimeToDayAndMonthWithTime(context: Context?): String =
    try {
        val dateTime = LocalDateTime.parse(this)
        val timeString = SimpleDateFormat("HH:mm").format(dateTime.toDate())
        val monthString = context?.let { it.getString(MonthNames.monthNameIds[dateTime.monthOfYear - 1]) } ?: ""
        "${dateTime.dayOfMonth} $monthString, $timeString"
    } catch (t: Throwable) {
        ""
    }

/**
 * Formats minutes since midnight as HH:mm; negative values count back from midnight.
 */
fun formatMinutesAsTime(minutes: Long): String {
    // On the non-negative path, 1505 gives 25 % 24 = 1 hour and 25 minutes, so "01:25"; a value of
    // a day or more wraps around.
    var hours = minutes / 60 % 24
    var mins  = minutes % 60

    // Negative input is shifted forward by one day: -90 becomes 1350, which is 22 hours 30
    // minutes, so "22:30".
    if (minutes < 0) {
        val total = minutes + 24 * 60
        hours = (total / 60) % 24
        mins  = total % 60
    }

    // Pads single digits to two, for example 7 becomes "07".
    val hh = if (hours < 10) "0$hours" else "$hours"
    val mm = if (mins  < 10) "0$mins" else "$mins"

    return "$hh:$mm"
}

/**
 * Requires the same year, month, day and hour. After that, the result is false only when this
 * minute runs more than 5 past the other's. For example, minute 12 against 06 gives 6 and false,
 * while 06 against 12 gives -6 and true.
 */
fun LocalDateTime.isCloseToEquals(otherLocalDateTime: LocalDateTime): Boolean =
    when {
        this.year != otherLocalDateTime.year -> false
        this.monthOfYear != otherLocalDateTime.monthOfYear -> false
        this.dayOfMonth != otherLocalDateTime.dayOfMonth -> false
        this.hourOfDay != otherLocalDateTime.hourOfDay -> false
        this.minuteOfHour - otherLocalDateTime.minuteOfHour > 5 -> false
        else -> true
    }

/**
 * Checks only the throwable itself, so a ConnectException wrapped as the cause of another
 * exception returns false.
 */
fun Throwable.isConnectionError(): Boolean =
    this is ConnectException ||
    this is UnknownHostException

/**
 * Replaces any existing click listener. Each click goes through ClickDebouncer, and action
 * receives this view.
 */
fun View.setOnDebounceClickListener(action: (view: View) -> Unit) {
    setOnClickListener(
        DebounceClickListener(
            this,
            action
        )
    )
}

/**
 * This and the following one-liners are aliases that delegate to the functions above.
 */
fun View.makeVisible() = show()

fun Fragment.showToast(text: String) = toast(text)

fun Fragment.showToast(textRes: Int) = toast(textRes)

inline fun EditText.setAfterTextChanged(crossinline action: (String) -> Unit) = afterTextChanged(action)

fun View.hideSoftKeyboard() = hideKeyboard()
