/*
 * Gives typed access to the views of an ocr_recog_result_gridview_item layout: a LinearLayout root
 * holding an ImageView, a Button, three TextViews and an inner LinearLayout. inflate builds the
 * layout and passes its root to bind. bind resolves all six children by ID in a fixed order and
 * only then calls the private constructor, so no instance exists with a missing view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class OcrRecogResultGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraDivideLine;

  @NonNull
  public final Button ocrDetailButton;

  @NonNull
  public final TextView ocrPinyin;

  @NonNull
  public final LinearLayout ocrRecogResultContent;

  @NonNull
  public final TextView ocrRecogResultText;

  @NonNull
  public final TextView ocrZhujie;

  private OcrRecogResultGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraDivideLine, @NonNull Button ocrDetailButton,
      @NonNull TextView ocrPinyin, @NonNull LinearLayout ocrRecogResultContent,
      @NonNull TextView ocrRecogResultText, @NonNull TextView ocrZhujie) {
    this.rootView = rootView;
    this.cameraDivideLine = cameraDivideLine;
    this.ocrDetailButton = ocrDetailButton;
    this.ocrPinyin = ocrPinyin;
    this.ocrRecogResultContent = ocrRecogResultContent;
    this.ocrRecogResultText = ocrRecogResultText;
    this.ocrZhujie = ocrZhujie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrRecogResultGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrRecogResultGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets the root take layout params suited
    // to that parent. The explicit addView then attaches it only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ocr_recog_result_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrRecogResultGridviewItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id
    // holding the constant just tried. For example, if ocr_pinyin is absent, id is R.id.ocr_pinyin
    // and the three later lookups never run.
    missingId: {
      id = R.id.camera_divide_line;
      ImageView cameraDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraDivideLine == null) {
        break missingId;
      }

      id = R.id.ocr_detail_button;
      Button ocrDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (ocrDetailButton == null) {
        break missingId;
      }

      id = R.id.ocr_pinyin;
      TextView ocrPinyin = ViewBindings.findChildViewById(rootView, id);
      if (ocrPinyin == null) {
        break missingId;
      }

      id = R.id.ocr_recog_result_content;
      LinearLayout ocrRecogResultContent = ViewBindings.findChildViewById(rootView, id);
      if (ocrRecogResultContent == null) {
        break missingId;
      }

      id = R.id.ocr_recog_result_text_id;
      TextView ocrRecogResultText = ViewBindings.findChildViewById(rootView, id);
      if (ocrRecogResultText == null) {
        break missingId;
      }

      id = R.id.ocr_zhujie;
      TextView ocrZhujie = ViewBindings.findChildViewById(rootView, id);
      if (ocrZhujie == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class fails here
      // with ClassCastException.
      return new OcrRecogResultGridviewItemBinding((LinearLayout) rootView, cameraDivideLine,
          ocrDetailButton, ocrPinyin, ocrRecogResultContent, ocrRecogResultText, ocrZhujie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
