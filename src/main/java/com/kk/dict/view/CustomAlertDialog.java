/*
 * Wraps a Dialog using the alert_dialog layout: one message and up to two buttons. Setters only
 * store values. show() looks up the views, applies the stored text, color and visibility, and
 * attaches listeners, so setters called after show take effect only on the next show. Most setters
 * are aliases that forward to a few core setters. A button without its own listener simply
 * dismisses the dialog.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.TypefaceUtils;

public class CustomAlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
	private Dialog dialog;
	private Context context;
	/**
	 * Despite the name, this holds the message body shown in text_content, not the window title.
	 */
	private String title;
	private String cancelText;
	private String okText;
	private boolean showCancel = true;
	private boolean showOk = true;
	/**
	 * 0 means keep the layout's color, so a fully transparent color cannot be chosen.
	 */
	private int textColor;

	private View.OnClickListener cancelListener;
	private View.OnClickListener okListener;
	private DialogInterface.OnCancelListener dismissListener;
	private TextView contentView;
	private ImageView splitLine;
	private Button cancelButton;
	private Button okButton;

	public CustomAlertDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog);
		this.context = context;
	}

	/**
	 * Titled variant: windowTitle becomes the window title, separate from the message stored in
	 * title.
	 */
	public CustomAlertDialog(Context context, String windowTitle) {
		dialog = new Dialog(context, R.style.Dialog_With_Title);
		dialog.setTitle(windowTitle);
		dialog.setContentView(R.layout.alert_dialog);
		this.context = context;
	}

	/**
	 * The string is resolved at call time, so the context must be usable then.
	 */
	public void setTitleRes(int resId) {
		title = context.getResources().getString(resId);
	}

	public void setTextColor(int argb) {
		textColor = argb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancelTextRes(int resId) {
		cancelText = context.getResources().getString(resId);
	}

	public void setCancelText(String cancel) {
		cancelText = cancel;
	}

	public void setOkTextRes(int resId) {
		okText = context.getResources().getString(resId);
	}

	public void setOkText(String ok) {
		okText = ok;
	}

	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}

	public void setShowOk(boolean showOk) {
		this.showOk = showOk;
	}

	public void setCancelListener(View.OnClickListener l) {
		cancelListener = l;
	}

	public void setOkListener(View.OnClickListener l) {
		okListener = l;
	}

	public void setDismissListener(DialogInterface.OnCancelListener l) {
		dismissListener = l;
	}

	// The screens also call the setters above by the names of the confirm dialog's setters.

	public void setMessage(int resId) {
		setTitleRes(resId);
	}

	public void setMessage(String message) {
		setTitle(message);
	}

	public void setMessageRes(int resId) {
		setTitleRes(resId);
	}

	public void setMessageColor(int argb) {
		setTextColor(argb);
	}

	public void setOkText(int resId) {
		setOkTextRes(resId);
	}

	public void setPositiveText(int resId) {
		setOkTextRes(resId);
	}

	public void setPositiveButtonText(int resId) {
		setOkTextRes(resId);
	}

	public void setConfirmText(int resId) {
		setOkTextRes(resId);
	}

	public void setCancelText(int resId) {
		setCancelTextRes(resId);
	}

	public void setNegativeText(int resId) {
		setCancelTextRes(resId);
	}

	public void setNegativeButtonText(int resId) {
		setCancelTextRes(resId);
	}

	public void setPositiveListener(View.OnClickListener l) {
		setOkListener(l);
	}

	public void setPositiveClickListener(View.OnClickListener l) {
		setOkListener(l);
	}

	public void setConfirmListener(View.OnClickListener l) {
		setOkListener(l);
	}

	public void setOkClickListener(View.OnClickListener l) {
		setOkListener(l);
	}

	public void setNegativeListener(View.OnClickListener l) {
		setCancelListener(l);
	}

	public void setNegativeClickListener(View.OnClickListener l) {
		setCancelListener(l);
	}

	/**
	 * Overload picked by argument type: an OnCancelListener sets the back-key/outside-touch
	 * callback, while a View.OnClickListener sets the cancel button.
	 */
	public void setCancelListener(DialogInterface.OnCancelListener l) {
		setDismissListener(l);
	}

	/**
	 * false keeps the back key and outside touches from closing the dialog.
	 */
	public void setDialogCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}

	public void showDialog() {
		show();
	}

	public void dismissDialog() {
		dismiss();
	}

	public void show() {
		contentView = dialog.findViewById(R.id.text_content);
		splitLine = dialog.findViewById(R.id.image_split_line);
		cancelButton = dialog.findViewById(R.id.button_cancel);
		okButton = dialog.findViewById(R.id.button_ok);

		contentView.setText(title);
		// The split line is reset on each show and hidden if either button is hidden, so it
		// appears only between two buttons.
		splitLine.setVisibility(View.VISIBLE);
		if (0 != textColor) {
			contentView.setTextColor(textColor);
		}
		if (showCancel) {
			// A cancel text that was never set leaves the button blank.
			cancelButton.setText(cancelText);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			splitLine.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		if (showOk) {
			okButton.setText(okText);
			okButton.setVisibility(View.VISIBLE);
		} else {
			splitLine.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		}

		TypefaceUtils.applyTypeface(context, contentView, cancelButton, okButton);

		// Listeners are attached even to hidden buttons; onClick tells them apart by identity.
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Fires on back-key or outside-touch cancel, not on dismiss(), and forwards to
		// dismissListener.
		dialog.setOnCancelListener(this);

		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (dismissListener != null) {
			dismissListener.onCancel(dialog);
		}
	}

	@Override
	public void onClick(View v) {
		// Compares against the buttons found in show, so clicks only route after show has run.
		if (v.equals(cancelButton)) {
			if (cancelListener != null) {
				cancelListener.onClick(v);
			} else {
				dismiss();
			}
		} else if (v.equals(okButton)) {
			if (okListener != null) {
				okListener.onClick(v);
			} else {
				dismiss();
			}
		}
	}
}
