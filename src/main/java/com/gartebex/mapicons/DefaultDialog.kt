package com.gartebex.mapicons

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

import ge.luckycab.client.R

import com.gartebex.util.hide

@Suppress("unused")
object DefaultDialog {

    // вью, проинфлейченная из layoutRes при последнем create()
    var currentView: View? = null

    /**
     * Every field is optional; create() may be called repeatedly, and each call inflates a fresh
     * view and builds a new dialog.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveAction: ((AlertDialog) -> Unit)? = null
        private var negativeAction: ((AlertDialog) -> Unit)? = null
        @LayoutRes
        private var layoutRes: Int? = null
        private var dismissOnClick = true

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * AlertDialog не нужно явно скрывать
         * AlertDialog.dismiss(), это сделается автоматически*/
        fun setPositiveText(title: String): Builder {
            positiveText = title
            return this
        }

        /**
         * @param action AlertDialog не нужно явно скрывать
         * AlertDialog.dismiss(), это сделается автоматически*/
        fun setPositiveAction(action: (dialogInterface: AlertDialog) -> Unit): Builder {
            this.positiveAction = action
            return this
        }

        /**
         * AlertDialog не нужно явно скрывать
         * AlertDialog.dismiss(), это сделается автоматически
         * если текст не задан, кнопка скрывается*/
        fun setNegativeText(title: String): Builder {
            negativeText = title
            return this
        }

        /**
         * @param action AlertDialog не нужно явно скрывать
         * AlertDialog.dismiss(), это сделается автоматически*/
        fun setNegativeAction(action: (dialogInterface: AlertDialog) -> Unit): Builder {
            this.negativeAction = action
            return this
        }

        fun setLayoutRes(@LayoutRes layoutRes: Int): Builder {
            this.layoutRes = layoutRes
            return this
        }

        /** Собирает диалог; элементы без заданного текста скрываются. */
        fun create(): AlertDialog {
            val viewGroup = View.inflate(context, R.layout.dialog_default_builder, null)
            val builder = AlertDialog.Builder(viewGroup.context);
            // The dialog is created before the listeners are wired so the click lambdas can
            // capture and dismiss it.
            val dialog = builder.setView(viewGroup).create()
            // The window background is made transparent so that only the inflated layout's own
            // background shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            if (title != null) {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderTitle).text = title
            } else {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderTitle).hide()
            }

            if (message != null) {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).text = message
            } else {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderMessage).hide()
            }

            // A button with no text is hidden even if an action was set, so an action alone never
            // shows a button.
            if (positiveText != null) {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderYes)
                    .apply { text = positiveText }
                    .setOnClickListener { view ->
                        positiveAction?.invoke(dialog)
                        // dismissOnClick is never changed from true in this builder, so every
                        // button click closes the dialog after its action runs.
                        if (dismissOnClick) dialog.dismiss()
                    }
            } else {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderYes).hide()
            }

            if (layoutRes != null) {
                // The layout is attached into the container, and the returned view is stored in
                // the shared currentView field; a later create() with a layout overwrites it, and
                // one without a layout leaves the old view in place.
                currentView = LayoutInflater.from(viewGroup.context).inflate(
                    layoutRes!!,
                    viewGroup.findViewById<FrameLayout>(R.id.dialogDefaultBuilderViewContainer),
                    true
                )
            }

            if (negativeText != null) {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderNo)
                    .apply { text = negativeText }
                    .setOnClickListener { view ->
                        negativeAction?.invoke(dialog)
                        if (dismissOnClick) dialog.dismiss()
                    }
            } else {
                viewGroup.findViewById<TextView>(R.id.dialogDefaultBuilderNo).hide()
            }
            return dialog
        }

    }

}
