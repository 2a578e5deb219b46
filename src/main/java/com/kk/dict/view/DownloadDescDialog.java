/*
 * Explains the download feature and offers one button that opens the WeChat account guide full
 * screen. The button also reports an analytics event tagged with the app channel, then closes this
 * dialog. Both constructors apply the no-title layout, and the dialog can be cancelled by back key
 * or outside touch.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;

public class DownloadDescDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public DownloadDescDialog(Context context) {
        this(context, R.style.dialog);
    }

    public DownloadDescDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_func_desc);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.btn_subscribe_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The guide is its own Dialog, so dismissing this one afterwards leaves the guide on
        // screen.
        if (v.getId() == R.id.btn_subscribe_wx) {
            new WeixinGuideDialog(context).showFullScreen();
            Analytics.reportEvent(context, "wx_account_report", "wx_account_channel", AppUtils.getChannel(context));
            dismiss();
        }
    }
}
