/*
 * Plays the stroke video for one character id with a banner ad, and any tap on the surrounding
 * container closes the screen. onCreate reads the id, wires the views and starts VideoLoader,
 * which queries VideoDataManager off the main thread, writes the record's bytes to a cache file
 * and returns its path. showVideo sets that path and marks videoReady. startVideoIfReady is called
 * from both showVideo and onResume, so looping playback starts whichever of them runs last.
 * onDestroy stops playback and destroys the banner.
 */
package com.kk.dict.activity;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.kk.dict.R;
import com.kk.dict.data.video.VideoData;
import com.kk.dict.data.video.VideoDataManager;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.banner.BannerAd;

import java.io.File;
import java.io.FileOutputStream;

public class BiShunActivity extends UserAfkActivity implements View.OnClickListener {

    private LinearLayout container;
    private VideoView videoView;
    private TextView replayButton;
    /**
     * Set only by showVideo once a path exists; it gates the replay button and startVideoIfReady.
     */
    private boolean videoReady;
    private BannerAd adsManager;
    private ViewGroup bannerContainer;

    public static final String EXTRA_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bishun);

        // The id is read as an int extra first and then as a string extra; -1 remains when neither
        // is present or the string is empty.
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        if (id == -1) {
            String idText = getIntent().getStringExtra(EXTRA_ID);
            if (!TextUtils.isEmpty(idText)) {
                id = Integer.valueOf(idText);
            }
        }
        if (id == -1) {
            // The layout is already set, but the screen closes before any view, listener or ad is
            // set up, which is why onDestroy checks for null.
            finish();
            return;
        }

        container = findViewById(R.id.relative_container);
        videoView = findViewById(R.id.video_bishun);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on each prepared player, so the video repeats without the replay
                // button.
                mp.setLooping(true);
            }
        });
        replayButton = findViewById(R.id.video_replay);

        container.setOnClickListener(this);
        replayButton.setOnClickListener(this);

        TypefaceUtils.applyTypefaceStyle(this, replayButton);

        bannerContainer = findViewById(R.id.bannerContainer);

        loadAds();

        new VideoLoader().execute(id);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(container)) {
            finish();
        } else if (view.equals(replayButton) && videoReady) {
            // Nothing happens until videoReady is true; a playing video gets resume, and one that
            // is not playing gets start.
            if (videoView.isPlaying()) {
                videoView.resume();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    protected void onResume() {
        // Stored before super.onResume, because BaseActivity reads the value there when it applies
        // the status-bar flags.
        super.setDarkStatusBar(true);
        super.onResume();
        // If the loader has not finished yet, videoReady is false and this does nothing; showVideo
        // starts playback later.
        startVideoIfReady();
        Analytics.onEvent(this, "bishun_resume");
    }

    // Starts the video once it is ready and not yet playing
    private void startVideoIfReady() {
        if (videoReady && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    private void loadAds() {
        AdConfig config = new AdConfig();
        config.primary = new AdConfig.PrimarySource();
        config.secondary = new AdConfig.SecondarySource();
        config.primary.appName = "zidian";
        config.primary.slotId = "YOUR_BISHUN_SLOT_ID";
        // Both ad sources are filled in before BannerAd is built; ad messages go to
        // AppUtils.handleAdMessage with this activity, and onDestroy destroys the banner.
        config.primary.channel = AppUtils.getChannel(this);

        config.secondary.appId = "YOUR_AD_APP_ID";
        config.secondary.placementId = "YOUR_BISHUN_PLACEMENT_ID";

        adsManager = new BannerAd(this, bannerContainer, config);
        adsManager.setEnabled(true);
        adsManager.setListener(new BannerAd.Listener(){
            @Override
            public void onMessage(String msg) {
                AppUtils.handleAdMessage(BiShunActivity.this, msg);
            }
        });
        adsManager.setStatsKey("ads_bishun");
        adsManager.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null when onCreate finished early because no id was given.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (adsManager != null) {
            adsManager.destroy();
        }
    }

    /**
     * Inner class: loadVideo runs in doInBackground off the main thread, and showVideo runs on the
     * main thread through onPostExecute, where it touches the activity's views.
     */
    private class VideoLoader extends AsyncTask<Integer, Object, String> {

        @Override
        protected String doInBackground(Integer... params) {
            return loadVideo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showVideo(result);
        }

        // Writes the stroke video of the given character into the cache and returns its path
        protected String loadVideo(Integer... params) {
            int hanziId = params[0];

            // The query result may be null; the write below then throws, and the catch handles it.
            VideoData.Record data = VideoDataManager.getInstance().query(hanziId, 2L);
            File tmpFile;
            String filePath = null;

            // Without an external cache directory no file is written and null is returned, so no
            // video is shown.
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir != null) {
                String parentPath = externalCacheDir.getAbsolutePath() + "/movie/";
                File parent = new File(parentPath);
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // Every character shares one fixed file name; the old file is deleted first, so
                // the file holds only the current video's bytes.
                filePath = parentPath + "movie.cache";
                tmpFile = new File(filePath);
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }

                try (FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    // A null record or a write error is caught and reported, and no path is
                    // returned, so the player is not given a partial file.
                    fos.write(data.content);
                    fos.flush();
                } catch (Exception e) {
                    // The report names this method's file and line and carries the exception
                    // message.
                    StackTraceElement stack = new Throwable().getStackTrace()[0];
                    Analytics.reportError(stack.getFileName() + ":" + stack.getLineNumber(), e.getMessage(),
                                "error_report_activity", "error_report_activity_key");
                    filePath = null;
                }
            }
            return filePath;
        }

        protected void showVideo(String result) {
            // A null or empty path, from a missing cache directory or a failed write, leaves
            // videoReady false, so replay stays inert.
            if (!TextUtils.isEmpty(result)) {
                videoView.setVideoPath(result);
                videoReady = true;
                startVideoIfReady();
            }
        }
    }
}
