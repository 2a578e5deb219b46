/*
 * Binds the views of R.layout.activity_student_word_stroke_detail, with a LinearLayout root, to
 * five typed fields: a banner container, a header, a close button, a title and a
 * SensitiveViewPager. inflate creates the layout and passes its root to bind. bind resolves each
 * ID in order and throws a NullPointerException naming the first that finds no view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.SensitiveViewPager;

public final class ActivityStudentWordStrokeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * bannerContainer, header_id, setting_close_button_id and setting_title are the same R.id values
   * that ActivityStudentWordStrokeBinding reads, so the two layouts use matching IDs for their
   * shared views.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton settingCloseButton;

  @NonNull
  public final TextView settingTitle;

  /**
   * The app's own SensitiveViewPager, found under word_list_viewpager; a view of another class
   * under that ID fails with ClassCastException in bind.
   */
  @NonNull
  public final SensitiveViewPager wordListViewPager;

  private ActivityStudentWordStrokeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout header,
      @NonNull ImageButton settingCloseButton, @NonNull TextView settingTitle,
      @NonNull SensitiveViewPager wordListViewPager) {
    this.rootLayout = rootView;
    this.bannerContainer = bannerContainer;
    this.header = header;
    this.settingCloseButton = settingCloseButton;
    this.settingTitle = settingTitle;
    this.wordListViewPager = wordListViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStudentWordStrokeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentWordStrokeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's root, not the parent, and the manual addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_student_word_stroke_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentWordStrokeDetailBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can report exactly which of the five views
    // was absent.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButton == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.word_list_viewpager;
      SensitiveViewPager wordListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (wordListViewPager == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast requires the root to be a
      // LinearLayout, matching getRoot.
      return new ActivityStudentWordStrokeDetailBinding((LinearLayout) rootView, bannerContainer,
          header, settingCloseButton, settingTitle, wordListViewPager);
    }
    // The integer ID is converted to its resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
