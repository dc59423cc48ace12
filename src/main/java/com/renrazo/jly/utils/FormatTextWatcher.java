/*
 * Normalises the field after every edit: it strips the spaces, inserts them again at the grouping
 * points and truncates the result, then rewrites the field only when that differs from what it
 * holds.
 */
package com.renrazo.jly.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats what is typed into an EditText while it is typed: a mobile number is grouped 3-4-4
 * with spaces ("138 0013 8000") and cut at maxLength characters. getText gives the digits alone.
 */
public class FormatTextWatcher implements TextWatcher {

    public enum SpaceType {
        mobilePhoneNumberType
    }

    private final EditText editText;
    private final int maxLength;
    private SpaceType spaceType = SpaceType.mobilePhoneNumberType;
    /**
     * True while afterTextChanged rewrites the text, because s.replace fires afterTextChanged
     * again on this same watcher.
     */
    private boolean formatting;

    public FormatTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        // Creating the watcher attaches it, so no separate registration call is needed.
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    /**
     * The typed digits, spaces removed.
     */
    public String getText() {
        return editText.getText().toString().replace(" ", "");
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
        // Only spaces are stripped, so any other character that is typed stays and takes up a
        // digit position.
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For 13800138000 a space goes before indexes 3 and 7, giving 138 0013 8000, which is
            // 13 characters.
            if (spaceType == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // maxLength counts the spaces, so a maxLength of 13 holds a full 11-digit number.
        if (formatted.length() > maxLength) {
            formatted.setLength(maxLength);
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            // The caret always goes to the end, even after an edit in the middle of the number.
            editText.setSelection(s.length());
        }
    }
}
