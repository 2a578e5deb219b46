/*
 * Binds the views of R.layout.activity_student_word_stroke, whose root is a LinearLayout, to ten
 * typed fields: a banner container, three image buttons, loading and empty texts, a RecyclerView,
 * a header, a loading layout and a title. inflate creates the layout and passes the root to bind.
 * bind looks up every ID in a fixed order and constructs the object only when all ten exist.
 * Otherwise the first missing ID is reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudentWordStrokeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast requires the layout root to be one and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Bound from btn_grade_select; searchButton below comes from btn_search.
   */
  @NonNull
  public final ImageButton gradeSelectButton;

  @NonNull
  public final ImageButton searchButton;

  /**
   * Bound from cizu_online_detail_loading_text, an ID whose name shares nothing with the field.
   */
  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView emptyView;

  /**
   * An androidx RecyclerView found under grade_recyclerview; the ID must resolve to a RecyclerView
   * or a subclass of it.
   */
  @NonNull
  public final RecyclerView gradeRecyclerView;

  /**
   * Comes from header_id; the detail binding reads the same R.id value into its own header field.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Bound from setting_close_button_id.
   */
  @NonNull
  public final ImageButton settingCloseButton;

  @NonNull
  public final TextView settingTitle;

  private ActivityStudentWordStrokeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageButton gradeSelectButton,
      @NonNull ImageButton searchButton, @NonNull TextView loadingText, @NonNull TextView emptyView,
      @NonNull RecyclerView gradeRecyclerView, @NonNull RelativeLayout header,
      @NonNull LinearLayout loadingView, @NonNull ImageButton settingCloseButton,
      @NonNull TextView settingTitle) {
    this.rootLayout = rootView;
    this.bannerContainer = bannerContainer;
    this.gradeSelectButton = gradeSelectButton;
    this.searchButton = searchButton;
    this.loadingText = loadingText;
    this.emptyView = emptyView;
    this.gradeRecyclerView = gradeRecyclerView;
    this.header = header;
    this.loadingView = loadingView;
    this.settingCloseButton = settingCloseButton;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityStudentWordStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentWordStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind and the cast to LinearLayout need; a
    // non-null parent only supplies layout parameters until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_student_word_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentWordStrokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup: if bannerContainer is missing, the break fires while id still holds
      // R.id.bannerContainer, and none of the later nine IDs is checked.
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_grade_select;
      ImageButton gradeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeSelectButton == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.grade_recyclerview;
      RecyclerView gradeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gradeRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // Runs only after all ten lookups succeeded, so each argument is non-null; the cast fails if
      // the root is not a LinearLayout.
      return new ActivityStudentWordStrokeBinding((LinearLayout) rootView, bannerContainer,
          gradeSelectButton, searchButton, loadingText, emptyView, gradeRecyclerView, header,
          loadingView, settingCloseButton, settingTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
