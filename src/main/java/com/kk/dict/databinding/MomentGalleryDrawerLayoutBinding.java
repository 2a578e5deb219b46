/*
 * Binds the moment_gallery_drawer_layout view tree to typed fields: a DrawerLayout root holding
 * image, text and LinearLayout rows, buttons, frames and a RelativeLayout. inflate creates the
 * tree and hands it to bind, which looks up each child by resource ID in a fixed order and builds
 * the binding only when every lookup succeeds. The first absent ID stops the lookups and becomes
 * the message of a NullPointerException. All fields are final and set once in the private
 * constructor, so a binding keeps pointing at the views that existed when bind ran.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances are created only through bind, because the constructor is private; inflate also ends
 * in bind.
 */
public final class MomentGalleryDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView drawerExit;

  @NonNull
  public final LinearLayout drawerExitContainer;

  @NonNull
  public final TextView drawerExitTv;

  @NonNull
  public final ImageView drawerHotspot;

  @NonNull
  public final LinearLayout drawerHotspotContainer;

  @NonNull
  public final TextView drawerHotspotTv;

  @NonNull
  public final ImageView drawerMessage;

  @NonNull
  public final LinearLayout drawerMessageContainer;

  @NonNull
  public final TextView drawerMessageTv;

  @NonNull
  public final ImageView drawerMine;

  @NonNull
  public final LinearLayout drawerMineContainer;

  @NonNull
  public final TextView drawerMineTv;

  @NonNull
  public final ImageView drawerPraise;

  @NonNull
  public final LinearLayout drawerPraiseContainer;

  @NonNull
  public final TextView drawerPraiseTv;

  @NonNull
  public final ImageView drawerProtrait;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final ImageView momentFirstCover;

  /**
   * Obtained by casting the root, not by ID lookup, so it is always the same object as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button momentGalleryDrawerCreate;

  @NonNull
  public final Button momentGalleryDrawerMenu;

  @NonNull
  public final FrameLayout momentGalleryFragmentContainer;

  @NonNull
  public final RelativeLayout momentGalleryHeader;

  /**
   * Found by the child lookup like the other views, so it sits below the DrawerLayout root and is
   * a different view from it.
   */
  @NonNull
  public final FrameLayout momentGalleryRoot;

  /**
   * Stores what bind found without checking it, so any other caller would have to supply non-null
   * views itself.
   */
  private MomentGalleryDrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageView drawerExit, @NonNull LinearLayout drawerExitContainer,
      @NonNull TextView drawerExitTv, @NonNull ImageView drawerHotspot,
      @NonNull LinearLayout drawerHotspotContainer, @NonNull TextView drawerHotspotTv,
      @NonNull ImageView drawerMessage, @NonNull LinearLayout drawerMessageContainer,
      @NonNull TextView drawerMessageTv, @NonNull ImageView drawerMine,
      @NonNull LinearLayout drawerMineContainer, @NonNull TextView drawerMineTv,
      @NonNull ImageView drawerPraise, @NonNull LinearLayout drawerPraiseContainer,
      @NonNull TextView drawerPraiseTv, @NonNull ImageView drawerProtrait,
      @NonNull LinearLayout leftDrawer, @NonNull ImageView momentFirstCover,
      @NonNull DrawerLayout drawerLayout, @NonNull Button momentGalleryDrawerCreate,
      @NonNull Button momentGalleryDrawerMenu,
      @NonNull FrameLayout momentGalleryFragmentContainer,
      @NonNull RelativeLayout momentGalleryHeader, @NonNull FrameLayout momentGalleryRoot) {
    this.rootView = rootView;
    this.drawerExit = drawerExit;
    this.drawerExitContainer = drawerExitContainer;
    this.drawerExitTv = drawerExitTv;
    this.drawerHotspot = drawerHotspot;
    this.drawerHotspotContainer = drawerHotspotContainer;
    this.drawerHotspotTv = drawerHotspotTv;
    this.drawerMessage = drawerMessage;
    this.drawerMessageContainer = drawerMessageContainer;
    this.drawerMessageTv = drawerMessageTv;
    this.drawerMine = drawerMine;
    this.drawerMineContainer = drawerMineContainer;
    this.drawerMineTv = drawerMineTv;
    this.drawerPraise = drawerPraise;
    this.drawerPraiseContainer = drawerPraiseContainer;
    this.drawerPraiseTv = drawerPraiseTv;
    this.drawerProtrait = drawerProtrait;
    this.leftDrawer = leftDrawer;
    this.momentFirstCover = momentFirstCover;
    this.drawerLayout = drawerLayout;
    this.momentGalleryDrawerCreate = momentGalleryDrawerCreate;
    this.momentGalleryDrawerMenu = momentGalleryDrawerMenu;
    this.momentGalleryFragmentContainer = momentGalleryFragmentContainer;
    this.momentGalleryHeader = momentGalleryHeader;
    this.momentGalleryRoot = momentGalleryRoot;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGalleryDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGalleryDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params for the
    // root while inflate still returns the inflated root; with true it would return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.moment_gallery_drawer_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGalleryDrawerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break this variable still holds the ID that was not
    // found.
    int id;
    // Labeled block: any missing view breaks out to the throw after it, and the block's last
    // statement is a return, so success never reaches that throw.
    missingId: {
      id = R.id.drawer_exit;
      // findChildViewById searches the views under rootView and returns null when the ID is
      // absent; assigning the result to ImageView casts it, so a view of another type under this
      // ID throws ClassCastException rather than breaking out.
      ImageView drawerExit = ViewBindings.findChildViewById(rootView, id);
      if (drawerExit == null) {
        break missingId;
      }

      id = R.id.drawer_exit_container;
      // Example: if drawer_exit is found but this container is absent, id equals
      // R.id.drawer_exit_container at the break and the exception message names that resource.
      LinearLayout drawerExitContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerExitContainer == null) {
        break missingId;
      }

      id = R.id.drawer_exit_tv;
      TextView drawerExitTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerExitTv == null) {
        break missingId;
      }

      id = R.id.drawer_hotspot;
      ImageView drawerHotspot = ViewBindings.findChildViewById(rootView, id);
      if (drawerHotspot == null) {
        break missingId;
      }

      id = R.id.drawer_hotspot_container;
      LinearLayout drawerHotspotContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerHotspotContainer == null) {
        break missingId;
      }

      id = R.id.drawer_hotspot_tv;
      TextView drawerHotspotTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerHotspotTv == null) {
        break missingId;
      }

      id = R.id.drawer_message;
      ImageView drawerMessage = ViewBindings.findChildViewById(rootView, id);
      if (drawerMessage == null) {
        break missingId;
      }

      id = R.id.drawer_message_container;
      LinearLayout drawerMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerMessageContainer == null) {
        break missingId;
      }

      id = R.id.drawer_message_tv;
      TextView drawerMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerMessageTv == null) {
        break missingId;
      }

      id = R.id.drawer_mine;
      ImageView drawerMine = ViewBindings.findChildViewById(rootView, id);
      if (drawerMine == null) {
        break missingId;
      }

      id = R.id.drawer_mine_container;
      LinearLayout drawerMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerMineContainer == null) {
        break missingId;
      }

      id = R.id.drawer_mine_tv;
      TextView drawerMineTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerMineTv == null) {
        break missingId;
      }

      id = R.id.drawer_praise;
      ImageView drawerPraise = ViewBindings.findChildViewById(rootView, id);
      if (drawerPraise == null) {
        break missingId;
      }

      id = R.id.drawer_praise_container;
      LinearLayout drawerPraiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerPraiseContainer == null) {
        break missingId;
      }

      id = R.id.drawer_praise_tv;
      TextView drawerPraiseTv = ViewBindings.findChildViewById(rootView, id);
      if (drawerPraiseTv == null) {
        break missingId;
      }

      id = R.id.drawer_protrait;
      ImageView drawerProtrait = ViewBindings.findChildViewById(rootView, id);
      if (drawerProtrait == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      LinearLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.moment_first_cover;
      ImageView momentFirstCover = ViewBindings.findChildViewById(rootView, id);
      if (momentFirstCover == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, which throws ClassCastException if
      // the layout's root is not a DrawerLayout; ID lookups resume afterwards in the same fixed
      // order.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.moment_gallery_drawer_create;
      Button momentGalleryDrawerCreate = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryDrawerCreate == null) {
        break missingId;
      }

      id = R.id.moment_gallery_drawer_menu;
      Button momentGalleryDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryDrawerMenu == null) {
        break missingId;
      }

      id = R.id.moment_gallery_fragment_container;
      FrameLayout momentGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.moment_gallery_header;
      RelativeLayout momentGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryHeader == null) {
        break missingId;
      }

      id = R.id.moment_gallery_root;
      FrameLayout momentGalleryRoot = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryRoot == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as drawerLayout.
      return new MomentGalleryDrawerLayoutBinding((DrawerLayout) rootView, drawerExit,
          drawerExitContainer, drawerExitTv, drawerHotspot, drawerHotspotContainer, drawerHotspotTv,
          drawerMessage, drawerMessageContainer, drawerMessageTv, drawerMine, drawerMineContainer,
          drawerMineTv, drawerPraise, drawerPraiseContainer, drawerPraiseTv, drawerProtrait,
          leftDrawer, momentFirstCover, drawerLayout, momentGalleryDrawerCreate,
          momentGalleryDrawerMenu, momentGalleryFragmentContainer, momentGalleryHeader,
          momentGalleryRoot);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for a readable
    // message, and it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing required view becomes a NullPointerException at bind time, so a binding never
    // exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
