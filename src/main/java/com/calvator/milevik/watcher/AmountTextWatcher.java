/*
 * Rewrites the field's number in place after every edit. normalize keeps digits and at most one
 * point, drops digits past the allowed decimals, and strips leading zeros. afterTextChanged swaps
 * in that text and moves the cursor to the end, and shows a toast naming the limit and unit when
 * decimals were cut.
 */
package com.calvator.milevik.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.calvator.milevik.utils.ToastUtils;

/**
 * 数值输入框的监听：只保留数字和一个小数点，小数位数不超过decimals，去掉多余的前导0
 */
public class AmountTextWatcher implements TextWatcher {

	private final Context context;
	private final EditText editText;
	private final String unit;
	private final int decimals;

	public AmountTextWatcher(Context context, EditText editText, String unit, int decimals) {
		this.context = context;
		this.editText = editText;
		this.unit = unit;
		this.decimals = decimals;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String amount = normalize(text);
		if (!amount.equals(text)) {
			// Replacing the text calls this watcher again, which then finds nothing to change.
			s.replace(0, s.length(), amount);
			// The toast shows only when the text shrank and more characters follow the first point
			// than decimals allows. For example, with decimals 2, "3.456" triggers it.
			if (amount.length() < text.length() && text.indexOf('.') >= 0
					&& text.length() - text.indexOf('.') - 1 > decimals) {
				ToastUtils.showToast(context, "最多保留" + decimals + "位小数（单位：" + unit + "）");
			}
			editText.setSelection(editText.getText().length());
		}
	}

	private String normalize(String text) {
		StringBuilder digits = new StringBuilder();
		int point = -1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				// point is the index of the point, so digits.length() - point - 1 is the count of
				// decimals already kept. With decimals 2 and "3.456": "3.4" and "3.45" accept
				// digits, then at "3.45" the count is 3 > 2, so '6' is dropped.
				if (point >= 0 && digits.length() - point > decimals) {
					continue;
				}
				digits.append(c);
			} else if (c == '.' && point < 0 && decimals > 0) {
				if (digits.length() == 0) {
					digits.append('0');
				}
				point = digits.length();
				digits.append(c);
			}
		}
		// "007" becomes "7" and "00.5" becomes "0.5".
		while (digits.length() > 1 && digits.charAt(0) == '0' && digits.charAt(1) != '.') {
			digits.deleteCharAt(0);
		}
		return digits.toString();
	}

}
