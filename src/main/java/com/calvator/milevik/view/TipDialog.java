/*
 * Builds an alert with a single OK button that closes the dialog and, when the context is an
 * Activity, finishes it.
 */
package com.calvator.milevik.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 出租信息提交后的提示框。
 */
public class TipDialog {

	private Context context;

	public TipDialog(Context context) {
		this.context = context;
	}

	/**
	 * Returns the builder rather than a dialog, so the caller may change it and must still call
	 * create() or show().
	 */
	public AlertDialog.Builder builder() {
		return new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("您的出租信息已提交，我们会尽快安排经纪人与您联系。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The form is done: its screen closes with the result it has set.
						if (context instanceof Activity) {
							((Activity) context).finish();
						}
					}
				});
	}
}
