/*
 * Draws a numeric PIN field as a row of equal boxes, each holding one typed digit, and calls a
 * listener once the PIN is full. Styled attributes set the text colour and size, box background,
 * box count and gap. onMeasure splits the measured width into boxes and stores each box's left
 * edge in charPositions. onDraw uses those positions for both the background bitmaps and the
 * centred digits. Each text change triggers a redraw and a re-measure.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import com.gartebex.ResourceIds
import com.gartebex.util.toBitmap

class PinView constructor(
    context: Context, attrs: AttributeSet
) : EditText(context, attrs) {

    companion object {
        fun getPinCount(pinView: PinView) = pinView.pinCount
        fun getOnPinEnteredListener(pinView: PinView) = pinView.onPinEnteredListener
    }

    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint

    private var textColor: Int = 0
    private var textSize: Float = 14f
    private var pinWidth: Int = 0
    private var pinGap: Int = 0
    private var pinBackground: Drawable? = null
    private var pinCount: Int = 4

    /**
     * Sized for the default count here, then rebuilt in init once pinCount is read, so it holds
     * one slot per box.
     */
    private var charPositions = FloatArray(pinCount)

    /**
     * Called with the whole text whenever a change leaves it exactly pinCount characters long.
     */
    private var onPinEnteredListener: ((pin: String) -> Unit)? = null
    fun setOnPinEnteredListener(onPinEnteredListener: (pin: String) -> Unit) {
        this.onPinEnteredListener = onPinEnteredListener
    }

    init {
        textPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            }

        // Attribute indices follow ResourceIds.CUSTOM_ATTRS: 0 is the colour, 1 the text size, 2
        // the box background, 3 the box count and 4 the gap.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            ResourceIds.CUSTOM_ATTRS,
            0, 0
        )

        try {
            textColor = a.getColor(
                0,
                textColor //Default to current color
            )

            pinBackground = a.getDrawable(2)
            pinCount = a.getInt(3, pinCount)
            // These values are placeholders; onMeasure overwrites each entry with the box's real
            // left edge.
            charPositions = FloatArray(pinCount) { i -> (i).toFloat() }

            // The default of 14 is in dp and converted to pixels, for example 28 px at density 2;
            // a value from the attribute already comes back in pixels.
            textSize = a.getDimension(
                1,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.resources.displayMetrics) //Default to current size
            )

            pinGap =
                a.getDimension(4, pinGap.toFloat()).toInt()
        } finally {
            a.recycle()
        }
        textPaint.color = textColor
        textPaint.textSize = textSize

        isFocusableInTouchMode = true
        isCursorVisible = false
        background = null
        inputType = android.text.InputType.TYPE_CLASS_NUMBER
        // Appends to the existing filters, so typed input stops at pinCount characters.
        filters = filters.plus(InputFilter.LengthFilter(pinCount))

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // do nothing
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Redraws for the new digits; the layout request runs onMeasure again.
                invalidate()
                requestLayout()
                // Fires on each change that leaves exactly pinCount characters, so replacing the
                // text with another full PIN fires again.
                if (text.length == pinCount) onPinEnteredListener?.invoke(text.toString())
            }

            override fun afterTextChanged(editable: Editable?) {
                // do nothing
            }
        })
    }

    /**
     * Chooses one dimension from the parent's constraint and this view's own default size.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)

        return when (specMode) {
            View.MeasureSpec.EXACTLY -> specSize // Must be this size
            View.MeasureSpec.AT_MOST -> Math.min(defaultSize, specSize) // Can't be bigger than...
            else -> defaultSize // At this size
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Rebuilt on every draw at one box's width and the full height. With no background
        // drawable, only the digits are drawn.
        val bitmap: Bitmap? = pinBackground?.toBitmap(pinWidth, height)
        canvas?.let {
            for (i in 0 until pinCount) {
                bitmap?.let {
                    canvas.drawBitmap(bitmap, charPositions[i], 0f, bitmapPaint)
                }
            }
            // Digit i goes into box i and is centred by offsetting the box centre with the glyph's
            // own bounds, so digits of different shapes line up.
            for (i in 0 until text.length) {
                val character = text[i].toString()
                val bounds = Rect()
                textPaint.getTextBounds(character, 0, 1, bounds)
                canvas.drawText(
                    character,
                    charPositions[i] + pinWidth / 2 - bounds.centerX(),
                    height.toFloat() / 2 - bounds.centerY(),
                    textPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default is only the minimum size plus padding, so the width normally comes from the
        // parent's constraint.
        val expectedWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val expectedHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        val measureWidth = measureSize(expectedWidth, widthMeasureSpec)
        val measureHeight = measureSize(expectedHeight, heightMeasureSpec)

        // pinCount must be above zero because it is a divisor here. Example: width 400, gap 16 and
        // four boxes give (400 + 16) / 4 - 16 = 88 px per box, with left edges at 0, 104, 208 and
        // 312, so the last box ends at 400. Integer division drops any remainder.
        pinWidth = (measureWidth + pinGap) / pinCount - pinGap

        charPositions.forEachIndexed { index, _ ->
            charPositions[index] = ((index) * (pinGap + pinWidth)).toFloat()
        }

        setMeasuredDimension(measureWidth, measureHeight)
    }
}
