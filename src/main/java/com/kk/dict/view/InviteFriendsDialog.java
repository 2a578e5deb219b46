/*
 * Share-target picker: six text views each map to a SharePlatform, and a tap reports the choice
 * and closes the dialog. Two listener interfaces exist. setOnPlatformSelectedListener wraps the
 * second in the first, so only one listener is held and the last one set wins.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.ShareHelper.SharePlatform;
import com.kk.dict.utils.TypefaceUtils;

public class InviteFriendsDialog implements View.OnClickListener {

    public interface ShareListener {
        void onShareSelected(SharePlatform platform);
    }

    /** The word detail screen's name for the same callback. */
    public interface OnPlatformSelectedListener {
        void onPlatformSelected(SharePlatform platform);
    }

    private Context context;
    private Dialog dialog;
    private TextView weixinCircleView, weixinView, sinaWeiboView, qzoneView, tencentWeiboView, qqView;
    private ShareListener listener;

    /**
     * The dialog always uses R.style.dialog; views are bound and wired once here, so show only
     * displays.
     */
    public InviteFriendsDialog(Context context, int style) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invite_friends_dialog);

        weixinCircleView = dialog.findViewById(R.id.relative_weixin_circle);
        weixinView = dialog.findViewById(R.id.relative_weixin);
        sinaWeiboView = dialog.findViewById(R.id.relative_sina_weibo);
        qzoneView = dialog.findViewById(R.id.relative_qzone);
        tencentWeiboView = dialog.findViewById(R.id.relative_tencent_weibo);
        qqView = dialog.findViewById(R.id.relative_qq);

        TypefaceUtils.applyTypefaceStyle(this.context, weixinCircleView, weixinView, qqView, qzoneView, sinaWeiboView, tencentWeiboView);

        weixinCircleView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        sinaWeiboView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        tencentWeiboView.setOnClickListener(this);
        qqView.setOnClickListener(this);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * The parameter is final so the anonymous ShareListener can capture it; the wrapper replaces
     * any listener set before.
     */
    public void setOnPlatformSelectedListener(final OnPlatformSelectedListener listener) {
        setListener(new ShareListener() {
            @Override
            public void onShareSelected(SharePlatform platform) {
                listener.onPlatformSelected(platform);
            }
        });
    }

    @Override
    public void onClick(View v) {
    	// WEIXIN_CIRCLE is the default, so the tencent weibo view and any unmatched view report
    	// it.
    	SharePlatform platform = SharePlatform.WEIXIN_CIRCLE;
		if (v.equals(weixinCircleView)) {
			platform = SharePlatform.WEIXIN_CIRCLE;
		} else if (v.equals(weixinView)) {
			platform = SharePlatform.WEIXIN;
		} else if (v.equals(sinaWeiboView)) {
			platform = SharePlatform.SINA;
		} else if (v.equals(qzoneView)) {
			platform = SharePlatform.QZONE;
		} else if (v.equals(tencentWeiboView)) {
			// no platform of its own; keeps the default
		} else if (v.equals(qqView)) {
			platform = SharePlatform.QQ;
		}

		// The dialog closes even when no listener is set.
		if (listener != null) {
			listener.onShareSelected(platform);
		}
		dismiss();
    }
}
