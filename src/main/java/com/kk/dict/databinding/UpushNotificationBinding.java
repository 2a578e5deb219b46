/*
 * Binds a notification layout rooted in a RelativeLayout. It contains a title and a text view, two
 * large-icon images and two inner RelativeLayouts, numbered 1 and 2. Both inflate overloads build
 * the tree and hand it to bind. bind resolves the six children in a fixed order and throws with
 * the first missing ID's resource name, so a constructed instance always has every field filled.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class UpushNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView largeIcon1;

  @NonNull
  public final ImageView largeIcon2;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final RelativeLayout notificationLayout1;

  @NonNull
  public final RelativeLayout notificationLayout2;

  private UpushNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView largeIcon1, @NonNull ImageView largeIcon2,
      @NonNull TextView notificationText, @NonNull TextView notificationTitle,
      @NonNull RelativeLayout notificationLayout1, @NonNull RelativeLayout notificationLayout2) {
    this.rootView = rootView;
    this.largeIcon1 = largeIcon1;
    this.largeIcon2 = largeIcon2;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.notificationLayout1 = notificationLayout1;
    this.notificationLayout2 = notificationLayout2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root stands alone until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation. The conditional addView performs the
    // attach, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.upush_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpushNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the code after the block knows which view failed. For
    // example, if notification_large_icon1 is found but notification_large_icon2 is not, the
    // message names the second icon and the text, title and layout lookups are skipped.
    missingId: {
      id = R.id.notification_large_icon1;
      ImageView largeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (largeIcon1 == null) {
        break missingId;
      }

      id = R.id.notification_large_icon2;
      ImageView largeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (largeIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.upush_notification1;
      RelativeLayout notificationLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout1 == null) {
        break missingId;
      }

      id = R.id.upush_notification2;
      RelativeLayout notificationLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout2 == null) {
        break missingId;
      }

      // All six lookups returned views, so the instance is complete. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new UpushNotificationBinding((RelativeLayout) rootView, largeIcon1, largeIcon2,
          notificationText, notificationTitle, notificationLayout1, notificationLayout2);
    }
    // Only a break reaches this point. id still holds the failed lookup's ID and is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
