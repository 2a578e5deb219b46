/*
 * Sets up the app as a hot-patch application delegate: the base context gets MultiDex and the
 * patch installer, then onCreate does light setup at once and defers heavier work. onCreate first
 * records whether this is the main process, and that flag then decides which steps run in the
 * delayed work, push registration and crash-log upload. Global config, logging, analytics and
 * ad-event forwarding run in every process; data, ad config and cookies load only in the main
 * process. About one second later, a main-looper Handler runs startHeavyWork, which refreshes the
 * session, adjusts typeface settings, schedules background work, registers push clients and starts
 * crash reporting.
 */
package com.kk.dict;

import com.elvishew.xlog.XLog;
import com.kk.dict.vip.VipModule;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.multidex.MultiDex;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.kk.dict.feature.FeatureFlags;
import com.kk.dict.data.DataInitializer;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.push.PushClickHandler;
import com.kk.dict.push.PushMessageHandler;
import com.kk.dict.service.WorkJobService;
import com.kk.dict.service.WorkService;
import com.kk.dict.stats.Analytics;
import com.kk.dict.stats.CrashHandler;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.utils.AdConfigUtils;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.lorvalin.ads.core.AdsManager;
import com.lorvalin.ads.core.StatListener;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class DictApplication extends DefaultApplicationLike {
    /**
     * The loader entry class names this delegate; the host Application is kept because every later
     * init step uses it.
     */
    public DictApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillis,
                           Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillis,
                tinkerResultIntent);
        mApplication = application;
    }

    /**
     * Delay in milliseconds, as sendEmptyMessageDelayed expects, before startHeavyWork runs.
     */
    private static final long DELAY_WORK = 1000;
    private Application mApplication;
    /**
     * Set at the start of onCreate; read by onCreate, startHeavyWork, initXiaomiPush and
     * initBugly.
     */
    private boolean mIsMainProcess = false;
    private Handler mUIHandler = null;

    @Override
    public void onCreate() {
        // Computed before super.onCreate and all other steps, so every later branch sees the right
        // value.
        mIsMainProcess = AppUtils.isMainProcess(mApplication);
        super.onCreate();
        // Runs before the modules below so the AppConstants fields are set first; initGlobalConfig
        // itself reads AppConstants.application.
        initGlobalConfig();
        Logger.init(mApplication);
        if (Logger.isDebug()) {
            // The current default handler is passed to CrashHandler, which is installed only in
            // debug mode.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(mApplication, handler));
        }
        Analytics.init(mApplication);
        XLog.init();
        VipModule.INSTANCE.init(mApplication);
        // Secondary processes skip data, ad config and cookie loading.
        if (mIsMainProcess) {
            DataInitializer.init(mApplication);
            AdConfigUtils.init(mApplication);
            CookieManager.loadCookie(mApplication);
        }
        // Both overloads forward ad SDK stat events unchanged to Analytics.
        AdsManager.setStatListener(new StatListener() {
            @Override
            public void onEvent(Context context, String event) {
                Analytics.onEvent(context, event);
            }

            @Override
            public void onEvent(Context context, String event, String key, String value) {
                Analytics.onEvent(context, event, key, value);
            }
        });
        AlibcTradeSDK.asyncInit(mApplication, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {
                // Only failure is recorded, with code and message joined by a colon, e.g. code 5
                // and "err" give "5:err".
                Analytics.onEvent(mApplication, "trade_sdk_init_fail", "trade_code", code + ":" + msg);
            }
        });
        // Called last, so the heavy work is queued once the light setup above has finished.
        initHandler();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex goes in before the patch installer, so classes in secondary dex files can load.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * This delegate is not an Application itself, so registration goes through the host.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
        // Only API 26 and above cancel the scheduled job; the service started by startService on
        // older versions is not stopped here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasScheduled = WorkJobService.JobScheduleHelper.isJobScheduled(mApplication);
            if (hasScheduled) {
                WorkJobService.JobScheduleHelper.cancelJob(mApplication);
            }
        }
    }

    private void initGlobalConfig() {
        AppConstants.application = mApplication;
        AppConstants.applicationLike = this;
        AppConstants.appContext = mApplication;
        if (AppUtils.hasExternalStorage()) {
            String sdcardPath = null;
            try {
                // getExternalFilesDir can return null; the resulting NullPointerException is
                // swallowed and no path is stored.
                sdcardPath = AppConstants.application.getExternalFilesDir(null).getAbsolutePath();
                SettingsProvider.setExternalFilesPath(AppConstants.application, sdcardPath);
            } catch (NullPointerException e) {

            }
        }
    }

    private void initHandler() {
        // The callback ignores msg.what, so any message on this handler runs startHeavyWork;
        // returning true marks it handled.
        mUIHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                startHeavyWork();
                return true;
            }
        });
        mUIHandler.sendEmptyMessageDelayed(100, DELAY_WORK);
    }

    private void startHeavyWork() {
        // Session refresh, typeface check and work scheduling run only in the main process; the
        // push and crash-reporting steps after this block run in every process.
        if (mIsMainProcess) {
            SessionManager.getInstance(mApplication).refresh(false, true);
            checkTypeface();
            initWorkService();
        }
        initUmengPush();
        initXiaomiPush();
        initBugly();
    }

    private void initWorkService() {
        // A SecurityException from scheduling or starting the service is swallowed, so push and
        // crash-reporting init still run.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WorkJobService.JobScheduleHelper.scheduleJob(mApplication);
            } else {
                Intent workIntent = new Intent(mApplication, WorkService.class);
                mApplication.startService(workIntent);
            }
        } catch (SecurityException e) {
        }
    }

    private void initUmengPush() {
        final PushMessageHandler messageHandler = new PushMessageHandler();
        final PushClickHandler clickHandler = new PushClickHandler();
        final PushAgent pushAgent = PushAgent.getInstance(mApplication);
        // The message and click handlers are set whatever the outcome of registration.
        if (pushAgent != null) {
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.i("PushTag", "onSuccess UMengPushToken: " + deviceToken);
                    // Sound and vibration follow the user settings once registration succeeds: 1
                    // when enabled, 2 when not.
                    if (SettingsProvider.isPushSoundEnabled(mApplication)) {
                        pushAgent.setNotificationPlaySound(1);
                    } else {
                        pushAgent.setNotificationPlaySound(2);
                    }
                    if (SettingsProvider.isPushVibrateEnabled(mApplication)) {
                        pushAgent.setNotificationPlayVibrate(1);
                    } else {
                        pushAgent.setNotificationPlayVibrate(2);
                    }
                }

                @Override
                public void onFailure(String errCode, String errDesc) {
                    Log.i("PushTag", "onFailure: " + errCode + ", " + errDesc);
                }
            });
            pushAgent.setMessageHandler(messageHandler);
            pushAgent.setNotificationClickHandler(clickHandler);
            if (Logger.isDebug()) {
                Log.d("DictApplication", pushAgent.getRegistrationId() + ":" + Build.VERSION.SDK_INT);
            }
        }
    }

    private void initXiaomiPush() {
        // Outside the main process nothing happens; in it, the client is unregistered whenever the
        // device check or the push setting fails.
        if (mIsMainProcess) {
            if (AppUtils.isXiaomiDevice() && SettingsProvider.isPushEnabled(mApplication)) {
                MiPushClient.registerPush(mApplication, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            } else {
                MiPushClient.unregisterPush(mApplication);
            }
        }
    }

    private void checkTypeface() {
        // doSetting runs when the flag is absent or disabled; only a present, enabled flag leaves
        // the typeface settings unchanged.
        if (!FeatureFlags.contains("typeface_kkdict")) {
            doSetting();
            return;
        }
        if (FeatureFlags.isDisabled("typeface_kkdict")) {
            doSetting();
        }
    }

    private void doSetting() {
        // Typeface is turned off, and play style 3 is moved to 2; other play styles are left as
        // they are.
        SettingsProvider.setTypefaceEnabled(mApplication, false);
        int playStyle = SettingsProvider.getPlayStyle(mApplication);
        if (playStyle == 3) {
            SettingsProvider.setPlayStyle(mApplication, 2);
        }
    }

    private void initBugly() {
        try {
            String channel = AppUtils.getChannel(mApplication);
            BuglyStrategy strategy = new BuglyStrategy();
            strategy.setAppChannel(channel);
            // Only the main process uploads logs; any exception during setup is swallowed.
            strategy.setBuglyLogUpload(mIsMainProcess);
            Bugly.init(mApplication, "YOUR_BUGLY_APP_ID", Logger.isDebug(), strategy);
        } catch (Exception e) {
        }
    }
}
