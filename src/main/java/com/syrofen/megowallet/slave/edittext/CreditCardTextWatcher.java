/*
 * Reformats the field after every edit: all non-digits are stripped, a dash goes before each digit
 * whose index is a positive multiple of four, the text is replaced only when it differs, and the
 * listener then gets the final text.
 */
package com.syrofen.megowallet.slave.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a card number in groups of four digits joined by "-" (16 digits show as 19 characters)
 * and hands each new text to a listener.
 */
public class CreditCardTextWatcher implements TextWatcher {

    public interface TextWatcherListener {
        void onTextChanged(EditText editText, String text);
    }

    private final EditText editText;
    private final TextWatcherListener listener;
    /**
     * True while this watcher rewrites the text, so the afterTextChanged call that the rewrite
     * itself triggers returns early instead of recursing.
     */
    private boolean formatting = false;

    public CreditCardTextWatcher(EditText editText, TextWatcherListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For 12345 the dash goes before index 4, giving 1234-5.
            if (i > 0 && i % 4 == 0) {
                grouped.append('-');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
        if (listener != null) {
            listener.onTextChanged(editText, s.toString());
        }
    }
}
