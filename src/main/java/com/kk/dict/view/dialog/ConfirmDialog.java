/*
 * The two buttons share one click handler, which picks the positive or negative listener by the
 * button that was clicked. Listeners live in fields read at click time, so they can be set or
 * replaced before or after show. The title view is hidden whenever its text is null or empty, both
 * at construction and through setTitleRes.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Message dialog with an optional title, a negative and a positive button. Every screen imports it
 * from here (some once named it com.kk.dict.view.ConfirmDialog); the screens call the
 * same setters under several names, so each name below forwards to one of a few plain setters.
 * A button with a listener leaves closing to that listener; a button without one closes the
 * dialog. The back key and an outside touch cancel it and reach the OnCancelListener.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	private View.OnClickListener negativeListener;
	private View.OnClickListener positiveListener;

	public ConfirmDialog(Context context) {
		// With a null title the title view starts GONE.
		this(context, null);
	}

	public ConfirmDialog(Context context, String title) {
		// The window feature is requested before setContentView, because Android rejects feature
		// requests made after content is set.
		super(context, R.style.dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_dialog);
		titleView = findViewById(R.id.confirm_dialog_title);
		messageView = findViewById(R.id.confirm_dialog_message);
		negativeButton = findViewById(R.id.confirm_dialog_negative);
		positiveButton = findViewById(R.id.confirm_dialog_positive);
		// Both buttons go through this dialog's onClick, which lets the per-button listeners
		// change at any time.
		negativeButton.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		setTitleText(title);
	}

	private void setTitleText(CharSequence title) {
		titleView.setText(title);
		// TextUtils.isEmpty treats null and "" the same way, so either one hides the title.
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the positive button counts as negative; only the two buttons are
		// registered with this handler.
		View.OnClickListener listener = v == positiveButton ? positiveListener : negativeListener;
		if (listener != null) {
			// The listener receives the button, not the dialog, and must dismiss the dialog itself
			// if it should close.
			listener.onClick(v);
		} else {
			dismiss();
		}
	}

	// Title and message.

	public void setTitleRes(int resId) {
		// The resource is resolved to a string first, so the empty check in setTitleText also
		// applies to resource titles.
		setTitleText(getContext().getString(resId));
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setMessageRes(int resId) {
		setMessage(resId);
	}

	public void setContentRes(int resId) {
		setMessage(resId);
	}

	public void setMessageText(CharSequence message) {
		setMessage(message);
	}

	// Positive button.

	public void setPositiveText(int resId) {
		positiveButton.setText(resId);
	}

	public void setPositiveTextRes(int resId) {
		setPositiveText(resId);
	}

	public void setPositiveButton(int resId) {
		setPositiveText(resId);
	}

	public void setPositiveButtonText(int resId) {
		setPositiveText(resId);
	}

	public void setConfirmText(int resId) {
		setPositiveText(resId);
	}

	public void setConfirmTextRes(int resId) {
		setPositiveText(resId);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		positiveListener = listener;
	}

	public void setPositiveClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setPositiveButtonListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setOnPositiveClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setConfirmClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	public void setOnConfirmClickListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}

	// Negative button.

	public void setNegativeText(int resId) {
		negativeButton.setText(resId);
	}

	public void setNegativeTextRes(int resId) {
		setNegativeText(resId);
	}

	public void setNegativeButton(int resId) {
		setNegativeText(resId);
	}

	public void setNegativeButtonText(int resId) {
		setNegativeText(resId);
	}

	public void setCancelText(int resId) {
		setNegativeText(resId);
	}

	public void setNegativeListener(View.OnClickListener listener) {
		negativeListener = listener;
	}

	public void setNegativeClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setNegativeButtonListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setOnNegativeClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	/**
	 * Shows or hides the negative button, leaving the positive one alone.
	 */
	public void setNegativeButtonVisible(boolean visible) {
		negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setShowCancelButton(boolean show) {
		setNegativeButtonVisible(show);
	}

	/**
	 * true hides the negative button and false shows it again.
	 */
	public void setSingleButton(boolean single) {
		setNegativeButtonVisible(!single);
	}

	// Cancelling by the back key or an outside touch.

	public void setCancelListener(DialogInterface.OnCancelListener listener) {
		// This overload takes an OnCancelListener and differs from the click-listener
		// setCancelListener only by parameter type, so a bare null argument needs a cast to
		// compile.
		setOnCancelListener(listener);
	}

	/**
	 * With false, neither the back key nor an outside touch cancels the dialog, so the
	 * OnCancelListener is not reached that way.
	 */
	public void setCancelableFlag(boolean flag) {
		setCancelable(flag);
	}

	public void setCancelOnTouchOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
	}

	// Showing and closing.

	public void showDialog() {
		show();
	}

	public void display() {
		show();
	}

	/**
	 * A plain dismiss, like closeDialog and dismissDialog; dismissing does not call the
	 * OnCancelListener.
	 */
	public void close() {
		dismiss();
	}

	public void closeDialog() {
		dismiss();
	}

	public void dismissDialog() {
		dismiss();
	}
}
