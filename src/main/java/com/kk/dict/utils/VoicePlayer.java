/*
 * Plays sound clips one after another on a background thread. Web URLs are streamed directly; any
 * other path is fetched through AudioFetcher, written to a cache file and played from it. State is
 * static: one MediaPlayer, the current PlaybackThread and the context used for streaming. The
 * public play methods are synchronized on the class and show a low-volume overlay hint. They then
 * either start a new thread or hand a new list to the running one, and the single-item methods do
 * nothing more while a thread is alive. Clips play in order because each waits, by polling, for
 * the previous clip to end before resetting the player.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.kk.dict.R;
import com.kk.dict.data.fetch.AudioFetcher;
import com.kk.dict.data.fetch.FetchTypes.FetchResult;
import com.kk.dict.stats.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VoicePlayer {
    /**
     * Set only by the pinyin methods; preferred over AppConstants.appContext when streaming URLs.
     */
    private static Context appContext;
    /**
     * Created by the first play call and reused for every clip on every thread.
     */
    private static MediaPlayer mediaPlayer;
    private static PlaybackThread playerThread;
    private static VolumeMonitor volumeMonitor;

    /**
     * Plays its list, then any list handed over in the meantime; pendingUrls, hasPendingUrls and
     * finished are read and written only in synchronized methods.
     */
    private static class PlaybackThread extends Thread{
        private List<String> urls;
        private List<String> pendingUrls;
        /**
         * Lets a pending list be taken once; a second enqueue before it is taken replaces the
         * first list.
         */
        private boolean hasPendingUrls;
        /**
         * Set under the lock when the thread finds nothing pending and is about to end; after that
         * tryEnqueue refuses, so the caller starts a new thread instead of handing a list to one
         * that will never read it.
         */
        private boolean finished;

        public PlaybackThread(List<String> urlList){
            urls = urlList;
        }

        public synchronized void enqueue(List<String> urlList) {
            pendingUrls = urlList;
            hasPendingUrls = true;
        }

        private synchronized boolean tryEnqueue(List<String> urlList) {
            if (finished) {
                return false;
            }
            enqueue(urlList);
            return true;
        }

        /**
         * With finishIfNone true, the empty check and setting finished happen under one lock, so
         * no enqueue can slip in between them.
         */
        private synchronized List<String> takePending(boolean finishIfNone) {
            if (!hasPendingUrls) {
                if (finishIfNone) {
                    finished = true;
                }
                return null;
            }
            hasPendingUrls = false;
            return pendingUrls;
        }

        @Override
        public void run() {
            super.run();
            playAll();
            List<String> next;
            // Keeps taking lists handed over after playAll returned, until a check finds none and
            // marks the thread finished.
            while ((next = takePending(true)) != null) {
                urls = next;
                playAll();
            }
        }

        private void playAll(){
            for (String path : urls) {
                // Strings matching Android's web URL pattern are streamed; anything else is
                // treated as a relative path for AudioFetcher.
                if (Patterns.WEB_URL.matcher(path).matches()) {
                    playRemoteUrl(path);
                } else {
                    cacheAndPlay(path);
                }
                // Checked after each clip starts: a new list cuts the current one short. E.g. with
                // items A, B, C and list X arriving during A, X plays after A, and B and C are
                // dropped. Each hand-over adds one level of recursion.
                List<String> next = takePending(false);
                if (next != null) {
                    urls = next;
                    playAll();
                    break;
                }
            }
        }

        private void cacheAndPlay(final String path){
            // Save the file to a local cache
            final String voiceDir = AppConstants.appContext.getCacheDir().getAbsolutePath() + VOICE_DIR;
            // The cache file lives at the app cache directory, then /voice/, then the path.
            final File cacheDir = new File(voiceDir);
            if (!cacheDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                cacheDir.mkdirs();
            }
            final String voicePath = voiceDir + path;
            final File cacheFile = new File(voicePath);
            if (cacheFile.exists()) {
                // If the file exists, delete and re-download it
                //noinspection ResultOfMethodCallIgnored
                cacheFile.delete();
            }

            // The fetch result is returned directly; when its data is null the clip is skipped and
            // nothing is played.
            final FetchResult fetchResult = AudioFetcher.getInstance().fetch(path, 4L);
            if (fetchResult.data != null) {
                try {
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    fos.write(fetchResult.data);
                    fos.flush();
                    fos.close();
                } catch (Exception e){
                    final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
                }
                try {
                    // Busy-waits with zero-length sleeps until the previous clip ends, so a new
                    // clip does not cut off the one still playing.
                    while (mediaPlayer.isPlaying()) {
                        AppUtils.sleepMillis(0);
                    }
                    mediaPlayer.reset();
                    FileInputStream inputStream = new FileInputStream(cacheFile);
                    try {
                        // MediaPlayer takes the descriptor during this call; closing the stream
                        // after setDataSource(FileDescriptor) returns is permitted.
                        mediaPlayer.setDataSource(inputStream.getFD());
                    } finally {
                        inputStream.close();
                    }

                    // prepare() is synchronous, so a file that cannot be decoded throws here and
                    // is reported, and the thread moves on to the next item.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception e) {
                    final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                    Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
                }
            }
            // Only marks the file for removal at VM exit; until then it stays in the cache and is
            // deleted before the next fetch of the same path.
            cacheFile.deleteOnExit();

        }

        private void playRemoteUrl(final String url) {
            try {
                while (mediaPlayer.isPlaying()) {
                    AppUtils.sleepMillis(0);
                }
                Uri uri = Uri.parse(url);
                mediaPlayer.reset();
                // Streaming from a URI needs a Context; the pinyin methods supply one, and the
                // other methods fall back to the app-wide context.
                mediaPlayer.setDataSource(appContext != null ? appContext : AppConstants.appContext, uri);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                final StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
                Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_utils");
            }
        }

    }

    /**
     * While a thread is alive the URL is neither played nor queued; only an idle player starts a
     * new thread.
     */
    public static synchronized void playVoice(String url) {
        showVolumeIndicator();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playerThread == null || !playerThread.isAlive()) {
            List<String> urlList = new ArrayList<>(1);
            urlList.add(url);
            playerThread = new PlaybackThread(urlList);
            playerThread.start();
        }
    }

    public static synchronized void playVoices(List<String> urls) {
        showVolumeIndicator();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Copied so later changes to the caller's list do not reach the playing thread.
        List<String> urlList = new ArrayList<>(urls.size());
        for (String url : urls) {
            urlList.add(url);
        }
        // tryEnqueue fails once the thread has marked itself finished, even though isAlive can
        // still be true; a new thread is then started with this list.
        if (playerThread != null && playerThread.isAlive() && playerThread.tryEnqueue(urlList)) {
            // The running thread takes the list after its current item.
        } else {
            playerThread = new PlaybackThread(urlList);
            playerThread.start();
        }
    }

    /**
     * 音量较低且有悬浮窗权限时展示音量提示，安卓6.0以下不展示
     */
    private static void showVolumeIndicator() {
        final Context context = AppConstants.appContext;

        if (null == volumeMonitor) {
            volumeMonitor = new VolumeMonitor(context);
        }
        int currentVolume = volumeMonitor.getCurrentVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = volumeMonitor.getMaxVolume(AudioManager.STREAM_MUSIC);
        // Fraction of max volume. E.g. 2 of 15 gives 0.133 and shows the hint, while 3 of 15 gives
        // 0.2 and does not, since the test is strictly below 0.2. A max of 0 yields NaN or
        // Infinity, so no hint is shown.
        float volumePercent = currentVolume * 1.0f / maxVolume;
        boolean showVolumeHint = volumePercent < VOLUME_THRESHOLD;

        boolean hasPermission = false;
        // canDrawOverlays exists from API 23; below that hasPermission stays false and the hint
        // never appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.canDrawOverlays(context);
        }

        if (showVolumeHint && hasPermission) {
            try {
                final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final View volumeIndicator = LayoutInflater.from(context).inflate(R.layout.volumn_indicator, null);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                //设置type.系统提示型窗口，一般都在应用程序窗口之上.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older
                    // releases use TYPE_SYSTEM_ALERT.
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                //设置效果为背景透明.
                params.format = PixelFormat.RGBA_8888;

                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置窗口高度为包裹内容
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //悬浮窗居中显示
                params.gravity = Gravity.CENTER;
                // 设置x、y初始值
                params.x = 0;
                params.y = 0;
                if (windowManager!=null) {
                    windowManager.addView(volumeIndicator, params);
                    // 3秒后移除提示
                    volumeIndicator.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            windowManager.removeView(volumeIndicator);
                        }
                    }, 3000);
                }

            } catch (Exception e) {
                // Failures are only printed, so playback continues whether or not the hint could
                // be shown.
                e.printStackTrace();
            }
        }
    }

    public static synchronized void playPinyinVoice(Context context, String file) {
        showVolumeIndicator();
        // Stored before playback starts so the thread streams with this context.
        appContext = context;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (playerThread == null || !playerThread.isAlive()) {
            List<String> urlList = new ArrayList<>(1);
            // Each file name is appended directly to PINYIN_BASE_URL, which ends with a slash.
            urlList.add(PINYIN_BASE_URL + file);
            playerThread = new PlaybackThread(urlList);
            playerThread.start();
        }
    }

    public static synchronized void playPinyinVoices(Context context, List<String> fileList) {
        showVolumeIndicator();
        appContext = context;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        List<String> urlList = new ArrayList<>(fileList.size());
        for (String file : fileList) {
            urlList.add(PINYIN_BASE_URL + file);
        }
        if (playerThread != null && playerThread.isAlive() && playerThread.tryEnqueue(urlList)) {
            // The running thread takes the list after its current item.
        } else {
            playerThread = new PlaybackThread(urlList);
            playerThread.start();
        }
    }


    private static final String PINYIN_BASE_URL = "https://audio.example/pinyin/";
    private static final String VOICE_DIR = "/voice/";
    private static final float VOLUME_THRESHOLD = 0.2f;


}
