/*
 * Loading dialog whose text can be changed through the static setMessage, which writes into
 * whatever instance the static field holds. createDialog always replaces the field and onStart
 * fills it only when it is empty. onStop clears it only if it still points at the dialog being
 * stopped, so stopping an older dialog leaves a newer one reachable.
 */
package com.calvator.milevik.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calvator.milevik.R;

/**
 * 加载中对话框：转圈的进度条和一行文字，内容布局由调用方给出（R.layout.loading_dialog）。
 */
public class LoadingDialog extends Dialog {

	// the dialog made last; setMessage is called on the class, so it writes into this one
	private static LoadingDialog loadingDialog = null;

	private TextView messageView;

	private LoadingDialog(Context context, int layoutId) {
		super(context, R.style.LoadingDialogStyle);
		setContentView(layoutId);
		setCanceledOnTouchOutside(false);
		messageView = (TextView) findViewById(R.id.loading_dialog_message);
	}

	public static LoadingDialog createDialog(Context context, int layoutId) {
		loadingDialog = new LoadingDialog(context, layoutId);
		return loadingDialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (loadingDialog == null) {
			loadingDialog = this;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (loadingDialog == this) {
			loadingDialog = null;
		}
	}

	public static void setMessage(String msg) {
		// Does nothing when no dialog is held, when the layout has no loading_dialog_message view,
		// or when msg is null.
		if (loadingDialog != null && loadingDialog.messageView != null && msg != null) {
			loadingDialog.messageView.setText(msg);
		}
	}
}
