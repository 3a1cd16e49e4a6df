// Stand-in for the input-mask library's MaskedTextChangedListener: re-formats the typed digits by a mask such as "[000] [00]" ([0]/[9] digit slots, other characters literal).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {
    /** The mask with its slots as '\0' and its literals as themselves. */
    private final String slots;
    private final EditText field;
    private boolean editing;
    private String deleted;
    private int deleteStart;

    public MaskedTextChangedListener(String format, EditText field) {
        this.field = field;
        StringBuilder parsed = new StringBuilder();
        boolean inBrackets = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inBrackets = c == '[';
            } else {
                // Both [0] and [9] become required digit slots, and any other bracketed character
                // becomes a literal. The input-mask library treats [9] as an optional digit and
                // has letter slots such as [A].
                parsed.append(inBrackets && (c == '0' || c == '9') ? '\0' : c);
            }
        }
        slots = parsed.toString();
    }

    /** Places the digits in the slots; a literal is shown only when a digit follows it. */
    private String format(CharSequence digits) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < slots.length() && next < digits.length(); i++) {
            out.append(slots.charAt(i) == '\0' ? digits.charAt(next++) : slots.charAt(i));
        }
        return out.toString();
    }

    private static int countDigits(CharSequence text, int end) {
        int count = 0;
        for (int i = 0; i < end; i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editing) {
            deleted = count > 0 && after == 0 ? s.subSequence(start, start + count).toString() : null;
            deleteStart = start;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
            }
        }
        int caretDigits = countDigits(s, Math.max(0, Math.min(field.getSelectionEnd(), s.length())));
        if (deleted != null && countDigits(deleted, deleted.length()) == 0) {
            // Only a literal was erased: erase the digit in front of it instead.
            int before = countDigits(s, Math.min(deleteStart, s.length()));
            if (before > 0) {
                digits.deleteCharAt(before - 1);
                caretDigits = before - 1;
            }
        }
        deleted = null;
        String formatted = format(digits);
        int caret = 0;
        for (int placed = 0; caret < formatted.length() && placed < caretDigits; caret++) {
            if (slots.charAt(caret) == '\0') {
                placed++;
            }
        }
        editing = true;
        s.replace(0, s.length(), formatted);
        field.setSelection(Math.min(caret, field.length()));
        editing = false;
    }

    /** Gaining focus brings the current text into the mask's form. */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            afterTextChanged(field.getText());
        }
    }
}
