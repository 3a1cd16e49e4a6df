/*
 * Wraps an inflated text field with a small label above it and a clear button, configured from
 * styled attributes. Focus changes and clear-button taps both pass through the companion functions
 * into updateFloatingLabel. For an empty field, that function fades the label in and hides the
 * hint when focus arrives, and does the reverse when focus leaves. The two fade animations are
 * built once and reused on every change.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.gartebex.ResourceIds
import com.gartebex.util.hide
import com.gartebex.util.setOnDebounceClickListener
import com.gartebex.util.setVisible
import com.gartebex.util.show
import ge.luckycab.client.R

class EditTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val animationListener = EditTextLayoutAnimationListener()
    /**
     * Loaded once per layout. updateFloatingLabel starts the same instance on the label for one
     * focus direction and on the field for the other.
     */
    private val fadeInAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.fadein).apply {
            setAnimationListener(animationListener)
        }
    private val fadeOutAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.fadeout).apply {
            setAnimationListener(animationListener)
        }
    private val text: String by lazy { findViewById<TextInputEditText>(R.id.customEditText).text.toString() }

    companion object {
        /**
         * Takes the layout explicitly so the focus listener set in init can reach the private
         * updateFloatingLabel.
         */
        fun onFocusChanged(layout: EditTextLayout, view: View, hasFocus: Boolean) {
            layout.updateFloatingLabel(view, hasFocus)
        }

        fun clearInput(layout: EditTextLayout) {
            val editTextView = layout.findViewById<TextInputEditText>(R.id.customEditText)
            editTextView.text?.clear()
            // A focused field needs no update, because the label and clear button were shown when
            // focus arrived. An unfocused field is now empty, so this call hides them and restores
            // the hint colour.
            if (!editTextView.hasFocus()) {
                // update floating label and clear button
                layout.updateFloatingLabel(editTextView, false)
            }
        }
    }

    init {
        FrameLayout.inflate(context, R.layout.view_custom_edittext, this)

        // Attribute indices follow ResourceIds.THEME_ATTRS: 3 is the label text, 0 the hint, 2 the
        // input type and 1 the maximum length.
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.THEME_ATTRS)
        findViewById<TextView>(R.id.customEditTextFlatLabelTextView).text = typedArray.getText(3)
        findViewById<TextInputEditText>(R.id.customEditText).apply {
            hint = typedArray.getText(0)
            // Zero means the attribute was absent, so the input type from the inflated layout is
            // kept.
            typedArray.getInt(2, 0).let { if (it != 0) inputType = it }
            // Replaces every existing filter with one length cap, which is 250 characters when the
            // attribute is missing.
            filters = arrayOf(InputFilter.LengthFilter(typedArray.getInt(1, 250)))
        }
        // Recycled only after every value above has been read, since a recycled array must not be
        // read again.
        typedArray.recycle()

        findViewById<TextInputEditText>(R.id.customEditText)
            .setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                EditTextLayout.onFocusChanged(
                    this,
                    view,
                    hasFocus
                )
            }
        findViewById<Button>(R.id.customEditTextClearButton)
            .setOnDebounceClickListener {
                clearInput(this)
            }
    }

    private fun updateFloatingLabel(view: View, hasFocus: Boolean) {
        // Runs only for an empty field. With text present, the label and clear button keep their
        // current state whatever the focus, so a filled field keeps its label after losing focus.
        if (findViewById<TextInputEditText>(R.id.customEditText).text?.isEmpty() == true) {
            findViewById<TextView>(R.id.customEditTextFlatLabelTextView).also { textView ->
                textView.startAnimation(if (hasFocus) fadeInAnimation else fadeOutAnimation)
                if (hasFocus) {
                    textView.show()
                } else {
                    textView.hide(withDelay = false)
                }
            }
            findViewById<Button>(R.id.customEditTextClearButton)
                .setVisible(hasFocus)
            // The view must be an EditText or this cast throws; both callers pass the
            // customEditText field.
            val editText = view as EditText
            // Transparent while focused, so the hint vanishes as the label appears; set back to
            // text_sec_time when focus leaves.
            editText.setHintTextColor(
                ContextCompat.getColor(
                    editText.context,
                    if (hasFocus) R.color.colorTransparent else R.color.text_sec_time
                )
            )
            // Fades the field the opposite way to the label: out on focus, in on blur.
            editText.startAnimation(if (hasFocus) fadeOutAnimation else fadeInAnimation)
        }
    }
}
