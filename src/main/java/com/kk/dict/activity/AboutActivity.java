/*
 * An about screen that shows the app version and opens the user agreement and privacy policy
 * pages, with two hidden diagnostics. Every third tap on the icon copies both push registration
 * ids to the clipboard. A long press on the channel view shows a toast with the channel, the build
 * type, a signature-check label and the build info, and also logs the push ids. The signature
 * check hashes the first signing certificate of the installed package and compares it with a fixed
 * hex digest.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.SignatureUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class AboutActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "AboutActivity";

    private Button backButton;

    private ImageView iconImage;
    /**
     * Counts icon taps for the copy feature below; it only grows and lives as long as this
     * activity instance, so a recreated activity starts again from zero.
     */
    private int clickCount;

    private Button checkUpdateButton;
    private View channelView;
    private TextView userProtocolText;
    private TextView privacyProtocolText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_about);
        backButton = findViewById(R.id.button_back);
        iconImage = findViewById(R.id.image_icon);
        TextView versionText = findViewById(R.id.version_tv_id);
        checkUpdateButton = findViewById(R.id.button_check_update);
        channelView = findViewById(R.id.view_channel);
        userProtocolText = findViewById(R.id.text_user_protocol);
        privacyProtocolText = findViewById(R.id.text_user_privacy_protocol);

        TypefaceUtils.applyTypefaceStyle(this, userProtocolText,
                findViewById(R.id.setting_about_title),
                findViewById(R.id.setting_about_bottom_detail_text),
                findViewById(R.id.setting_about_bottom_detail2_text),
                findViewById(R.id.button_check_update));

        // The version name gets a leading "v", so a version name of 2.1 shows as "v2.1".
        versionText.setText("v"+ AppConstants.getVersionName());
        backButton.setOnClickListener(this);
        checkUpdateButton.setOnClickListener(this);
        channelView.setOnLongClickListener(this);
        userProtocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
        iconImage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "about_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            finish();
        } else if (view.equals(checkUpdateButton)) {
            // Only the no-network case gets a toast here; nothing is shown when a network is
            // available.
            boolean isNetwork = NetworkUtils.isNetworkAvailable(this);
            if (!isNetwork) {
                Toast.makeText(this, R.string.about_without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(userProtocolText)) {
            // 点击用户协议时打开协议内容页，参数10：参见UserProtocolActivity文件
            Intent userProIntent = new Intent(this, UserProtocolActivity.class);
            userProIntent.putExtra("param_url_type", UserProtocolActivity.TYPE_NORMAL);
            startActivity(userProIntent);
        } else if (view.equals(privacyProtocolText)) {
            // 点击隐私政策时打开内容页，参数11：参见UserProtocolActivity文件
            Intent privacyIntent = new Intent(this, UserProtocolActivity.class);
            privacyIntent.putExtra("param_url_type", UserProtocolActivity.TYPE_SECRET);
            startActivity(privacyIntent);
        } else if (view.equals(iconImage)) {
            // 每点击3次复制Push Key
            clickCount++;
            // Fires on the 3rd, 6th, 9th and later multiples of three taps, so a single accidental
            // tap never copies anything.
            if (clickCount % 3 == 0) {
                // Builds two labelled lines, one for each push service's registration id,
                // separated by a newline.
                String text = "UMengPushDeviceToken: " + PushAgent.getInstance(this).getRegistrationId() + "\n"+
                        "XiaomiPushRegId: " + MiPushClient.getRegId(this);
                ((ClipboardManager)getSystemService(CLIPBOARD_SERVICE)).setText(text);
                Toast.makeText(this, "Push Key Copied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.equals(channelView)) {
            // The label is assembled as channel plus a parenthesised build type; for example
            // channel "abc" in a debug build gives "abc(Debug)", and a release build whose
            // signature digest differs gives "abc(Release Piracy)".
            String channel = AppUtils.getChannel(this) + "(";
            if (Logger.isDebug()) {
                channel += "Debug";
            } else {
                channel += "Release";
                // The signature comparison runs only in release builds, so debug builds never get
                // the extra label.
                if (!getSignatureMd5().equals("29456c3896bddb65f3f5ee967caf084d")) {
                    channel += " Piracy";
                }
            }
            channel = channel + ")";

            Toast.makeText(this, channel + AppConstants.getBuildInfo() , Toast.LENGTH_SHORT).show();
            Log.i(TAG, "UMengPushDeviceToken: " + PushAgent.getInstance(this).getRegistrationId());
            Log.i(TAG, "XiaomiPushRegId: " + MiPushClient.getRegId(this));
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Hashes the first signature returned for this package with MD5 as hex; if no signatures come
     * back it returns an empty string, which never matches the fixed digest in onLongClick.
     */
    private String getSignatureMd5() {
        Signature[] signatures = SignatureUtils.getSignatures(this, getPackageName());
        String sign = "";
        if (signatures != null && signatures.length != 0) {
            Signature firstSignature = signatures[0];
            sign = SignatureUtils.md5Hex(firstSignature.toByteArray());
        }
        return sign;
    }
}
