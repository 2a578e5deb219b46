/*
 * Shows a small animated entrance over other apps after text is copied, or opens
 * FloatingSearchActivity straight away when direct search mode is set. onCreate builds the view
 * and window parameters once. When direct mode is off, it also adds the view at once and schedules
 * its removal, followed by stopSelf, five seconds later. Each start request carries the copied
 * text in the "clipboardvalue" extra. That text is kept in clipboardValue and passed on to the
 * search activity by the timeout-free click path or the direct path. entranceShown records whether
 * the view is attached, so it is not added twice.
 */
package com.kk.dict.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kk.dict.R;
import com.kk.dict.activity.FloatingSearchActivity;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;

public class FloatingWindowService extends Service {
    private static final String TAG = "FloatingWindowService";

    /**
     * Static, so every instance shares them; each onCreate reassigns them.
     */
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private View entranceView;
    private String clipboardValue;
    private static final int DISPLAY_DURATION_SECONDS = 5;
    /**
     * Set whenever the view is added and cleared when the click or the timeout removes it. onStart
     * checks it because adding a view that is already attached fails.
     */
    private boolean entranceShown = false;

    @Override
    public IBinder onBind(Intent intent) {
            return null;
    }

    @Override public void onCreate() {
        super.onCreate();
        setupEntranceView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // onStart runs after onCreate. On the first non-direct start, the view was already added
        // in setupEntranceView, so this only stores the text and attaches the listener.
        if (intent != null) {
            clipboardValue = intent.getStringExtra("clipboardvalue");

            if (SettingsProvider.isDirectSearchMode(this)) {
                /* 已经设置时直接跳转到搜索界面 */
                launchSearchActivity();
                // In direct mode the view is never added here, and the service ends right after
                // handing the text to the activity.
                stopSelf();
            } else {
                /* 未设置时显示剪贴板搜索提示悬浮窗 */
                if (!entranceShown) {
                    windowManager.addView(entranceView, layoutParams);
                    entranceShown = true;
                }
                // Reattached on every start. The listener reads clipboardValue when clicked, so
                // the most recent copied text is the one searched.
                setEntranceClickListener(entranceView);
            }
        }
    }

    private void setupEntranceView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        entranceView = inflater.inflate(R.layout.floating_entrance, null);

        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // API 26 and above require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                layoutParams.type= WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else
            layoutParams.type= WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so focus, the keyboard and touches outside the
        // entrance stay with the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // The entrance sits at the right edge, one third of the display height down. For example,
        // a 1920 px tall display gives y = 640.
        int y= Math.round(windowManager.getDefaultDisplay().getHeight() / 3);

        layoutParams.gravity= Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = 0;
        layoutParams.y = y;

        /* 获取AnimationDrawable对象 */
        ImageView imageView = entranceView.findViewById(R.id.floating_entrance_anim);

        // The cast requires the layout's image to be an AnimationDrawable; the animation runs from
        // creation.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        // No intent has arrived yet at this point, so clipboardValue is still null until onStart
        // fills it.
        if (!SettingsProvider.isDirectSearchMode(this)) {
            /* 未设置时显示剪贴板搜索提示悬浮窗 */
            windowManager.addView(entranceView, layoutParams);
            entranceShown = true;
            /* 5秒后自动消失 */
            entranceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The click may already have removed the view; that failure is swallowed
                        // so stopSelf still runs.
                        windowManager.removeView(entranceView);
                        entranceShown = false;
                    } catch (Exception ignored) {
                    }

                    stopSelf();
                }
            }, DISPLAY_DURATION_SECONDS * 1000);

            Analytics.logEvent(this, "floating_icon_resume");
        }
    }

    private void setEntranceClickListener(View entranceView) {
        entranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(FloatingWindowService.this, "floating_icon_click");
                // The listener clears the flag, launches the search and stops the service. If the
                // timer fires later, its removeView ends in the catch.
                windowManager.removeView(entranceView);
                entranceShown = false;
                launchSearchActivity();
                stopSelf();
            }
        });
    }

    private void launchSearchActivity() {
        Intent searchIntent = new Intent(this, FloatingSearchActivity.class);
        searchIntent.putExtra("params_key", clipboardValue);
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(searchIntent);
    }
}
