/*
 * Lets the user drag out a screen region over a transparent status bar and hands that region to
 * the capture service. MarkSizeView reports the start, confirmation or cancel of a mark. Starting
 * hides the hint and close views, and cancelling shows them again. Confirming starts the service
 * with the rectangle for members only, or shows a member-required toast for others. After a
 * confirm the mark is cleared, the view disabled, an event logged and the activity finished, so
 * each visit handles at most one capture.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.service.ScreenWordCaptureService;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.view.MarkSizeView;

import com.kk.dict.stats.StatsAgent;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenWordCaptureActivity extends BaseActivity {

    private MarkSizeView markSizeView;
    private TextView markTypeView;
    private TextView captureCloseView;
    private TextView captureSettingView;

    /**
     * The rectangle travels with a flag telling the service that a region is attached;
     * ScreenWordPermissionActivity sends the same flag as false.
     */
    private void startCaptureService(Rect rect) {
        Intent service = new Intent(this, ScreenWordCaptureService.class);
        service.putExtra("param_result_has_rect", true);
        service.putExtra("param_result_rect", rect);
        // From API 26 the platform expects a service started this way to be a foreground service,
        // which must then call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_word_capture);

        markTypeView = findViewById(R.id.mark_type);
        captureCloseView = findViewById(R.id.capture_close);
        captureSettingView = findViewById(R.id.capture_setting);

        markSizeView = findViewById(R.id.mark_size);
        markSizeView.setOnClickListener(new MarkSizeView.OnMarkListener() {
            @Override
            public void onMarkStart() {
                markTypeView.setVisibility(View.GONE);
                captureCloseView.setVisibility(View.GONE);
            }

            @Override
            public void onMarkConfirmed(Rect rect) {
                if (MemberInfo.isMember()) {
                    // A copy is passed, so later changes to the rectangle held by the mark view do
                    // not reach the service.
                    startCaptureService(new Rect(rect));
                } else {
                    UIUtil.showLongToast(ScreenWordCaptureActivity.this, R.string.member_privilege_required_screen_capture);
                }
                markSizeView.clearMark();
                // A transparent unmarked area and a disabled view stop further marking while the
                // activity is finishing.
                markSizeView.setUnmarkedColor(getResources().getColor(R.color.transparent));
                markSizeView.setEnabled(false);
                // Logged for members and non-members alike, since it runs after the member check.
                StatsAgent.onEvent(ScreenWordCaptureActivity.this, "screen_capture_confirm_click");
                finish();
            }

            @Override
            public void onCancel() {
                markTypeView.setVisibility(View.VISIBLE);
                captureCloseView.setVisibility(View.VISIBLE);
            }
        });

        captureCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        captureSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent(ScreenWordCaptureActivity.this, SettingActivity.class);
                startActivity(settingIntent);
                // Opening settings also closes the capture overlay.
                finish();
            }
        });
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }
}
