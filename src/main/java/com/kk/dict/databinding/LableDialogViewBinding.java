/*
 * Binds the lable_dialog_view layout: a LinearLayout root containing a RelativeLayout header, an
 * inner LinearLayout, two image views, four text views, two edit texts and a list view. The
 * inflate overloads create the tree from the resource and pass it to bind. bind resolves eleven
 * children by id in a fixed order and throws on the first one absent. The root is stored twice, as
 * rootView and as lableDialogView, so both names refer to one object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LableDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLine;

  @NonNull
  public final ImageView lableCutLine1;

  @NonNull
  public final ImageView lableCutLine2;

  @NonNull
  public final TextView lableDialogCancelId;

  @NonNull
  public final EditText lableDialogEdittextDetail;

  @NonNull
  public final EditText lableDialogEdittextNewLable;

  @NonNull
  public final ListView lableDialogListviewId;

  @NonNull
  public final TextView lableDialogOptionButtonId;

  /**
   * Set from the root itself in bind, so it is the same object as rootView and as the value
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout lableDialogView;

  @NonNull
  public final TextView lableDialogTextviewPrompt;

  @NonNull
  public final TextView lableDialogTitleTextviewId;

  @NonNull
  public final RelativeLayout lableHeader;

  /**
   * Takes thirteen parameters in field order; only bind calls it, after all eleven lookups
   * succeed.
   */
  private LableDialogViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLine,
      @NonNull ImageView lableCutLine1, @NonNull ImageView lableCutLine2,
      @NonNull TextView lableDialogCancelId, @NonNull EditText lableDialogEdittextDetail,
      @NonNull EditText lableDialogEdittextNewLable, @NonNull ListView lableDialogListviewId,
      @NonNull TextView lableDialogOptionButtonId, @NonNull LinearLayout lableDialogView,
      @NonNull TextView lableDialogTextviewPrompt, @NonNull TextView lableDialogTitleTextviewId,
      @NonNull RelativeLayout lableHeader) {
    this.rootView = rootView;
    this.contentLine = contentLine;
    this.lableCutLine1 = lableCutLine1;
    this.lableCutLine2 = lableCutLine2;
    this.lableDialogCancelId = lableDialogCancelId;
    this.lableDialogEdittextDetail = lableDialogEdittextDetail;
    this.lableDialogEdittextNewLable = lableDialogEdittextNewLable;
    this.lableDialogListviewId = lableDialogListviewId;
    this.lableDialogOptionButtonId = lableDialogOptionButtonId;
    this.lableDialogView = lableDialogView;
    this.lableDialogTextviewPrompt = lableDialogTextviewPrompt;
    this.lableDialogTitleTextviewId = lableDialogTitleTextviewId;
    this.lableHeader = lableHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LableDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LableDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachment waits for the
    // explicit addView, and either way the root then goes through bind.
    View root = inflater.inflate(R.layout.lable_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LableDialogViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order content_line, lable_cut_line1, lable_cut_line2,
    // lable_dialog_cancel_id, the two edit texts, the list view, the option button, the prompt,
    // the title and lable_header. A missing view stops the chain there, so a layout lacking both
    // lable_cut_line2 and lable_header reports only lable_cut_line2.
    missingId: {
      id = R.id.content_line;
      LinearLayout contentLine = ViewBindings.findChildViewById(rootView, id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.lable_cut_line1;
      ImageView lableCutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (lableCutLine1 == null) {
        break missingId;
      }

      id = R.id.lable_cut_line2;
      ImageView lableCutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (lableCutLine2 == null) {
        break missingId;
      }

      id = R.id.lable_dialog_cancel_id;
      TextView lableDialogCancelId = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogCancelId == null) {
        break missingId;
      }

      id = R.id.lable_dialog_edittext_detail;
      EditText lableDialogEdittextDetail = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogEdittextDetail == null) {
        break missingId;
      }

      id = R.id.lable_dialog_edittext_new_lable;
      EditText lableDialogEdittextNewLable = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogEdittextNewLable == null) {
        break missingId;
      }

      id = R.id.lable_dialog_listview_id;
      ListView lableDialogListviewId = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogListviewId == null) {
        break missingId;
      }

      id = R.id.lable_dialog_option_button_id;
      TextView lableDialogOptionButtonId = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogOptionButtonId == null) {
        break missingId;
      }

      // No lookup and no id change: the root is reused, so a root of another type throws
      // ClassCastException here, part-way through the lookups.
      LinearLayout lableDialogView = (LinearLayout) rootView;

      id = R.id.lable_dialog_textview_prompt;
      TextView lableDialogTextviewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogTextviewPrompt == null) {
        break missingId;
      }

      id = R.id.lable_dialog_title_textview_id;
      TextView lableDialogTitleTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (lableDialogTitleTextviewId == null) {
        break missingId;
      }

      id = R.id.lable_header;
      RelativeLayout lableHeader = ViewBindings.findChildViewById(rootView, id);
      if (lableHeader == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView argument, so the rootView and lableDialogView
      // arguments are the same view.
      return new LableDialogViewBinding((LinearLayout) rootView, contentLine, lableCutLine1,
          lableCutLine2, lableDialogCancelId, lableDialogEdittextDetail, lableDialogEdittextNewLable,
          lableDialogListviewId, lableDialogOptionButtonId, lableDialogView, lableDialogTextviewPrompt,
          lableDialogTitleTextviewId, lableHeader);
    }
    // Reached only by a break, so id still holds the first view not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
