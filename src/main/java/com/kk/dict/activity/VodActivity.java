/*
 * Plays a lesson's chapters one at a time in an IjkVideoView, with a horizontal chapter list, an
 * audio-only mode, definition and speed choices, and swipe gestures for volume and brightness.
 * onCreate reads the lesson and starting chapter from the intent, then asks the presenter for the
 * saved play mark and the chapter's stream URLs. The presenter callbacks onPlayMarkReceived,
 * onPlayInfoLoaded and onError feed playCourse, which plays from playInfoCache or requests URLs
 * and returns through onPlayInfoLoaded. Player callbacks drive the UI: onPrepared captures the
 * IjkMediaPlayer used for the buffering speed, onCompletion schedules the next chapter through
 * PlayHandler, and onError shows the failure view. currentCourseId is shared by playback, the
 * presenter callbacks and ChapterAdapter, which keeps its own copy, while lifecycle methods and a
 * connectivity receiver decide whether playback pauses, keeps running in the background or waits
 * for permission to use mobile data.
 */
package com.kk.dict.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityVodBinding;
import com.kk.dict.mvp.presenter.LessonPlayPresenter;
import com.kk.dict.net.netbean.LessonCoursePlayMark;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.net.netbean.LessonPlayInfo;
import com.kk.dict.utils.AudioVolumeHelper;
import com.kk.dict.utils.DisplayUtil;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ScreenWakeLock;
import com.kk.dict.view.AutoAspectFrameLayout;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.fragment.VideoSettingDialog;
import com.kk.dict.view.fragment.VideoSettingDialog.OnVideoSettingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.kk.dict.stats.EventTracker;
import com.kk.dict.mvp.contract.LessonPlayContract.MediaPlayerStateListener;
import com.kk.dict.player.DefinitionMenu;
import com.kk.dict.player.DefinitionUtils;
import com.kk.dict.player.NetworkPlayPrefs;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaPlayerProxy;
import tv.danmaku.ijk.media.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.widget.media.VodMediaController;

