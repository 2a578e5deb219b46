/*
 * Gives typed, non-null access to the views of the fragment_lesson_user_info layout. The inflate
 * overloads load that layout and hand its root to bind, which can also be called on its own. bind
 * looks up each field's id in declaration order and either returns a filled instance or throws
 * naming the first missing id. The fields are final and fixed once the private constructor runs.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentLessonUserInfoBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText editCheckPhoneNumber;

  /**
   * editClass is typed TextView, not EditText like the other edit fields, so only TextView methods
   * are available through it without a cast.
   */
  @NonNull
  public final TextView editClass;

  @NonNull
  public final EditText editLastPhoneNumber;

  @NonNull
  public final EditText editUserRecvAddress;

  @NonNull
  public final EditText editUserRecvName;

  @NonNull
  public final TextView lessonNameText;

  @NonNull
  public final TextView lessonPriceText;

  @NonNull
  public final LinearLayout userClassLine;

  @NonNull
  public final TextView userContactDescLine;

  @NonNull
  public final LinearLayout userRecvAddressLine;

  @NonNull
  public final LinearLayout userRecvNameLine;

  /**
   * Only bind calls this constructor, after all twelve lookups have succeeded. The parameter order
   * must match both the field list and the argument list in bind.
   */
  private FragmentLessonUserInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull EditText editCheckPhoneNumber, @NonNull TextView editClass,
      @NonNull EditText editLastPhoneNumber, @NonNull EditText editUserRecvAddress,
      @NonNull EditText editUserRecvName, @NonNull TextView lessonNameText,
      @NonNull TextView lessonPriceText, @NonNull LinearLayout userClassLine,
      @NonNull TextView userContactDescLine, @NonNull LinearLayout userRecvAddressLine,
      @NonNull LinearLayout userRecvNameLine) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.editCheckPhoneNumber = editCheckPhoneNumber;
    this.editClass = editClass;
    this.editLastPhoneNumber = editLastPhoneNumber;
    this.editUserRecvAddress = editUserRecvAddress;
    this.editUserRecvName = editUserRecvName;
    this.lessonNameText = lessonNameText;
    this.lessonPriceText = lessonPriceText;
    this.userClassLine = userClassLine;
    this.userContactDescLine = userContactDescLine;
    this.userRecvAddressLine = userRecvAddressLine;
    this.userRecvNameLine = userRecvNameLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_lesson_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after the attach above, so the root may already sit in parent
    // when a missing view is reported.
    return bind(root);
  }

  @NonNull
  public static FragmentLessonUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss breaks to the code after this block with id still set to the id that failed. For
    // example, a layout lacking edit_class reports edit_class even if later ids are also missing.
    missingId: {
      id = R.id.btn_start;
      // The generic lookup is cast to the local's type on assignment, so a view of the wrong class
      // under btn_start throws ClassCastException rather than returning null.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edit_check_phone_number;
      EditText editCheckPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editCheckPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_class;
      TextView editClass = ViewBindings.findChildViewById(rootView, id);
      if (editClass == null) {
        break missingId;
      }

      id = R.id.edit_last_phone_number;
      EditText editLastPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editLastPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_user_recv_address;
      EditText editUserRecvAddress = ViewBindings.findChildViewById(rootView, id);
      if (editUserRecvAddress == null) {
        break missingId;
      }

      id = R.id.edit_user_recv_name;
      EditText editUserRecvName = ViewBindings.findChildViewById(rootView, id);
      if (editUserRecvName == null) {
        break missingId;
      }

      // This id is camel case, lessonNameText, unlike the snake_case ids around it, so the layout
      // must use exactly that spelling.
      id = R.id.lessonNameText;
      TextView lessonNameText = ViewBindings.findChildViewById(rootView, id);
      if (lessonNameText == null) {
        break missingId;
      }

      id = R.id.lesson_price_text;
      TextView lessonPriceText = ViewBindings.findChildViewById(rootView, id);
      if (lessonPriceText == null) {
        break missingId;
      }

      id = R.id.user_class_line;
      LinearLayout userClassLine = ViewBindings.findChildViewById(rootView, id);
      if (userClassLine == null) {
        break missingId;
      }

      id = R.id.user_contact_desc_line;
      TextView userContactDescLine = ViewBindings.findChildViewById(rootView, id);
      if (userContactDescLine == null) {
        break missingId;
      }

      id = R.id.user_recv_address_line;
      LinearLayout userRecvAddressLine = ViewBindings.findChildViewById(rootView, id);
      if (userRecvAddressLine == null) {
        break missingId;
      }

      id = R.id.user_recv_name_line;
      LinearLayout userRecvNameLine = ViewBindings.findChildViewById(rootView, id);
      if (userRecvNameLine == null) {
        break missingId;
      }

      // Reached only after every check passed, so each field of the new instance is non-null.
      return new FragmentLessonUserInfoBinding((LinearLayout) rootView, btnStart,
          editCheckPhoneNumber, editClass, editLastPhoneNumber, editUserRecvAddress, editUserRecvName,
          lessonNameText, lessonPriceText, userClassLine, userContactDescLine, userRecvAddressLine,
          userRecvNameLine);
    }
    // Turns the failing numeric id into its full resource name so the thrown message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
