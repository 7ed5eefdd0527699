package com.rg.nomadvpn.db;

import android.widget.EditText;

/**
 * Keeps the text field that a MultiPurposeAdapter of kind 25 works on.
 */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