// 视频点播播放页
public class VodActivity extends UserAfkActivity
        implements View.OnClickListener, View.OnTouchListener,
        VodMediaController.MediaPlayerUiListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        OnVideoSettingListener, MediaPlayerStateListener {
    /**
     * Intent extra keys. init reads the same literal strings, so the lesson comes in as a
     * Parcelable LessonInfo and the course as an int; a missing or zero course id leaves the
     * choice of chapter to the play mark.
     */
    public static final String PARAM_LESSON_KEY = "param_lesson";
    public static final String PARAM_LESSON_COURSE_KEY = "param_lesson_course";
    /**
     * PlayHandler message codes: MSG_UPDATE_SPEED refreshes the buffering speed text, and
     * MSG_PLAY_NEXT advances to the next chapter one second after completion.
     */
    private static final int MSG_UPDATE_SPEED = 99;
    private static final int MSG_PLAY_NEXT = 2000;
    /**
     * Speeds cycled by the speed button. They are compared with == in onVideoSpeedButtonClick,
     * which holds because currentSpeed is only ever assigned these exact constants or the
     * identical 1.0f initial value.
     */
    private static final float speedNormal = 1.0f;
    private static final float speedMedium = 1.25f;
    private static final float speedFast = 1.5f;


    public RelativeLayout topBar;
    public LinearLayout chapterListContainer;
    public ImageView coverImage;

    public IjkVideoView videoView;
    /**
     * Holds the activity through a WeakReference so delayed messages do not keep it alive; a
     * message that arrives after the activity is gone is dropped, and onDestroy also empties the
     * queue.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<VodActivity> activityRef;
        public PlayHandler(VodActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            VodActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_SPEED:
                    activity.showBuffering();
                    break;
                case MSG_PLAY_NEXT:
                    activity.playNextChapter();
                    break;
            }
        }
    }

    private NetworkChangeReceiver networkReceiver;
    /**
     * Set once in init and read by almost every method afterwards, so the code relies on the
     * intent carrying a lesson with a non-null course list.
     */
    private LessonInfo lesson;
    /**
     * Stream chosen for the current chapter at the preferred definition; null until the first play
     * info is used, and playCurrentVideo does nothing while it is null.
     */
    private LessonPlayInfo.PlayInfosBean currentPlayInfo;
    private ScreenWakeLock wakeLock;
    private PlayHandler handler;
    /**
     * Set only by onBackPressed when leaving the page, so onStop tears playback down even when
     * background play is enabled.
     */
    private boolean exiting;
    /**
     * Written only in onConfigurationChanged, so it reflects the orientation actually applied
     * rather than the one just requested by setFullScreen.
     */
    private boolean landscape;
    public AutoAspectFrameLayout videoContainer;
    public ProgressBar loadingBar;
    public TextView bufferingText;
    private Dialog brightnessDialog;
    private ProgressBar brightnessProgressBar;
    /**
     * Screen size is captured once in bindViews. The gesture and overlay code treat these as
     * portrait values and use screenHeight as the horizontal span in landscape.
     */
    private int screenWidth, screenHeight, topMarginPx;
    private float touchStartX, touchStartY;
    public TextView errorText;
    public TextView retryButton;
    public ProgressBar prepareProgressBar;
    private ProgressBar volumeProgressBar;
    private Dialog volumeDialog;
    /**
     * startVolume is the stream volume sampled when the volume gesture is recognised; swipe
     * offsets are added to this base rather than to the live volume.
     */
    private int itemPaddingPx, startVolume;
    public RecyclerView chapterList;
    private ChapterAdapter chapterAdapter;
    public View lessonPanel;
    public TextView nextButton;
    private LessonPlayPresenter presenter;
    /**
     * Chapter being played or loaded. ChapterAdapter keeps its own copy for highlighting, so each
     * assignment here is followed by setCurrentCourseId on the adapter.
     */
    private int currentCourseId;
    /**
     * True while the chapter plays as sound only with the cover shown; passed to the video view
     * each time it changes and reset to false by a player error.
     */
    private boolean audioOnly;
    public TextView lessonNameText;
    public View backButton;
    public TextView audioButton;
    public ImageView settingButton;
    public TextView chapterTitle;
    public VodMediaController mediaController;
    /**
     * Set in onPrepared, unwrapping a MediaPlayerProxy when needed; showBuffering reads its TCP
     * speed, so the buffering text depends on a prepared Ijk player.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Last connected network type seen; NetworkChangeReceiver compares against it so it reacts
     * only when the type actually changes.
     */
    private int networkType;
    public TextView chapterCountText;
    /**
     * Maps a course id to the stream list the presenter returned for it, from which selectPlayInfo
     * picks one by definition. Filled by onPlayInfoLoaded and never cleared, so replaying or
     * returning to a chapter skips the network request.
     */
    private HashMap<Integer, List<LessonPlayInfo.PlayInfosBean>> playInfoCache = new HashMap<>();

    private void showChapterList() {
        chapterListContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Leaves audio-only mode by restarting the same chapter with video, rewound 2 seconds. At 1500
     * ms the position becomes -500, which playCurrentVideo treats as no seek, so playback starts
     * from 0; if nothing is playing it also starts from the beginning.
     */
    public void switchToVideo() {
        long position = 0;
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition() -  2000;
            videoView.stopPlayback();
            videoView.stopBackgroundPlay();
        }
        audioOnly = false;
        videoView.setAudioOnlyEnable(audioOnly);
        playCourse(currentCourseId, position);
        hideChapterList();
    }

    @Override
    public void onAudioOnlyClick() {
        if (videoView.isPlaying()) {
            long position = videoView.getCurrentPosition() - 2000;
            videoView.stopPlayback();
            videoView.stopBackgroundPlay();
            audioOnly = true;
            videoView.setAudioOnlyEnable(audioOnly);
            playCourse(currentCourseId, position);
            showCover();
            hideLessonPanel();
            showChapterList();
        }
    }
    @Override
    public void onFullScreenButtonClick() {
        if (landscape) {
            setFullScreen(false);
        } else {
            setFullScreen(true);
        }
    }
    /**
     * 50 dp in pixels, set in bindViews; a touch must start farther than this from the bottom of
     * the screen to become a volume or brightness swipe.
     */
    private int gestureThresholdPx;
    // 触发手势的最小滑动距离（像素）
    private final int  minMoveDistance = 20;
    private AudioVolumeHelper audioHelper;
    /**
     * The gesture recognised for the current touch; while both flags are false onTouch keeps
     * calling detectGesture. gestureStarted limits the brightness decision to the first qualifying
     * move of a touch.
     */
    private boolean adjustingVolume;
    private boolean adjustingBrightness = false;
    private boolean gestureStarted;
    /**
     * Called on ACTION_DOWN; clearing both flags makes the new touch go through detection again.
     */
    private void recordTouchStart(float x, float y) {
        touchStartX = x;
        touchStartY = y;
        adjustingVolume = false; // 重置音量调整状态
        adjustingBrightness = false; // 重置亮度调整状态
        gestureStarted = true; // 标记触摸开始
    }
    /**
     * Receives absolute offsets from onTouch, so only the vertical distance is tested, and nothing
     * happens until it exceeds minMoveDistance. On the first qualifying move, a start in the left
     * half of the horizontal span that lies far enough from the bottom picks brightness; in
     * portrait 1080 wide, a start at x 300 picks brightness and x 800 falls to volume.
     */
    private void detectGesture(float dx, float dy) {
        // 1. 屏幕分区判断
        int screenSpanX = landscape ? screenHeight : screenWidth;
        // 2. 触发阈值判断（仅当移动超过阈值才检测）
        if (dy > minMoveDistance) {
            // 3. 判断滑动方向
            // 触摸起点距屏幕底部是否超过阈值
            boolean verticalSwipe = Math.abs(screenHeight - touchStartY) > gestureThresholdPx;
            // 4. 确定手势类型（仅在触摸开始阶段判断一次）
            if (gestureStarted) {
                // Cleared here, so a touch that missed brightness on its first qualifying move can
                // afterwards only become a volume gesture.
                gestureStarted = false;
                // 判断是否满足亮度调整条件（左屏 + 垂直滑动）
                boolean isBrightnessGesture = (touchStartX < screenSpanX * 0.5f) && verticalSwipe;
                adjustingBrightness = isBrightnessGesture;
            }
            // 5. 设置音量调整状态
            if (!adjustingBrightness) {
                adjustingVolume = verticalSwipe;
                // Resampled on each qualifying move until volume is recognised; after that onTouch
                // stops calling this method, so the base stays fixed for the rest of the touch.
                startVolume = audioHelper.getVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }
    /**
     * onTouch passes the vertical offset from the touch start as dx and the raw y coordinate as
     * dy. An upward drag gives negative dx, so -dx raises the volume, and a drag of a third of
     * screenDimension spans the whole range. Example: max 15, screenDimension 1920, drag up 640 px
     * gives 15*640*3/1920 = 15 steps over startVolume, and the overlay shows the starting
     * percentage plus 100.
     */
    protected void adjustGesture(float dx, float dy) {
        int screenDimension = landscape ? screenWidth : screenHeight;
        if (adjustingVolume) {
            // 计算音量变化（3倍灵敏度）
            float deltaVolume = -dx; // 负值实现直觉方向
            int maxVolume = audioHelper.getMaxVolume(AudioManager.STREAM_MUSIC);
            audioHelper.setVolume(AudioManager.STREAM_MUSIC,
                    startVolume + (int)(maxVolume * deltaVolume * 3 / screenDimension));
            showVolumeOverlay((int)(startVolume * 100 / maxVolume + deltaVolume * 3 * 100 / screenDimension));
        } else if (adjustingBrightness && Math.abs(dx) > minMoveDistance) {
            // Each step moves brightness by -dx/screenDimension, for example 192 px up on 1920
            // adds 0.1, and the assignment below resets the baseline to the current y so the next
            // step is measured from here.
            adjustBrightness(-dx / screenDimension);
            touchStartY = dy; // 重置基准点
        }
    }
    /**
     * Dropping the reference makes the next volume gesture build a new overlay.
     */
    private void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }
    private void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }
    /**
     * Runs on ACTION_UP; both overlays are dismissed and dropped, so the next gesture recreates
     * them at the position for the current orientation.
     */
    protected void endGesture() {
        dismissVolumeDialog();
        dismissBrightnessDialog();
    }
    /**
     * Must run before bindViews, which reads lesson and currentCourseId. The presenter is attached
     * and subscribed here so its callbacks can reach this activity before onCreate starts any
     * load.
     */
    private void init() {
        Intent intent = getIntent();
        lesson = intent.getParcelableExtra("param_lesson");
        currentCourseId = intent.getIntExtra("param_lesson_course", 0);
        wakeLock = new ScreenWakeLock(getWindow());
        handler = new PlayHandler(this);
        audioHelper = new AudioVolumeHelper(this);
        presenter = new LessonPlayPresenter();
        presenter.attachView(this);
        presenter.subscribe();
    }
    private ActivityVodBinding binding;
    /**
     * Copies binding views into fields, fills the header, cover and chapter list from lesson, and
     * captures the pixel sizes used by gestures and overlays. The controller gets this activity as
     * its UI listener before being attached to the video view.
     */
    private void bindViews() {
        backButton = binding.btnBack;
        lessonNameText = binding.lessonTitle;
        chapterTitle = binding.videoTitle;
        audioButton = binding.btnAudioOnlyDisable;
        settingButton = binding.btnVideoSetting;

        videoContainer = binding.videoFramelayout;
        videoView = binding.videoView;
        mediaController = binding.videoController;
        bufferingText = binding.videoBufferText;
        prepareProgressBar = binding.videoLoadingView;
        errorText = binding.videoFailView;
        topBar = binding.topBarLayout;
        chapterCountText = binding.lessonChapterCount;
        bindLessonInfo();
        loadingBar = binding.loadingView;
        coverImage = binding.videoBannerCover;
        retryButton = binding.failView;
        nextButton = binding.btnReplay;

        lessonPanel = binding.videoFrameCover;

        chapterListContainer = binding.videoSettingAudioOnlyView;
        chapterList = binding.chapterRecyclerview;
        updateChapterTitle(currentCourseId);
        itemPaddingPx = (int) AppUtils.dipToPixels(this, 8);
        topMarginPx = (int) AppUtils.dipToPixels(this, 60);
        screenWidth = AppUtils.getScreenWidth(this);
        screenHeight = AppUtils.getScreenHeight(this);
        // 手势判定的距离阈值
        gestureThresholdPx = (int) AppUtils.dipToPixels(this, 50);
        loadCover();
        mediaController.setMediaPlayerUiListener(this);
        videoView.setMediaController(mediaController);

        chapterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // 为RecyclerView添加左右间距
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = itemPaddingPx;
                outRect.right = itemPaddingPx;
            }
        };
        chapterList.addItemDecoration(itemDecoration);
        chapterAdapter = new ChapterAdapter();
        chapterAdapter.setCurrentCourseId(currentCourseId);
        // setChapters copies the list into the adapter and ignores a null or empty one, leaving
        // the adapter's previous list.
        chapterAdapter.setChapters(lesson.getCourses());
        chapterList.setAdapter(chapterAdapter);

        scrollToCurrentChapter();
    }
    /**
     * Compares with the id of the final course, so it expects at least one chapter; onCompletion
     * uses it to avoid scheduling auto-play past the end.
     */
    private boolean isLastChapter() {
        List<LessonInfo.LessonChapterBean> chapters = lesson.getCourses();
        int courseSize = chapters.size();
        return chapters.get(courseSize - 1).getCourseId() == currentCourseId;
    }

    /**
     * onClick tells the buttons apart by identity; the touch listener on the video container feeds
     * the volume and brightness swipes.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        retryButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        videoContainer.setOnTouchListener(this);
    }

    //隐藏播放列表
    private void hideChapterList() {
        chapterListContainer.setVisibility(View.GONE);
    }
    /**
     * Uses the first banner when there is one, with the default cover as placeholder; otherwise
     * shows the default cover directly.
     */
    private void loadCover() {
        if (lesson.getBanners().size() > 0) {
            ImageLoader.loadImage(this, lesson.getBanners().get(0).getResUri(), coverImage, R.drawable.res_lesson_cover);
        } else {
            coverImage.setImageResource(R.drawable.res_lesson_cover);
        }
    }
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // From Android 14 the receiver is registered as not exported, so it gets broadcasts only
        // from the system or this app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(networkReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, intentFilter);
        }
    }
    private void bindLessonInfo() {
        lessonNameText.setText(lesson.getName());
        // The chapter count is formatted into a string resource with the size of the course list.
        chapterCountText.setText(String.format(getString(R.string.video_lesson_chapter_count),
                lesson.getCourses().size()));
    }
    // 保存当前播放进度
    private void saveProgress() {
        // Nothing is saved unless the video is playing, and only for a positive course id. The
        // percentage is integer: 90000 of 600000 ms gives 15; an unknown duration saves 0 percent
        // together with the position.
        if (!videoView.isPlaying()) {
            return;
        }
        long currentPosition = videoView.getCurrentPosition();
        long duration = videoView.getDuration();
        if (currentCourseId > 0) {
            int percent = 0;
            if (currentPosition > 0 && duration > 0) {
                percent = (int)(currentPosition * 100 / duration);
            }
            presenter.savePlayProgress(lesson.getLessonId(), currentCourseId, currentPosition, percent);
        }
    }
    /**
     * Reads the window brightness on each call; a value at or below 0, which means the window
     * follows the system setting, is treated as 0.5. The sum is clamped to 0.01..1.0 so the screen
     * never goes fully dark, for example 0.95 + 0.1 becomes 1.0. startBrightness is rewritten
     * every call, so each delta applies to the current value.
     */
    private void adjustBrightness(float deltaY) {
        float currentBrightness = getWindow().getAttributes().screenBrightness;

        if (currentBrightness <= 0) {
            currentBrightness = 0.5f;
            startBrightness = currentBrightness;
        } else {
            startBrightness = currentBrightness < 0.01f ? 0.01f : currentBrightness;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = startBrightness + deltaY;

        // 边界保护（0.01~1.0）
        if (params.screenBrightness > 1.0f) {
            params.screenBrightness = 1.0f;
        } else if (params.screenBrightness < 0.01f ) {
            params.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(params);

        // 更新亮度显示
        showBrightnessOverlay(params.screenBrightness);
    }
    /**
     * Stores position 0 with 100 percent for the chapter; used just before auto-advancing.
     */
    private void saveCompletedProgress() {
        if (currentCourseId > 0) {
            // 标记当前章节已学完
            presenter.savePlayProgress(lesson.getLessonId(), currentCourseId, 0, 100);
        }
    }

    /**
     * Called by playCurrentVideo for each new stream; only currentSpeed and the controller label
     * are reset here, not the player.
     */
    private void resetSpeed() {
        currentSpeed = speedNormal;
        mediaController.setSpeedView(speedNormal);
    }

    /**
     * Scrolls to the first chapter whose id matches; if none matches the list stays where it is.
     */
    private void scrollToCurrentChapter() {
        for (int i = 0; i < lesson.getCourses().size(); i++) {
            LessonInfo.LessonChapterBean chapter = lesson.getCourses().get(i);
            if (currentCourseId == chapter.getCourseId()) {
                // 滚动到当前章节
                chapterList.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Leaves the title unchanged when the id is not in the course list.
     */
    private void updateChapterTitle(int courseId) {
        for (LessonInfo.LessonChapterBean chapter : lesson.getCourses()) {
            if (chapter.getCourseId() == courseId) {
                chapterTitle.setText(chapter.getName());
                break;
            }
        }
    }

    /**
     * Landscape shows the chapter title and settings button; portrait hides both.
     */
    private void showLandscapeControls() {
        topBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        chapterTitle.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
    }
    private void showPortraitControls() {
        topBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        chapterTitle.setVisibility(View.GONE);
        settingButton.setVisibility(View.GONE);
    }
    /**
     * Clearing the overlay references without dismissing them makes later gestures build overlays
     * placed for the new orientation. Full screen lets the video fill the container, hides the
     * system bars and re-hides them whenever they reappear in landscape. Leaving it restores a
     * 16:9 container driven by height (1.778), sets the status bar colour and flag, and scrolls
     * the chapter list to the current chapter. The requested orientation changes last.
     */
    private void setFullScreen(boolean full) {
        // 重置亮度、音量弹窗
        brightnessDialog = null;
        volumeDialog = null;
        if (full) {
            videoContainer.setAutoAspect(AutoAspectFrameLayout.AspectMode.NONE);

            mediaController.changeUiToOrientationLandscape();
            showLandscapeControls();

            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        if (landscape) {
                            getWindow().getDecorView().setSystemUiVisibility(DisplayUtil.getHideBarsUiFlags());
                        }
                    }
                }
            });
            getWindow().getDecorView().setSystemUiVisibility(DisplayUtil.getFullScreenUiFlags());
        } else {
            videoContainer.setAutoAspect(AutoAspectFrameLayout.AspectMode.HEIGHT);
            videoContainer.setAspectRatio(1.778f);

            mediaController.changeUiToOrientationPortrait();
            showPortraitControls();
            scrollToCurrentChapter();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.gray_f0f0f0));
            restoreStatusBar();
        }
        setOrientationFullScreen(full);
    }
    private void setOrientationFullScreen(boolean full) {
        if (full) {
            // Sensor landscape allows either landscape side; leaving full screen locks portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    private void restoreStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Shows the cover panel with nextButton, whose click restarts the current chapter from the
     * start.
     */
    private void showEndPanel() {
        lessonPanel.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }
    private void hideLessonPanel() {
        lessonPanel.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }
    private void hideTopBar() {
        topBar.setVisibility(View.GONE);
    }
    /**
     * Runs from MSG_PLAY_NEXT. Only a lesson with payStatus 1 can advance; otherwise, or at the
     * last chapter, nextCourseId stays 0 and the end panel appears, leaving full screen if needed.
     * Example: course ids 11, 12, 13 with current 12 plays 13 from 0; current 13 ends. In
     * audio-only mode the new chapter keeps the cover and chapter list visible.
     */
    private void playNextChapter() {
        int nextCourseId = 0;
        if (lesson.getPayStatus() == 1) {
            LessonInfo.LessonChapterBean nextChapter;
            int courseSize = lesson.getCourses().size();
            for (int i = 0; i < courseSize; i++) {
                LessonInfo.LessonChapterBean chapter = lesson.getCourses().get(i);
                if (chapter.getCourseId() == currentCourseId) {
                    if (i < courseSize - 1) {
                        nextChapter = lesson.getCourses().get(i + 1);
                        nextCourseId = nextChapter.getCourseId();
                    }
                    break;
                }
            }
        }
        if (nextCourseId > 0) {
            currentCourseId = nextCourseId;
            updateChapterTitle(currentCourseId);
            chapterAdapter.setCurrentCourseId(currentCourseId);
            chapterAdapter.notifyDataSetChanged();
            scrollToCurrentChapter();
            playCourse(currentCourseId, 0);
            if (audioOnly) {
                showCover();
                hideLessonPanel();
                showChapterList();
            } else {
                hideChapterList();
            }
        } else {
            showEndPanel();
            hideCover();
            hideChapterList();
            // 已经全屏播放，则退出全屏
            if (landscape) {
                setFullScreen(false);
            }
        }
    }
    /**
     * Resets the overlays and speed, then sets the path, seeks only for a positive position and
     * starts. Chapters whose resType is 2 keep the cover visible.
     */
    private void playCurrentVideo(long position) {
        if (currentPlayInfo != null) {
            hideLessonPanel();
            hideCover();
            showPrepareProgress();
            hideError();
            resetSpeed();
            // 如果当前课程是音频，那么显示封面
            for (LessonInfo.LessonChapterBean chapter : lesson.getCourses()) {
                if (chapter.getCourseId() == currentCourseId && chapter.getResType() == 2) {
                    showCover();
                    break;
                }
            }
            videoView.setVideoPath(currentPlayInfo.getPlayUrl());
            if (position > 0) {
                videoView.seekTo(position);
            }
            videoView.start();
        }
    }
    /**
     * On a cache hit, picks the stream for the stored definition, updates the controller's stream
     * label and plays at position. On a miss it shows loading and requests the URLs;
     * onPlayInfoLoaded caches them and calls back here with the position the presenter reports,
     * not this one.
     */
    private void playCourse(int courseId, long position) {
        if (playInfoCache.get(courseId) != null) {
            currentPlayInfo = presenter.selectPlayInfo(playInfoCache.get(courseId),
                    DefinitionUtils.getDefinition(VodActivity.this));
            mediaController.setStreamView(DefinitionUtils.getStreamType(currentPlayInfo.getDefinition()));
            playCurrentVideo(position);
        } else {
            showLoading();
            presenter.loadPlayInfo(lesson.getLessonId(), courseId);
        }

    }
    private void hideRetryButton() {
        retryButton.setVisibility(View.GONE);
    }
    private void hidePrepareProgress() {
        prepareProgressBar.setVisibility(View.GONE);
    }
    /**
     * Removing MSG_UPDATE_SPEED ends the once-a-second refresh started by showBuffering.
     */
    private void hideBuffering() {
        bufferingText.setVisibility(View.GONE);
        handler.removeMessages(MSG_UPDATE_SPEED);
    }
    private void hideError() {
        errorText.setVisibility(View.GONE);
    }
    private void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }
    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }
    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }
    /**
     * Fills the text with the current TCP speed and reposts itself after one second, so it keeps
     * updating until hideBuffering. Each BUFFERING_START starts another chain; removeMessages in
     * hideBuffering clears them all.
     */
    private void showBuffering() {
        bufferingText.setVisibility(View.VISIBLE);
        bufferingText.setText(String.format(getString(R.string.video_buffering),
                AppUtils.formattedSpeed(mediaPlayer.getTcpSpeed(), 1000)));
        handler.sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 1000);
    }

    private void showPrepareProgress() {
        prepareProgressBar.setVisibility(View.VISIBLE);
    }

    private void showError() {
        errorText.setVisibility(View.VISIBLE);
    }

    private void showCover() {
        coverImage.setVisibility(View.VISIBLE);
    }

    private void hideCover() {
        coverImage.setVisibility(View.GONE);
    }

    /**
     * Lists the cached streams of the current chapter with the current definition marked, so
     * currentPlayInfo must be set. A different choice is always saved for later plays, but
     * playback restarts 2 seconds back only if the video is playing.
     */
    private void showDefinitionMenu(View anchorView) {
        DefinitionMenu menu = new DefinitionMenu(this, anchorView);
        menu.setData(playInfoCache.get(currentCourseId), currentPlayInfo.getDefinition());
        menu.setOnDefinitionSelectedListener(new DefinitionMenu.OnDefinitionSelectedListener() {
            @Override
            public void onDefinitionSelected(String definition) {
                if (!definition.equalsIgnoreCase(currentPlayInfo.getDefinition())) {
                    DefinitionUtils.saveDefinition(VodActivity.this, definition);
                    if (videoView.isPlaying()) {
                        currentPlayInfo = presenter.selectPlayInfo(playInfoCache.get(currentCourseId), definition);
                        mediaController.setStreamView(DefinitionUtils.getStreamType(currentPlayInfo.getDefinition()));
                        long position = videoView.getCurrentPosition() - 2000;
                        playCurrentVideo(position);
                    }
                }
            }
        });
        menu.show(0, 0);
    }
    @Override
    public void onVideoStreamButtonClick(View anchorView) {
        showDefinitionMenu(anchorView);
    }

    /**
     * Shown by NetworkChangeReceiver after it pauses playback. Confirm stores permission and
     * resumes the same stream; cancel stores the refusal and leaves the video paused.
     */
    private void showNetworkSwitchDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(R.string.tips_not_wifi);
        dialog.setConfirmText(R.string.tips_not_wifi_confirm);
        dialog.setCancelText(R.string.cancel);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkPlayPrefs.setMobilePlayAllowed(VodActivity.this, true);
                videoView.start();
                dialog.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkPlayPrefs.setMobilePlayAllowed(VodActivity.this, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Runs on each prepared stream and toasts only when the connection is mobile data.
     */
    private void showMobileToast() {
        if (NetWorkUtil.isMobileDataConnected(this)) {
            UIUtil.showShortToast(this, R.string.tips_mobile);
        }
    }

    @Override
    public void onMediaControllerVisible(boolean visible) {
        // The top bar follows the controller: shown with the controls for the current orientation,
        // hidden with the controller.
        if (visible) {
            if (landscape) {
                showLandscapeControls();
            } else {
                showPortraitControls();
            }
        } else {
            hideTopBar();
        }
    }

    @Override
    public void onVideoSpeedButtonClick(View speedButton) {
        // Cycles 1.0, 1.25, 1.5 and back to 1.0, only while playing; the label and the player are
        // updated together.
        if (videoView.isPlaying()) {
            if (currentSpeed == speedNormal) {
                currentSpeed = speedMedium;
            } else if (currentSpeed == speedMedium) {
                currentSpeed = speedFast;
            } else {
                currentSpeed = speedNormal;
            }
            mediaController.setSpeedView(currentSpeed);
            videoView.setSpeed(currentSpeed);
        }

    }
    private float currentSpeed = 1.0f;
    /**
     * The mobile data prompt last shown by showMobileDataDialog, kept so a newer prompt can
     * dismiss it.
     */
    private ConfirmDialog mobileDataDialog;

    @Override
    public void onPlayMarkReceived(LessonCoursePlayMark mark) {
        if (mark.getLessonId() == lesson.getLessonId()) {
            if (mark.getCourseId() > 0) {
                currentCourseId = mark.getCourseId();
            } else {
                currentCourseId = lesson.getCourses().get(0).getCourseId();
            }
            presenter.loadPlayInfo(lesson.getLessonId(), currentCourseId);
            updateChapterTitle(currentCourseId);
            chapterAdapter.setCurrentCourseId(currentCourseId);
            chapterList.setAdapter(chapterAdapter);
            scrollToCurrentChapter();
        }
    }

    @Override
    public void onPlayInfoLoaded(List<LessonPlayInfo.PlayInfosBean> infos, int courseId, long position) {
        hideLoading();
        hideRetryButton();
        if (infos == null || infos.isEmpty()) {
            UIUtil.showShortToast(this, R.string.video_url_failed);
            return;
        }
        playInfoCache.put(courseId, infos);
        if (courseId != currentCourseId) {
            return;
        }
        boolean mobilePlayAllowed = NetworkPlayPrefs.isMobilePlayAllowed(this);
        if (!mobilePlayAllowed && NetWorkUtil.isMobileDataConnected(this)) {
            showMobileDataDialog(courseId, position);
            return;
        }
        playCourse(courseId, position);
    }
    private void showMobileDataDialog(final int courseId, final long position) {
        // The intent's chapter and the play mark's both load: the later prompt replaces the
        // earlier, so one 继续播放 starts the chapter and no second prompt is left over it.
        if (mobileDataDialog != null) {
            mobileDataDialog.dismiss();
        }
        final ConfirmDialog dialog = new ConfirmDialog(this);
        mobileDataDialog = dialog;
        dialog.setMessage(R.string.tips_not_wifi);
        dialog.setConfirmText(R.string.tips_not_wifi_confirm);
        dialog.setCancelText(R.string.cancel);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkPlayPrefs.setMobilePlayAllowed(VodActivity.this, true);
                playCourse(courseId, position);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkPlayPrefs.setMobilePlayAllowed(VodActivity.this, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Built once and reused until dismissed; the window flags keep it from taking focus or
     * touches, so the swipe keeps reaching the video container. It is centred horizontally 60 dp
     * from the top: with a span of 1080 and a width of 300, x is 390. A brightness of 0.6 shows as
     * 60.
     */
    private void showBrightnessOverlay(float brightness) {
        if (brightnessDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.video_brightness, null);
            brightnessProgressBar = dialogView.findViewById(R.id.brightness_progressbar);
            brightnessProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
            brightnessDialog = new Dialog(this, R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(dialogView);
            // 设置窗口大小和位置
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = brightnessDialog.getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (landscape) {
                lp.x = (screenHeight - dialogView.getMeasuredWidth()) / 2;
                lp.y = topMarginPx;
            } else {
                lp.x = (screenWidth - dialogView.getMeasuredWidth()) / 2;
                lp.y = topMarginPx;
            }
            brightnessDialog.getWindow().setAttributes(lp);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessProgressBar != null) {
            brightnessProgressBar.setProgress((int)(brightness * 100));
        }
    }
    /**
     * Same window setup as the brightness overlay but without hiding navigation; the percentage
     * computed in adjustGesture is passed to the progress bar unchanged.
     */
    private void showVolumeOverlay(int volume) {
        if (volumeDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.video_volume_dialog, null);
            volumeProgressBar = dialogView.findViewById(R.id.volume_progressbar);
            volumeProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
            volumeDialog = new Dialog(this, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(dialogView);
            // 设置窗口大小和位置
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = volumeDialog.getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (landscape) {
                lp.x = (screenHeight - dialogView.getMeasuredWidth()) / 2;
                lp.y = topMarginPx;
            } else {
                lp.x = (screenWidth - dialogView.getMeasuredWidth()) / 2;
                lp.y = topMarginPx;
            }
            volumeDialog.getWindow().setAttributes(lp);
        }

        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volume);
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // 获取焦点时处理
        if (hasFocus && landscape) {
            // 重新应用全屏标志
            getWindow().getDecorView().setSystemUiVisibility(DisplayUtil.getFullScreenUiFlags());
        }
    }

    @Override
    public void onError(int errorCode, int extra, String errorMsg) {
        hideLoading();
        showRetryButton();
        if (!TextUtils.isEmpty(errorMsg)) {
            UIUtil.showShortToast(this, errorMsg);
        } else {
            UIUtil.showShortToast(this, R.string.network_disabled);
        }
    }

    @Override
    public void onBackPressed() {
        if (landscape) {
            setFullScreen(false);
        } else {
            exiting = true;
            super.onBackPressed();
        }
    }
    /**
     * Guards against a receiver that was never created.
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            onBackPressed();
        } else if (v.equals(retryButton)) {
            if (!NetWorkUtil.isInternetConnected(this)) {
                UIUtil.showShortToast(this, R.string.network_disabled);
                return;
            }
            hideRetryButton();
            playCourse(currentCourseId, 0);
        } else if (v.equals(nextButton)) {
            if (!NetWorkUtil.isInternetConnected(this)) {
                UIUtil.showShortToast(this, R.string.network_disabled);
                return;
            }
            hideRetryButton();
            nextButton.setVisibility(View.GONE);
            playCourse(currentCourseId, 0);
        } else if (v.equals(settingButton)) {
            mediaController.hide();
            FragmentManager fm = getSupportFragmentManager();
            VideoSettingDialog dialog = VideoSettingDialog.newInstance();
            dialog.show(fm, "video_setting_dialog");
        } else if (v.equals(audioButton)) {
            switchToVideo();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        wakeLock.release();
        boolean finished = false;
        // 开启自动播放下一章且不是最后一章
        if (NetworkPlayPrefs.isAutoPlayNext(this) && !isLastChapter()) {
            // 判断当前是否快播放完成
            double currentPosition = mp.getCurrentPosition();
            long duration = mp.getDuration();
            if (currentPosition > 0 && duration > 0) {
                double playedFraction = currentPosition / duration;
                if (playedFraction > 0.90) {
                    finished = true;
                }
            }
        }
        // 移动网络下未允许播放时不自动播放下一章
        if (finished) {
            boolean mobilePlayAllowed = NetworkPlayPrefs.isMobilePlayAllowed(this);
            if (!mobilePlayAllowed && NetWorkUtil.isMobileDataConnected(this)) {
                finished = false;
            }
        }
        if (finished) {
            handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, 1000);
            saveCompletedProgress();
        } else {
            showEndPanel();
            hideCover();
            hideChapterList();
            // 已经全屏播放，则退出全屏
            if (landscape) {
                setFullScreen(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        bindViews();
        bindListeners();
        registerNetworkReceiver();
        networkType = NetWorkUtil.getConnectedNetworkType(this);
        presenter.bindContext(this);
        showLoading();
        presenter.loadPlayMark(lesson.getLessonId(), currentCourseId);
        if (currentCourseId > 0) {
            presenter.loadPlayInfo(lesson.getLessonId(), currentCourseId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveProgress();
        videoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
        unregisterNetworkReceiver();
        presenter.detachView();
        wakeLock.destroy();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        hidePrepareProgress();
        showError();
        hideBuffering();
        hideChapterList();
        wakeLock.release();
        audioOnly = false;
        videoView.setAudioOnlyEnable(audioOnly);
        if (what == MediaPlayer.MEDIA_ERROR_IO) {
            UIUtil.showLongToast(this, R.string.network_disabled);
        } else if (what == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            UIUtil.showLongToast(this, R.string.video_failed_timeout);
        } else {
            UIUtil.showLongToast(this, String.format(getString(R.string.video_failed_format), what, extra));
        }
        String path = "";
        if (currentPlayInfo != null) {
            path = currentPlayInfo.getPlayUrl();
        }
        EventTracker.onEvent(this, "video_play_fail", "key",
                "lessonId=" + lesson.getLessonId() + " courseId=" + currentCourseId
                        + " path=" + path  + " what=" + what + " extra=" + extra);
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            showBuffering();
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideBuffering();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            if (!videoView.isBackgroundPlayEnabled() && !audioOnly) {
                videoView.pause();
            }
            saveProgress();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        hidePrepareProgress();
        showMobileToast();
        wakeLock.acquire();
        if (mp instanceof IjkMediaPlayer) {
            mediaPlayer = (IjkMediaPlayer) mp;
        } else if (mp instanceof MediaPlayerProxy) {
            IMediaPlayer player = ((MediaPlayerProxy) mp).getInternalMediaPlayer();
            if (player instanceof IjkMediaPlayer) {
                mediaPlayer = (IjkMediaPlayer) player;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the media controller again when the page comes back from being stopped.
        mediaController.show(0);
    }

    /**
     * -1 until the first brightness step; rewritten by every adjustBrightness call.
     */
    private float startBrightness = -1f;
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Exiting, or background play off with video mode or a paused player, tears playback down
        // and shows the end panel. Background play on, or audio-only while playing, lets the video
        // view continue in the background with the wake lock released.
        if (exiting || (!videoView.isBackgroundPlayEnabled() && (!audioOnly || !videoView.isPlaying()))) {
            // 退出页面或未开启后台播放
            showEndPanel();
            hideCover();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        } else {
            wakeLock.release();
            videoView.enterBackground();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 记录起始位置
                recordTouchStart(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - touchStartX;
                float dy = y - touchStartY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                // 尚未确定手势类型时进行检测
                if (!adjustingVolume && !adjustingBrightness) {
                    detectGesture(absDx, absDy);
                }
                adjustGesture(dy, y);
                break;
            }
            case MotionEvent.ACTION_UP:
                endGesture();
            default:
                break;
        }
        return true;
    }

    /**
     * Reacts only when the connected network type changes: on a switch to mobile data without
     * permission, a playing video is paused and the switch dialog shown. Missing network info is
     * ignored and a lost connection only shows a toast.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * A SecurityException is reported with the file and line of the first frame of a new
         * Throwable, which is this method, and null is returned so onReceive does nothing.
         */
        private NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager manager) {
            NetworkInfo info = null;
            try {
                info = manager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                // 上报异常
                StackTraceElement[] stacks = new Throwable().getStackTrace();
                StackTraceElement st = stacks[0];
                EventTracker.reportError(st.getFileName() + ":" + st.getLineNumber(),
                        e.toString(), "error_report_other", "error_report_other_view");
            }
            return info;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = getActiveNetworkInfoSafe(connectivityManager);
            if (networkInfo == null) {
                return;
            }
            if (networkInfo.isConnected()) {
                if (networkInfo.getType() != networkType) {
                    networkType = networkInfo.getType();
                    if (networkType == ConnectivityManager.TYPE_MOBILE &&
                            !NetworkPlayPrefs.isMobilePlayAllowed(context)) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            showNetworkSwitchDialog();
                        }
                    }
                }
            } else {
                UIUtil.showLongToast(VodActivity.this, R.string.tips_not_network_check);
            }
        }
    }

    /**
     * Shows chapters in course order; currentCourseId here is only for highlighting and must be
     * kept in step with the activity's field.
     */
    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        private List<LessonInfo.LessonChapterBean> chapters = new ArrayList<>();
        private int currentCourseId;
        @NonNull
        @Override
        public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater()
                    .inflate(R.layout.item_chapter_play, parent, false);
            return new ChapterViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull final ChapterViewHolder holder, int position) {
            LessonInfo.LessonChapterBean chapter = chapters.get(position);
            holder.nameText.setText(chapter.getName());
            // The current chapter gets red text and a red-bordered background; others are grey.
            if (currentCourseId == chapter.getCourseId()) {
                holder.nameText.setTextColor(getResources().getColor(R.color.text_red_ff3b30));
                holder.itemLayout.setBackgroundResource(R.drawable.shape_rect_solid_white_ff3b30_r4);
            } else {
                holder.nameText.setTextColor(getResources().getColor(R.color.text_gray_333333));
                holder.itemLayout.setBackgroundResource(R.drawable.shape_rect_solid_e1e1e1_r4);
            }
            // Chapters with free equal to 1 show the free badge.
            if (chapter.getFree() == 1) {
                holder.freeText.setVisibility(View.VISIBLE);
            } else {
                holder.freeText.setVisibility(View.GONE);
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks on an item that is being removed or rebound.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A chapter can be played when the lesson's payStatus is 1 or the chapter is
                    // free. Pending MSG_PLAY_NEXT is removed so an earlier auto-advance cannot
                    // replace the chosen chapter.
                    if (lesson.getPayStatus() == 1
                            || chapters.get(holder.getAdapterPosition()).getFree() == 1) {
                        VodActivity.this.currentCourseId = chapters.get(holder.getAdapterPosition()).getCourseId();
                        setCurrentCourseId(VodActivity.this.currentCourseId);
                        notifyDataSetChanged();
                        updateChapterTitle(VodActivity.this.currentCourseId);
                        handler.removeMessages(MSG_PLAY_NEXT);
                        playCourse(VodActivity.this.currentCourseId, 0);
                        if (audioOnly) {
                            showCover();
                            hideLessonPanel();
                            showChapterList();
                        } else {
                            hideChapterList();
                        }
                    } else {
                        UIUtil.showShortToast(VodActivity.this, R.string.lesson_not_buy_yet);
                    }
                }
            });
        }
        /**
         * 设置章节列表数据
         * @param chapters 章节列表
         */
        public void setChapters(List<LessonInfo.LessonChapterBean> chapters) {
            // A null or empty list is ignored and the previous chapters stay; otherwise the items
            // are copied into the adapter's own list.
            if (chapters == null || chapters.isEmpty()) {
                return;
            }
            this.chapters.clear();
            this.chapters.addAll(chapters);
        }

        /**
         * 设置当前选中的章节
         * @param currentCourseId 当前课程id
         */
        public void setCurrentCourseId(int currentCourseId) {
            // Changes only the highlight; callers follow it with notifyDataSetChanged or
            // setAdapter to redraw.
            this.currentCourseId = currentCourseId;
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }

    /**
     * Caches the name, badge and clickable layout views of one chapter item.
     */
    private class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        FrameLayout itemLayout;
        TextView freeText;
        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.chapter_name_layout);
            nameText = itemView.findViewById(R.id.chapter_name);
            freeText = itemView.findViewById(R.id.lesson_res_free_text);
        }
    }
}
