/*
 * Supplies empty beforeTextChanged and afterTextChanged, so subclasses only need to override
 * onTextChanged.
 */
package com.cyvetro.zgtgps.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
