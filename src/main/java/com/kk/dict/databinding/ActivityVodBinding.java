/*
 * Binds the twenty views of the activity_vod layout, under a RelativeLayout root, to final fields.
 * Besides plain text, image and progress views, these include a RecyclerView, an IjkVideoView, a
 * VodMediaController and an AutoAspectFrameLayout. Both inflate overloads end in bind, which
 * checks the views one by one in a fixed order and either builds the instance or throws, so every
 * field of a constructed binding is non-null. Inflation creates these custom views, so their
 * constructors run during inflate, before bind looks any of them up.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.AutoAspectFrameLayout;

import tv.danmaku.ijk.media.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.widget.media.VodMediaController;

public final class ActivityVodBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAudioOnlyDisable;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final ImageView btnVideoSetting;

  @NonNull
  public final RecyclerView chapterRecyclerview;

  @NonNull
  public final TextView failView;

  @NonNull
  public final TextView lessonChapterCount;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final ImageView videoBannerCover;

  @NonNull
  public final TextView videoBufferText;

  @NonNull
  public final VodMediaController videoController;

  @NonNull
  public final TextView videoFailView;

  /**
   * Typed as plain View, so the binding promises nothing about its concrete class, and callers
   * that need a subtype must cast.
   */
  @NonNull
  public final View videoFrameCover;

  @NonNull
  public final AutoAspectFrameLayout videoFramelayout;

  @NonNull
  public final ProgressBar videoLoadingView;

  @NonNull
  public final LinearLayout videoSettingAudioOnlyView;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final IjkVideoView videoView;

  /**
   * Private: instances exist only after bind has confirmed all twenty views, so the constructor
   * does no checks of its own.
   */
  private ActivityVodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAudioOnlyDisable, @NonNull ImageView btnBack,
      @NonNull TextView btnReplay, @NonNull ImageView btnVideoSetting,
      @NonNull RecyclerView chapterRecyclerview, @NonNull TextView failView,
      @NonNull TextView lessonChapterCount, @NonNull TextView lessonTitle,
      @NonNull ProgressBar loadingView, @NonNull RelativeLayout topBarLayout,
      @NonNull ImageView videoBannerCover, @NonNull TextView videoBufferText,
      @NonNull VodMediaController videoController, @NonNull TextView videoFailView,
      @NonNull View videoFrameCover, @NonNull AutoAspectFrameLayout videoFramelayout,
      @NonNull ProgressBar videoLoadingView, @NonNull LinearLayout videoSettingAudioOnlyView,
      @NonNull TextView videoTitle, @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.btnAudioOnlyDisable = btnAudioOnlyDisable;
    this.btnBack = btnBack;
    this.btnReplay = btnReplay;
    this.btnVideoSetting = btnVideoSetting;
    this.chapterRecyclerview = chapterRecyclerview;
    this.failView = failView;
    this.lessonChapterCount = lessonChapterCount;
    this.lessonTitle = lessonTitle;
    this.loadingView = loadingView;
    this.topBarLayout = topBarLayout;
    this.videoBannerCover = videoBannerCover;
    this.videoBufferText = videoBufferText;
    this.videoController = videoController;
    this.videoFailView = videoFailView;
    this.videoFrameCover = videoFrameCover;
    this.videoFramelayout = videoFramelayout;
    this.videoLoadingView = videoLoadingView;
    this.videoSettingAudioOnlyView = videoSettingAudioOnlyView;
    this.videoTitle = videoTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attaching nothing; the root then gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the RelativeLayout
    // root itself, which bind must receive, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vod, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    // id tracks the lookup in progress, so when a break exits the block it names the absent view;
    // e.g. a layout that has the other nineteen views but lacks video_view ends with id equal to
    // R.id.video_view, the last lookup.
    missingId: {
      id = R.id.btn_audio_only_disable;
      TextView btnAudioOnlyDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioOnlyDisable == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      TextView btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_video_setting;
      ImageView btnVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoSetting == null) {
        break missingId;
      }

      id = R.id.chapter_recyclerview;
      RecyclerView chapterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chapterRecyclerview == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.lesson_chapter_count;
      TextView lessonChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (lessonChapterCount == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.video_banner_cover;
      ImageView videoBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (videoBannerCover == null) {
        break missingId;
      }

      id = R.id.video_buffer_text;
      TextView videoBufferText = ViewBindings.findChildViewById(rootView, id);
      if (videoBufferText == null) {
        break missingId;
      }

      id = R.id.video_controller;
      // findChildViewById is generic in its return type, so a view that exists under this ID but
      // is not a VodMediaController throws ClassCastException at this assignment rather than being
      // reported as missing.
      VodMediaController videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_fail_view;
      TextView videoFailView = ViewBindings.findChildViewById(rootView, id);
      if (videoFailView == null) {
        break missingId;
      }

      id = R.id.video_frame_cover;
      // Looked up as plain View, so a view of any type under video_frame_cover passes this step.
      View videoFrameCover = ViewBindings.findChildViewById(rootView, id);
      if (videoFrameCover == null) {
        break missingId;
      }

      id = R.id.video_framelayout;
      AutoAspectFrameLayout videoFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (videoFramelayout == null) {
        break missingId;
      }

      id = R.id.video_loading_view;
      ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingView == null) {
        break missingId;
      }

      id = R.id.video_setting_audio_only_view;
      LinearLayout videoSettingAudioOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingAudioOnlyView == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the cast needs the layout root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityVodBinding((RelativeLayout) rootView, btnAudioOnlyDisable, btnBack,
          btnReplay, btnVideoSetting, chapterRecyclerview, failView, lessonChapterCount,
          lessonTitle, loadingView, topBarLayout, videoBannerCover, videoBufferText, videoController,
          videoFailView, videoFrameCover, videoFramelayout, videoLoadingView,
          videoSettingAudioOnlyView, videoTitle, videoView);
    }
    // Reached only after a break; getResourceName converts the failing ID into its resource name,
    // and throwing instead of returning means callers never receive a binding with a field unset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
