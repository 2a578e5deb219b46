/*
 * Runs the launch screen: it obtains runtime permissions, then posts MSG_SHOW_SPLASH, which shows
 * either a one-time guide view or the regular splash view with a splash ad. It also starts
 * UpdateThread, which checks the two bundled databases against checksums kept in assets and
 * recopies any that are missing or mismatched. The worker thread never touches views; it posts
 * messages to SplashHandler, which updates whichever view exists on the main thread and sets
 * updateFailed. Ad listener callbacks and the lifecycle flags paused and resumedBefore decide when
 * the ad is closed and the splash view is told its data is ready.
 */
package com.kk.dict.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.common.utils.FileUtils;
import com.kk.dict.R;
import com.kk.dict.data.dict.DictManager;
import com.kk.dict.data.model.DictionaryRegistry;
import com.kk.dict.provider.DictProviderHelper;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.FileChecksum;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.SplashGuildView;
import com.kk.dict.view.SplashView;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.splash.SplashAd;
import com.lorvalin.ads.splash.SplashAdListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own ad listener and as the callback target for both EasyPermissions permission
 * results and rationale results.
 */
public class SplashActivity extends BaseActivity implements SplashAdListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * The same code is passed to every requestPermissions call, and the granted and denied
     * callbacks ignore results that carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x64;
    /**
     * Intent extra read once in onCreate; a non-empty value is passed to whichever splash view
     * startSplashFlow creates.
     */
    public static final String INPUT_SEARCH_KEY = "input_search";

    private TextView skipView;
    private ViewGroup splashContainer;
    private ViewGroup contentContainer;
    private LinearLayout lineSplashContainer;
    private SplashGuildView guildView;
    private SplashView splashView;

    /**
     * Set only on the main thread by the three failure messages and never reset; once true, the
     * back key closes the activity.
     */
    private boolean updateFailed;
    private SplashHandler handler;
    private String distributeKey;
    /**
     * Set in onPause and cleared in onResume, so onAdDismissed can tell whether the activity is in
     * the background.
     */
    private boolean paused;
    /**
     * Cleared in onPause, set in onResume and by a dismissal that arrives while paused;
     * closeAdSplash acts only when it is true.
     */
    private boolean resumedBefore = false;

    /**
     * Delay before showing the splash when permissions are already held; the granted-callback path
     * posts the same message with no delay.
     */
    private static final long SPLASH_DELAY_MS = 300;

    /**
     * Codes 1 to 3 report failures and set updateFailed; 4 and 5 bracket the database copy; 6
     * starts the splash flow.
     */
    private static final int MSG_SDCARD_NOT_FOUND = 1;
    private static final int MSG_SDCARD_FULL = 2;
    private static final int MSG_UPDATE_REBOOT = 3;
    private static final int MSG_UPDATE_START = 4;
    private static final int MSG_UPDATE_COMPLETE = 5;
    private static final int MSG_SHOW_SPLASH = 6;

    private static final String ZIDIAN_DB_FILE = "zidian_full.db";
    private static final String ZIDIAN_INFO_FILE = "zidian_full.info";
    private static final String MATERIAL_DB_FILE = "material.db";
    private static final String MATERIAL_INFO_FILE = "material.info";
    /**
     * Private preferences file holding the first-launch flag and the one-time table-reset flag.
     */
    private static final String PREFS_NAME = "share";
    private static final String KEY_IS_FIRST = "isFirst1";
    private static final String KEY_TABLE_CLEAR = "isTableClear";

    /**
     * Created in onCreate, so it uses the main thread's looper and UpdateThread messages run on
     * the UI thread in the order they were sent.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // In every case the guide view is used in preference to the splash view; if neither
            // exists yet, a failure message still sets updateFailed.
            switch (msg.what) {
                case MSG_SDCARD_NOT_FOUND:
                    updateFailed = true;
                    if (guildView != null) {
                        guildView.setFailedPrompt(R.string.splash_open_failed);
                        guildView.setFailedReason(R.string.splash_sdcard_notfound);
                    } else if (splashView != null) {
                        splashView.setFailedPrompt(R.string.splash_open_failed);
                        splashView.setFailedReason(R.string.splash_sdcard_notfound);
                    }
                    break;
                case MSG_SDCARD_FULL:
                    updateFailed = true;
                    if (guildView != null) {
                        guildView.setFailedPrompt(R.string.splash_update_failed);
                        guildView.setFailedReason(R.string.splash_sdcard_full);
                    } else if (splashView != null) {
                        splashView.setFailedPrompt(R.string.splash_update_failed);
                        splashView.setFailedReason(R.string.splash_sdcard_full);
                    }
                    break;
                case MSG_UPDATE_REBOOT:
                    updateFailed = true;
                    if (guildView != null) {
                        guildView.setFailedPrompt(R.string.splash_update_failed);
                        guildView.setFailedReason(R.string.splash_sdcard_reboot);
                    } else if (splashView != null) {
                        splashView.setFailedPrompt(R.string.splash_update_failed);
                        splashView.setFailedReason(R.string.splash_sdcard_reboot);
                    }
                    break;
                case MSG_UPDATE_START:
                    if (guildView != null) {
                        guildView.showUpdating();
                    } else if (splashView != null) {
                        splashView.setIsUpdating(true);
                    }
                    break;
                // Failure messages are always queued before this one, so updateFailed is already
                // set when the view is told the result.
                case MSG_UPDATE_COMPLETE:
                    if (guildView != null) {
                        guildView.setUpdateComplete(updateFailed);
                    } else if (splashView != null) {
                        splashView.setIsUpdating(false);
                        splashView.setUpdateComplete(updateFailed);
                    }
                    break;
                case MSG_SHOW_SPLASH:
                    startSplashFlow();
                    break;
                default:
                    // Codes with no case here are only logged.
                    Logger.log(msg.what);
                    break;
            }
        }
    }

    /**
     * Background worker that decides which databases need copying, copies them and reports
     * progress only through handler messages.
     */
    private class UpdateThread extends Thread {
        @Override
        public void run() {
            super.run();
            AppUtils.sleep(500);

            // In debug builds both database files are deleted first, so the checks below always
            // find them missing and recopy them.
            deleteStaleDatabases();

            // Runs at most once while the preference is kept: the flag is written before the
            // provider tables are reset, and only on devices that skip the storage permission.
            if (AppUtils.skipsStoragePermission() && !isTableCleared(SplashActivity.this)) {
                setTableCleared(true);
                resetProvider();
            }

            // Maps asset name to destination path, holding only databases that need copying; for
            // example, an installed dictionary with a matching checksum plus a missing material
            // database leaves only material.db here.
            Map<String, String> databaseTargets = new HashMap<>();
            DictionaryRegistry dictRegistry = DictionaryRegistry.getInstance();
            if (dictRegistry.isInstalled()) {
                // On a checksum mismatch the open database is closed before its file is
                // overwritten.
                if (dictRegistry.getCrc() != readExpectedCrc(ZIDIAN_INFO_FILE)) {
                    dictRegistry.close();
                    databaseTargets.put(ZIDIAN_DB_FILE, dictRegistry.getDbDir() + dictRegistry.getDbName());
                }
            } else {
                databaseTargets.put(ZIDIAN_DB_FILE, dictRegistry.getDbDir() + dictRegistry.getDbName());
            }

            DictManager dictManager = DictManager.getInstance();
            if (dictManager.isInstalled()) {
                if (dictManager.getCrc() != readExpectedCrc(MATERIAL_INFO_FILE)) {
                    dictManager.close();
                    databaseTargets.put(MATERIAL_DB_FILE, dictManager.getDbDir() + dictManager.getDbName());
                }
            } else {
                databaseTargets.put(MATERIAL_DB_FILE, dictManager.getDbDir() + dictManager.getDbName());
            }

            // MSG_UPDATE_START is sent only when something must be copied, but MSG_UPDATE_COMPLETE
            // is always sent, after any failure message from installDatabases.
            if (databaseTargets.size() > 0) {
                handler.sendEmptyMessage(MSG_UPDATE_START);
                installDatabases(databaseTargets);
            }
            handler.sendEmptyMessage(MSG_UPDATE_COMPLETE);

        }

        /**
         * Only in debug builds; deletion results are ignored.
         */
        private void deleteStaleDatabases() {
            if (Logger.isDebug()) {
                DictionaryRegistry dictRegistry = DictionaryRegistry.getInstance();
                String dictDbName = dictRegistry.getDbDir() + dictRegistry.getDbName();
                File dictDbFile = new File(dictDbName);
                if (dictDbFile.exists()) {
                    dictDbFile.delete();
                }

                DictManager dictManager = DictManager.getInstance();
                String materialDbName = dictManager.getDbDir() + dictManager.getDbName();
                File materialDbFile = new File(materialDbName);
                if (materialDbFile.exists()) {
                    materialDbFile.delete();
                }
            }
        }

        /**
         * Reads the whole info asset as text and parses it as a decimal long. On an IO error it
         * reports the error and returns 0, which then fails a comparison against any nonzero
         * checksum.
         */
        private long readExpectedCrc(String infoFile) {
            String crcText = "";
            byte[] buffer;

            try {
                InputStream in = getAssets().open(infoFile);
                int size = in.available();
                buffer = new byte[size];
                in.read(buffer);
                in.close();
            } catch (IOException ex) {
                // Frame 0 is this method's own frame, so the report names this file and line.
                StackTraceElement caller = new Throwable().getStackTrace()[0];
                Analytics.reportError(caller.getFileName() + ":"
                                + caller.getLineNumber(), ex.toString(),
                        "error_report_activity", "error_report_activity_key");
                return 0L;
            }
            crcText = new String(buffer);
            return Long.parseLong(crcText);
        }

        /**
         * Needs at least 64 MiB (67,108,864 bytes) of free space before copying anything;
         * otherwise it posts MSG_SDCARD_FULL and copies nothing. It returns whether every entry
         * was copied and verified.
         */
        private boolean installDatabases(Map<String, String> databases) {
            boolean updateSucc = true;
            if (AppUtils.getAvailableSpace(SplashActivity.this) >= (64 * 1024 * 1024)) {
                Iterator<String> iter = databases.keySet().iterator();
                while (iter.hasNext()) {
                    String file = iter.next();
                    String destPath = databases.get(file);
                    // Each database is copied at most twice, and a second failure posts
                    // MSG_UPDATE_REBOOT. Once both attempts have failed, the loop stops and later
                    // entries in the map are not tried.
                    if (copyAssetDatabase(file, destPath)) {
                        continue;
                    } else {
                        if (!copyAssetDatabase(file, destPath)) {
                            // 提示重启
                            handler.sendEmptyMessage(MSG_UPDATE_REBOOT);
                            updateSucc = false;
                            break;
                        }
                    }
                }
                // The success event is reported only when no entry failed both attempts.
                if (updateSucc) {
                    Analytics.onEventValue(SplashActivity.this,
                            "splash_update_database2", "splash_key_result",
                            "splash_value_succ");
                }
            } else {
                // 提示空间不足
                handler.sendEmptyMessage(MSG_SDCARD_FULL);
                updateSucc = false;
                Analytics.onEventValue(SplashActivity.this,
                        "splash_update_database2", "splash_key_result",
                        "splash_value_sdcard_full");
            }
            return updateSucc;

        }

        /**
         * Removes any existing target file, streams the asset into it, then compares the written
         * file's checksum with the value in the matching info asset. It returns false and leaves
         * no target file if deletion, copying or verification fails.
         */
        private boolean copyAssetDatabase(String file, String destPath) {
            boolean fileCopyOK = true;
            File dest = new File(destPath);
            if (dest.exists()) {
                // A plain delete is tried first; if that fails, deleteFileSafely renames the file
                // and then deletes it. If both fail, the copy is abandoned.
                if (!dest.delete() && !deleteFileSafely(dest)) {
                    Analytics.onEventValue(SplashActivity.this,
                            "splash_update_database2", "splash_key_result",
                            "splash_value_update_delete_error");
                    return false;
                }
            }

            InputStream is = null;
            OutputStream os = null;
            try {
                is = new BufferedInputStream(getAssets().open(file),
                        0x40000);
                os = new BufferedOutputStream(new FileOutputStream(
                        dest), 0x10000);

                int count = 0;
                final byte buffer[] = new byte[0x10000];
                // read returns -1 at end of stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
                is.close();
                os.close();
            } catch (IOException e) {
                fileCopyOK = false;
                Analytics.onEventValue(SplashActivity.this, "splash_update_database2",
                        "splash_key_result", "splash_value_update_exception");
                StackTraceElement caller = new Throwable().getStackTrace()[0];
                Analytics.reportError(caller.getFileName() + ":" + caller.getLineNumber(), e
                                .toString(), "error_report_activity",
                        "error_report_activity_key");

                // Closes both streams and deletes the partial file, so a retry starts from an
                // empty target.
                FileUtils.closeQuietly(is);
                FileUtils.closeQuietly(os);
                dest.delete();
            }

            if (fileCopyOK) {
                long expectCrc = 0;
                long realCrc = 0;

                // The checksum is taken from the file on disk, not the stream, so it also covers
                // what was actually written.
                realCrc = FileChecksum.calculate(destPath);
                String infoFile = "";
                if (file.equals(ZIDIAN_DB_FILE)) {
                    infoFile = ZIDIAN_INFO_FILE;
                } else if (file.equals(MATERIAL_DB_FILE)) {
                    infoFile = MATERIAL_INFO_FILE;
                }
                expectCrc = readExpectedCrc(infoFile);
                // A mismatched copy is deleted, so the second attempt in installDatabases starts
                // again from the asset.
                if (realCrc != expectCrc) {
                    fileCopyOK = false;
                    Analytics.onEventValue(SplashActivity.this, "splash_update_database2",
                            "splash_key_result", "splash_value_update_crc_error");
                    dest.delete();
                }
            }

            return fileCopyOK;
        }

        private void resetProvider() {
            DictProviderHelper.resetTables(SplashActivity.this);
        }

        /**
         * Renames the file to a sibling named by the current time in milliseconds, then deletes
         * that. It returns false without deleting if the rename fails.
         */
        public boolean deleteFileSafely(File file) {
            String tmpPath = file.getParent() + File.separator
                    + System.currentTimeMillis();
            File to = new File(tmpPath);
            if (!file.renameTo(to)) {
                return false;
            }
            return to.delete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        distributeKey = intent.getStringExtra(INPUT_SEARCH_KEY);
        setContentView(R.layout.activity_splash);
        contentContainer = findViewById(R.id.content_view);
        splashContainer = findViewById(R.id.splash_container);
        lineSplashContainer = findViewById(R.id.line_splash_container);
        skipView = findViewById(R.id.skip_view);
        handler = new SplashHandler();

        // Devices that skip the storage permission need only the phone-state permission; all
        // others need both. Without them the flow starts later from onPermissionsGranted.
        if (AppUtils.skipsStoragePermission()) {
            if (hasPhoneStatePermission()) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_SPLASH, SPLASH_DELAY_MS);
                createAppDirectories();
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.rationale_permissions_storage),
                        PERMISSION_REQUEST_CODE,
                        Manifest.permission.READ_PHONE_STATE);
            }
        } else {
            if (hasStorageAndPhonePermissions()) {
                handler.sendEmptyMessageDelayed(MSG_SHOW_SPLASH, SPLASH_DELAY_MS);
                createAppDirectories();
            } else {
                EasyPermissions.requestPermissions(this,
                        getString(R.string.rationale_permissions_storage),
                        PERMISSION_REQUEST_CODE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            }
        }
    }

    /**
     * resumedBefore is true here only if the ad was dismissed while paused, because onPause clears
     * it; in that case the deferred closeAdSplash runs now.
     */
    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "splash_resume");
        if (resumedBefore) {
            closeAdSplash();
        }
        resumedBefore = true;
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumedBefore = false;
        paused = true;
    }

    /**
     * Back does nothing until an update has failed, so the user cannot leave during the copy.
     */
    @Override
    public void onBackPressed() {
        if (updateFailed) {
            super.onBackPressed();
        }
    }

    /**
     * The first-launch flag is cleared before the guide view is added, so the guide appears only
     * once. The ad is set up only for the regular splash view.
     */
    private void startSplashFlow() {
        if (isFirstLaunch(this)) {
            setFirstLaunch(false);
            guildView = new SplashGuildView(this);
            if (distributeKey != null && !distributeKey.isEmpty()) {
                guildView.setKeyFromDistribute(distributeKey);
            }
            contentContainer.addView(guildView);
        } else {
            splashView = new SplashView(this);
            if (distributeKey != null && !distributeKey.isEmpty()) {
                splashView.setKeyFromDistribute(distributeKey);
            }
            contentContainer.addView(splashView);
            initSplashAd();
        }

        // With no external storage, the handler gets NOT_FOUND and then COMPLETE in that order, so
        // the view shows the failure; no copy thread starts.
        if (!AppUtils.isSdcardAvailable()) {
            // sdcard未找到
            handler.sendEmptyMessage(MSG_SDCARD_NOT_FOUND);
            handler.sendEmptyMessage(MSG_UPDATE_COMPLETE);
            // The value reported is the raw external storage state string.
            Analytics.onEventValue(SplashActivity.this, "splash_update_database2", "splash_key_result", Environment.getExternalStorageState());
        } else {
            new UpdateThread().start();
        }
    }

    /**
     * 权限检查
     */
    private boolean hasStorageAndPhonePermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean hasPhoneStatePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Can be called when only some permissions were granted. The flow starts only if phone state
     * is granted and either storage is granted or the device skips it. For example, granting only
     * phone state on a device that needs storage starts nothing here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasPhoneStatePermission()) {
                if (hasStoragePermission()) {
                    handler.sendEmptyMessage(MSG_SHOW_SPLASH);
                    createAppDirectories();
                } else {
                    if (AppUtils.skipsStoragePermission()) {
                        handler.sendEmptyMessage(MSG_SHOW_SPLASH);
                        createAppDirectories();
                    }
                }
            }
        }
    }

    /**
     * The first recognized permission in the list decides the outcome. A storage denial finishes
     * the activity; a phone-state denial only shows a message, and the activity stays open without
     * starting the flow.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (String item : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(item)) {
                    AppUtils.handleStorageDenied(this);
                    Toast.makeText(this, R.string.rationale_permissions_storage_deny, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                } else if (Manifest.permission.READ_PHONE_STATE.equals(item)) {
                    Toast.makeText(this, R.string.rationale_permissions_read_phone_state_deny, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Creates the root directory and six subfolders under it; mkdirs also creates missing parents,
     * and its results are ignored.
     */
    private void createAppDirectories() {
        String rootPath = AppConstants.getRootPath();
        File target = new File(rootPath);
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "dict/");
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "download/");
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "font/");
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "movie/");
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "crash/");
        if (!target.exists()) {
            target.mkdirs();
        }

        target = new File(rootPath, "skindownload/");
        if (!target.exists()) {
            target.mkdirs();
        }
    }

    /**
     * A missing key counts as a first launch. The method is static so it can be called with any
     * Context.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sp.getBoolean(KEY_IS_FIRST, true);
    }

    private void setFirstLaunch(boolean flag) {
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_IS_FIRST, flag);
        editor.apply();
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public static boolean isTableCleared(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return sp.getBoolean(KEY_TABLE_CLEAR, false);
    }

    private void setTableCleared(boolean flag) {
        SharedPreferences sp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_TABLE_CLEAR, flag);
        editor.apply();
    }

    /**
     * Builds the ad configuration with a 5000 ms timeout and the channel-specific app key. It then
     * hands the ad container, skip view, HomeActivity class and this listener to SplashAd; the
     * instance is not kept.
     */
    private void initSplashAd() {
        AdConfig ads = new AdConfig();
        ads.reporter = Analytics.getReporter(this);
        ads.timeout = 5000;
        ads.appInfo = new AdConfig.AppInfo();
        ads.appInfo.name = "zidian";
        ads.appInfo.appKey = getChannelAppKey();
        ads.appInfo.channel = AppUtils.getChannel(this);
        ads.platformIds = new AdConfig.PlatformIds();
        ads.platformIds.appId = "YOUR_AD_APP_ID";
        ads.platformIds.placementId = "YOUR_AD_PLACEMENT_ID";
        new SplashAd(this, HomeActivity.class,
                splashContainer, skipView, ads, this);

        Analytics.onEvent(this, "ads_splash_init");
    }

    /**
     * Compares the channel string against a fixed list and returns the key for the first match;
     * any other channel gets the default key.
     */
    private String getChannelAppKey() {
        if (AppUtils.getChannel(this).equals("huawei")) {
            return "YOUR_HUAWEI_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("nearme")) {
            return "YOUR_NEARME_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("xiaomi")) {
            return "YOUR_XIAOMI_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("vivo")) {
            return "YOUR_VIVO_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("meizu")) {
            return "YOUR_MEIZU_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("360")) {
            return "YOUR_360_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("baidu")) {
            return "YOUR_BAIDU_APP_KEY";
        } else if (AppUtils.getChannel(this).equals("aliy")) {
            return "YOUR_ALIY_APP_KEY";
        } else {
            return "YOUR_DEFAULT_APP_KEY";
        }

    }

    /**
     * When resumedBefore is true, hides the skip label and lets the splash view proceed; otherwise
     * it only sets the flag, so the next call acts.
     */
    private void closeAdSplash() {
        if (resumedBefore) {
            skipView.setVisibility(View.GONE);
            if (splashView != null) {
                splashView.markDataReady();
            }
        } else {
            resumedBefore = true;
        }
    }

    @Override
    public void onAdStatus(int code, String message) {

    }

    /**
     * Hides both splash views and shows the ad containers; the skip label starts at 5 and is then
     * updated by onAdTick.
     */
    @Override
    public void onAdShow() {
        if (guildView != null) {
            guildView.setVisibility(View.INVISIBLE);
        }
        if (splashView != null) {
            splashView.setVisibility(View.INVISIBLE);
        }
        splashContainer.setVisibility(View.VISIBLE);
        lineSplashContainer.setVisibility(View.VISIBLE);
        skipView.setText(String.format(
                getResources().getString(R.string.splash_click_to_skip_format),
                5));
        skipView.setVisibility(View.VISIBLE);

        Analytics.onEvent(this, "ads_splash_show");
    }

    /**
     * On an ad error the splash view is marked ready so it can continue without an ad; the report
     * combines the error code with the network type.
     */
    @Override
    public void onAdError(int code) {
        if (splashView != null) {
            splashView.markDataReady();
        }
        Analytics.onEventValue(this, "ads_splash_error", "code", code + " net:"
                + NetworkUtils.getNetworkType(this));
    }

    /**
     * While paused, closing is deferred by setting resumedBefore, which onResume checks. Otherwise
     * resumedBefore is already true from onResume, so closeAdSplash acts at once.
     */
    @Override
    public void onAdDismissed() {
        if (paused) {
            resumedBefore = true;
        } else {
            closeAdSplash();
        }
    }

    @Override
    public void onAdClick() {

    }

    /**
     * Rounds to the nearest whole second: 4499 ms becomes 4.499 and shows 4, while 4500 ms shows
     * 5.
     */
    @Override
    public void onAdTick(long millisLeft) {
        skipView.setText(String.format(
                getResources().getString(R.string.splash_click_to_skip_format),
                Math.round(millisLeft / 1000f)));
    }

    /**
     * Saves the user id reported by the ad SDK through AppUtils.
     */
    @Override
    public void onUserId(String uid) {
        AppUtils.saveUid(this, uid);
    }


    /**
     * 处理返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key until an update has failed, and always swallows the home key code;
        // every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && !updateFailed) || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
