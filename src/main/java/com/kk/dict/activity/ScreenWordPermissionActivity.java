/*
 * Asks the user for screen-capture permission through MediaProjectionManager and, if granted,
 * starts the capture service with the result code and data; the activity finishes on any answer.
 * onCreate launches the request, using a default-display config on API 34 and later, and
 * onActivityResult receives the answer. On API 26 only, a translucent or floating window may not
 * hold a fixed orientation, so onCreate clears the orientation in the activity's info by
 * reflection before super.onCreate, and setRequestedOrientation drops requests in that case.
 * isTranslucentWindow reads the window theme attributes by reflection for both checks.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.kk.dict.service.ScreenWordCaptureService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScreenWordPermissionActivity extends FragmentActivity {
    private MediaProjectionManager projectionManager;
    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the
     * screen-capture answer.
     */
    private final int requestCode = 0x64;

    /**
     * Sets the private mActivityInfo orientation to unspecified; if the field cannot be reached it
     * returns false and the orientation stays as declared.
     */
    private boolean disableFixedOrientation() {
        try {
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);
            ActivityInfo info = (ActivityInfo) activityInfoField.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resolves the platform's internal Window attribute array and asks
     * ActivityInfo.isTranslucentOrFloating about this theme; any reflection failure yields false.
     */
    private boolean isTranslucentWindow() {

        boolean translucent = false;
        TypedArray typedArray = null;
        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleable.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            typedArray = this.obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloating.setAccessible(true);
            translucent = (Boolean) isTranslucentOrFloating.invoke(null, typedArray);
            isTranslucentOrFloating.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Still null if the failure happened before obtainStyledAttributes.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        return translucent;
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The same API 26 translucent case as in onCreate, where the request is ignored instead of
        // reaching the platform.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private void startCaptureService(int resultCode, Intent data) {
        Intent service = new Intent(this, ScreenWordCaptureService.class);
        service.putExtra("param_result_code", resultCode);
        service.putExtra("param_result_data", data);
        // False tells the service to use this projection grant rather than a marked rectangle.
        service.putExtra("param_result_has_rect", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            startCaptureService(resultCode, data);
        }
        // Runs whether permission was granted or denied and whatever the request code, so this
        // activity never stays on screen.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentWindow()) {
                // Must run before super.onCreate, because on API 26 the platform checks the
                // orientation of translucent activities there.
                disableFixedOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Without the system service no request can be made, so the activity just closes.
        if (projectionManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                MediaProjectionConfig mediaProjectionConfig = MediaProjectionConfig.createConfigForDefaultDisplay();
                Intent permissionIntent = projectionManager.createScreenCaptureIntent(mediaProjectionConfig);
                startActivityForResult(permissionIntent, requestCode);
            } else {
                Intent permissionIntent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(permissionIntent, requestCode);
            }
        } else {
            finish();
        }
    }
}
