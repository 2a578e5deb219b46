/*
 * Binds the camera_focus_indication layout, whose root LinearLayout is also exposed as
 * indicationLayout. The inflate overloads build the layout and pass the root to bind. bind casts
 * the root first, then finds a TextView and an ImageView by ID, and throws a NullPointerException
 * naming the first missing ID.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class CameraFocusIndicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicationLayout;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final ImageView indicationTextBackground;

  private CameraFocusIndicationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicationLayout, @NonNull TextView indicationText,
      @NonNull ImageView indicationTextBackground) {
    this.rootView = rootView;
    this.indicationLayout = indicationLayout;
    this.indicationText = indicationText;
    this.indicationTextBackground = indicationTextBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFocusIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFocusIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView rather than through the inflater keeps root equal to the inflated
    // layout; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.camera_focus_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFocusIndicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // indicationLayout and rootView are the same object, so a change made through one, such as
      // visibility or children, shows through the other.
      LinearLayout indicationLayout = (LinearLayout) rootView;

      id = R.id.indication_text;
      TextView indicationText = ViewBindings.findChildViewById(rootView, id);
      if (indicationText == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under the root, so indication_text_background need not
      // be nested inside indication_text or next to it.
      id = R.id.indication_text_background;
      ImageView indicationTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (indicationTextBackground == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both LinearLayout arguments end up as the same
      // object.
      return new CameraFocusIndicationBinding((LinearLayout) rootView, indicationLayout,
          indicationText, indicationTextBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
