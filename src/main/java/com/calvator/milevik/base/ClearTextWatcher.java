package com.calvator.milevik.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the clear icon of a BaseEditText as its text changes.
 */
public class ClearTextWatcher implements TextWatcher {
	private final BaseEditText editText;

	public ClearTextWatcher(BaseEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		editText.updateClearIcon();
	}
}
