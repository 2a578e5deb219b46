/*
 * Binds the camera_layout hierarchy to typed fields so callers reach its fourteen child views
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each child by ID in a fixed order and builds the holder only when all are
 * found; the first absent ID ends the search with a NullPointerException naming that ID. Callers
 * then use getRoot for the FrameLayout root and the public final fields for the children, which
 * stay set for the holder's life.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.ImageTouchView;

public final class CameraLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout controlIndicator;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button flashLightButton;

  @NonNull
  public final TextView indicationText;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final GridView resultGridView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageTouchView touchImage;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CameraLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull FrameLayout controlIndicator, @NonNull Button exitButton,
      @NonNull Button firstButton, @NonNull TextView firstText, @NonNull Button flashLightButton,
      @NonNull TextView indicationText, @NonNull SurfaceView preview,
      @NonNull GridView resultGridView, @NonNull Button secondButton,
      @NonNull TextView secondText, @NonNull Button thirdButton, @NonNull TextView thirdText,
      @NonNull ImageTouchView touchImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.controlIndicator = controlIndicator;
    this.exitButton = exitButton;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.flashLightButton = flashLightButton;
    this.indicationText = indicationText;
    this.preview = preview;
    this.resultGridView = resultGridView;
    this.secondButton = secondButton;
    this.secondText = secondText;
    this.thirdButton = thirdButton;
    this.thirdText = thirdText;
    this.touchImage = touchImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: with a null parent the root's layout_ attributes
    // get no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent; here parent only supplies layout params.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that
    // failed. For example, if camera_background_image and camera_control_indicator are found but
    // camera_exit is not, the block exits with id equal to R.id.camera_exit and the later lookups
    // never run.
    missingId: {
      id = R.id.camera_background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.camera_control_indicator;
      FrameLayout controlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (controlIndicator == null) {
        break missingId;
      }

      id = R.id.camera_exit;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.camera_first_btn;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.camera_fist_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.camera_flash_light;
      Button flashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashLightButton == null) {
        break missingId;
      }

      id = R.id.camera_indication_text;
      TextView indicationText = ViewBindings.findChildViewById(rootView, id);
      if (indicationText == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.camera_result_gridview;
      GridView resultGridView = ViewBindings.findChildViewById(rootView, id);
      if (resultGridView == null) {
        break missingId;
      }

      id = R.id.camera_second_btn;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.camera_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.camera_third_btn;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.camera_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.camera_touch_image;
      ImageTouchView touchImage = ViewBindings.findChildViewById(rootView, id);
      if (touchImage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new CameraLayoutBinding((FrameLayout) rootView, backgroundImage, controlIndicator,
          exitButton, firstButton, firstText, flashLightButton, indicationText, preview,
          resultGridView, secondButton, secondText, thirdButton, thirdText, touchImage);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows the layout
    // ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
