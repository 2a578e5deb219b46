package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.databinding.ShareNewsDialogBinding;
import com.kk.dict.utils.ShareHelper.SharePlatform;

/**
 * Offers the share platforms (WeChat moments, WeChat, QQ, QZone, Weibo). A tap hands that
 * platform to the listeners set, then closes the dialog; the screen does the sharing itself.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	/**
	 * The dialog calls onShare; a screen implements it, or onShareClick, its other name.
	 */
	public interface OnShareListener {
		default void onShare(SharePlatform platform) {
			onShareClick(platform);
		}

		default void onShareClick(SharePlatform platform) {
		}
	}

	/**
	 * The shop and news screens' listener: onShare, or its other name onPlatformSelected.
	 */
	public interface OnShopShareListener extends OnShareListener {
		@Override
		default void onShare(SharePlatform platform) {
			onPlatformSelected(platform);
		}

		default void onPlatformSelected(SharePlatform platform) {
		}
	}

	/** The same callback, under the name the word detail screen uses. */
	public interface ShareListener extends OnShareListener {
	}

	public interface OnPlatformSelectedListener {
		void onPlatformSelected(SharePlatform platform);
	}

	private final ShareNewsDialogBinding binding;
	private OnShareListener shareListener;
	private OnPlatformSelectedListener platformListener;

	public ShareDialog(Context context) {
		this(context, 0);
	}

	/**
	 * titleRes names the title line above the platforms; 0 shows none.
	 */
	public ShareDialog(Context context, int titleRes) {
		super(context, R.style.dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = ShareNewsDialogBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		TextView titleView = findViewById(R.id.share_dialog_title);
		CharSequence title = titleRes == 0 ? null : context.getText(titleRes);
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		binding.relativeWeixinCircle.setOnClickListener(this);
		binding.relativeWeixin.setOnClickListener(this);
		binding.relativeQq.setOnClickListener(this);
		binding.relativeQzone.setOnClickListener(this);
		binding.relativeSinaWeibo.setOnClickListener(this);
	}

	public void setOnShareListener(OnShareListener listener) {
		shareListener = listener;
	}

	public void setShareListener(ShareListener listener) {
		shareListener = listener;
	}

	public void setOnPlatformSelectedListener(OnPlatformSelectedListener listener) {
		platformListener = listener;
	}

	public void showDialog() {
		show();
	}

	@Override
	public void onClick(View v) {
		SharePlatform platform;
		if (v == binding.relativeWeixinCircle) {
			platform = SharePlatform.WEIXIN_CIRCLE;
		} else if (v == binding.relativeWeixin) {
			platform = SharePlatform.WEIXIN;
		} else if (v == binding.relativeQq) {
			platform = SharePlatform.QQ;
		} else if (v == binding.relativeQzone) {
			platform = SharePlatform.QZONE;
		} else {
			platform = SharePlatform.SINA;
		}
		if (shareListener != null) {
			shareListener.onShare(platform);
		}
		if (platformListener != null) {
			platformListener.onPlatformSelected(platform);
		}
		dismiss();
	}
}
