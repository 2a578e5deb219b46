/*
 * Binds the grade word list screen layout to typed fields. inflate builds
 * R.layout.grade_word_list_view and passes the root to bind. bind resolves the catalog line,
 * catalog text, list and grade text by id, in that order, then builds the instance through the
 * private constructor. Each field is final and non-null after a successful bind, and getRoot
 * returns the LinearLayout root. A missing view stops bind with NullPointerException naming its
 * id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class GradeWordListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gradeWordListCatalogLine;

  @NonNull
  public final TextView gradeWordListCatalogText;

  @NonNull
  public final ListView mainlistview;

  @NonNull
  public final TextView tvGrade;

  private GradeWordListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gradeWordListCatalogLine, @NonNull TextView gradeWordListCatalogText,
      @NonNull ListView mainlistview, @NonNull TextView tvGrade) {
    this.rootView = rootView;
    this.gradeWordListCatalogLine = gradeWordListCatalogLine;
    this.gradeWordListCatalogText = gradeWordListCatalogText;
    this.mainlistview = mainlistview;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeWordListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeWordListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; the manual addView
    // that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.grade_word_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeWordListViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.grade_word_list_catalog_line;
      LinearLayout gradeWordListCatalogLine = ViewBindings.findChildViewById(rootView, id);
      if (gradeWordListCatalogLine == null) {
        break missingId;
      }

      id = R.id.grade_word_list_catalog_text;
      TextView gradeWordListCatalogText = ViewBindings.findChildViewById(rootView, id);
      if (gradeWordListCatalogText == null) {
        break missingId;
      }

      id = R.id.list_container;
      // The id and field names differ: this field is found by list_container, so a layout change
      // must keep that id on a ListView.
      ListView mainlistview = ViewBindings.findChildViewById(rootView, id);
      if (mainlistview == null) {
        break missingId;
      }

      id = R.id.text_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      return new GradeWordListViewBinding((LinearLayout) rootView, gradeWordListCatalogLine,
          gradeWordListCatalogText, mainlistview, tvGrade);
    }
    // Reached after the first failed lookup; if text_grade alone is missing, the three earlier
    // views were found and the message ends with the resource name of text_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
