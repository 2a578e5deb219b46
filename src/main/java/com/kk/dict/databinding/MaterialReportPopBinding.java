/*
 * Wraps the material_report_pop layout, a LinearLayout root whose one required child is the
 * TextView with id btn_report. inflate hands the inflated view to bind, which either returns the
 * holder or throws a NullPointerException naming the missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MaterialReportPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportText;

  private MaterialReportPopBinding(@NonNull LinearLayout rootView, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialReportPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialReportPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.material_report_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialReportPopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only routes the one failure case to the shared error
    // path below.
    missingId: {
      id = R.id.btn_report;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new MaterialReportPopBinding((LinearLayout) rootView, reportText);
    }
    // Reports btn_report by its full resource name when it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
