/*
 * Binds the activity_study_setting layout, whose root is a RelativeLayout, to sixteen typed child
 * references. inflate builds the hierarchy and hands it to bind, and bind constructs the object
 * only when all sixteen IDs are found, so every public field is non-null for as long as the
 * binding lives. By name, the fields form plan, remind-time and study-count sets, each with a
 * RelativeLayout, an Arrow and a Tv view, and the last two sets also have a plain TextView. Beside
 * these sets sit a header, a close Button, a title and a ToggleButton.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final Button studySettingCloseButtonId;

  /**
   * The Id suffix does not signal a type here: this field is a TextView, studySettingCloseButtonId
   * is a Button, and the PlanId, RemindTimeId and StudyCountId fields are RelativeLayouts.
   */
  @NonNull
  public final TextView studySettingIsRemindTimeId;

  /**
   * The only ToggleButton in the layout; a view of another class under this ID makes bind throw
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final ToggleButton studySettingIsRemindTimeTogglebuttonId;

  @NonNull
  public final TextView studySettingPlanArrow;

  @NonNull
  public final RelativeLayout studySettingPlanId;

  @NonNull
  public final TextView studySettingPlanTv;

  @NonNull
  public final TextView studySettingRemindTime;

  @NonNull
  public final TextView studySettingRemindTimeArrow;

  @NonNull
  public final RelativeLayout studySettingRemindTimeId;

  @NonNull
  public final TextView studySettingRemindTimeTv;

  @NonNull
  public final TextView studySettingStudyCount;

  @NonNull
  public final TextView studySettingStudyCountArrow;

  @NonNull
  public final RelativeLayout studySettingStudyCountId;

  @NonNull
  public final TextView studySettingStudyCountTv;

  @NonNull
  public final TextView studySettingTitle;

  /**
   * Private, so an instance comes only from bind, after each argument has been checked against
   * null.
   */
  private ActivityStudySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerId, @NonNull Button studySettingCloseButtonId,
      @NonNull TextView studySettingIsRemindTimeId,
      @NonNull ToggleButton studySettingIsRemindTimeTogglebuttonId,
      @NonNull TextView studySettingPlanArrow, @NonNull RelativeLayout studySettingPlanId,
      @NonNull TextView studySettingPlanTv, @NonNull TextView studySettingRemindTime,
      @NonNull TextView studySettingRemindTimeArrow,
      @NonNull RelativeLayout studySettingRemindTimeId, @NonNull TextView studySettingRemindTimeTv,
      @NonNull TextView studySettingStudyCount, @NonNull TextView studySettingStudyCountArrow,
      @NonNull RelativeLayout studySettingStudyCountId,
      @NonNull TextView studySettingStudyCountTv, @NonNull TextView studySettingTitle) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.studySettingCloseButtonId = studySettingCloseButtonId;
    this.studySettingIsRemindTimeId = studySettingIsRemindTimeId;
    this.studySettingIsRemindTimeTogglebuttonId = studySettingIsRemindTimeTogglebuttonId;
    this.studySettingPlanArrow = studySettingPlanArrow;
    this.studySettingPlanId = studySettingPlanId;
    this.studySettingPlanTv = studySettingPlanTv;
    this.studySettingRemindTime = studySettingRemindTime;
    this.studySettingRemindTimeArrow = studySettingRemindTimeArrow;
    this.studySettingRemindTimeId = studySettingRemindTimeId;
    this.studySettingRemindTimeTv = studySettingRemindTimeTv;
    this.studySettingStudyCount = studySettingStudyCount;
    this.studySettingStudyCountArrow = studySettingStudyCountArrow;
    this.studySettingStudyCountId = studySettingStudyCountId;
    this.studySettingStudyCountTv = studySettingStudyCountTv;
    this.studySettingTitle = studySettingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, the same object inflate produced when inflate
    // was used.
    return rootView;
  }

  @NonNull
  public static ActivityStudySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; the caller adds
    // getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching is done by hand below so that bind sees the same root
    // either way. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_study_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All sixteen lookups happen only after the optional attach, so a failure there leaves the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the search.
    int id;
    // Any null lookup breaks out of this block to the exception code below, with id still set to
    // the lookup that failed. The order is alphabetical by ID name, so header_id is checked first
    // and study_setting_title last.
    missingId: {
      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.study_setting_close_button_id;
      Button studySettingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (studySettingCloseButtonId == null) {
        break missingId;
      }

      // A separate ID from study_setting_remind_time_id further down; both must be in the layout,
      // and dropping either makes bind fail naming that one.
      id = R.id.study_setting_is_remind_time_id;
      TextView studySettingIsRemindTimeId = ViewBindings.findChildViewById(rootView, id);
      if (studySettingIsRemindTimeId == null) {
        break missingId;
      }

      id = R.id.study_setting_is_remind_time_togglebutton_id;
      // The target type comes from this declaration; findChildViewById itself does not check the
      // class.
      ToggleButton studySettingIsRemindTimeTogglebuttonId =
          ViewBindings.findChildViewById(rootView, id);
      if (studySettingIsRemindTimeTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.study_setting_plan_arrow;
      TextView studySettingPlanArrow = ViewBindings.findChildViewById(rootView, id);
      if (studySettingPlanArrow == null) {
        break missingId;
      }

      id = R.id.study_setting_plan_id;
      RelativeLayout studySettingPlanId = ViewBindings.findChildViewById(rootView, id);
      if (studySettingPlanId == null) {
        break missingId;
      }

      id = R.id.study_setting_plan_tv;
      TextView studySettingPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (studySettingPlanTv == null) {
        break missingId;
      }

      id = R.id.study_setting_remind_time;
      TextView studySettingRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (studySettingRemindTime == null) {
        break missingId;
      }

      id = R.id.study_setting_remind_time_arrow;
      TextView studySettingRemindTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (studySettingRemindTimeArrow == null) {
        break missingId;
      }

      // Bound as a RelativeLayout, unlike the TextView under study_setting_is_remind_time_id
      // checked earlier.
      id = R.id.study_setting_remind_time_id;
      RelativeLayout studySettingRemindTimeId = ViewBindings.findChildViewById(rootView, id);
      if (studySettingRemindTimeId == null) {
        break missingId;
      }

      id = R.id.study_setting_remind_time_tv;
      TextView studySettingRemindTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (studySettingRemindTimeTv == null) {
        break missingId;
      }

      id = R.id.study_setting_study_count;
      TextView studySettingStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (studySettingStudyCount == null) {
        break missingId;
      }

      id = R.id.study_setting_study_count_arrow;
      TextView studySettingStudyCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (studySettingStudyCountArrow == null) {
        break missingId;
      }

      id = R.id.study_setting_study_count_id;
      RelativeLayout studySettingStudyCountId = ViewBindings.findChildViewById(rootView, id);
      if (studySettingStudyCountId == null) {
        break missingId;
      }

      id = R.id.study_setting_study_count_tv;
      TextView studySettingStudyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (studySettingStudyCountTv == null) {
        break missingId;
      }

      id = R.id.study_setting_title;
      TextView studySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (studySettingTitle == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; any other root class throws ClassCastException
      // even with all children present.
      return new ActivityStudySettingBinding((RelativeLayout) rootView, headerId,
          studySettingCloseButtonId, studySettingIsRemindTimeId,
          studySettingIsRemindTimeTogglebuttonId, studySettingPlanArrow, studySettingPlanId,
          studySettingPlanTv, studySettingRemindTime, studySettingRemindTimeArrow,
          studySettingRemindTimeId, studySettingRemindTimeTv, studySettingStudyCount,
          studySettingStudyCountArrow, studySettingStudyCountId, studySettingStudyCountTv,
          studySettingTitle);
    }
    // Only reached by a break. The message carries the full resource name, for example one ending
    // in ":id/study_setting_plan_tv" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
