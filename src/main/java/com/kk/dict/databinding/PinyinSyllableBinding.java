/*
 * Holds typed references to the views of the pinyin_syllable layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up every required child by id in a fixed order. Only when all of them are
 * found does it pass them, with the root, to the private constructor. The first absent view ends
 * the lookup with an exception naming its id. After that the instance only exposes its final
 * fields, and getRoot returns the LinearLayout that was bound.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.ExpandButtonView;

/**
 * Every field is final and is set once in the constructor, so a binding always refers to the views
 * of one inflated tree. To work with a new tree, create a new instance through inflate or bind.
 */
public final class PinyinSyllableBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it was
   * given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.bannerContainer, which is the first id bind checks. If this view is absent,
   * no other view is looked up and this id is the one reported.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Twenty-three syllable buttons follow, one for each letter A to H, J to T and W to Z; there are
   * no fields for I, U or V. bind looks each one up under button_syllable_ plus the lowercase
   * letter, for example buttonSyllableJ under R.id.button_syllable_j.
   */
  @NonNull
  public final Button buttonSyllableA;

  @NonNull
  public final Button buttonSyllableB;

  @NonNull
  public final Button buttonSyllableC;

  @NonNull
  public final Button buttonSyllableD;

  @NonNull
  public final Button buttonSyllableE;

  @NonNull
  public final Button buttonSyllableF;

  @NonNull
  public final Button buttonSyllableG;

  @NonNull
  public final Button buttonSyllableH;

  @NonNull
  public final Button buttonSyllableJ;

  @NonNull
  public final Button buttonSyllableK;

  @NonNull
  public final Button buttonSyllableL;

  @NonNull
  public final Button buttonSyllableM;

  @NonNull
  public final Button buttonSyllableN;

  @NonNull
  public final Button buttonSyllableO;

  @NonNull
  public final Button buttonSyllableP;

  @NonNull
  public final Button buttonSyllableQ;

  @NonNull
  public final Button buttonSyllableR;

  @NonNull
  public final Button buttonSyllableS;

  @NonNull
  public final Button buttonSyllableT;

  @NonNull
  public final Button buttonSyllableW;

  @NonNull
  public final Button buttonSyllableX;

  @NonNull
  public final Button buttonSyllableY;

  @NonNull
  public final Button buttonSyllableZ;

  /**
   * The five ExpandButtonView fields have suffixes that split the same 23 letters into groups of
   * five, five, five, five and three: abcde, fghjk, lmnop, qrstw and xyz. Each is found under
   * expand_view_ plus its suffix. The binding only stores these views and attaches no listener or
   * state to them.
   */
  @NonNull
  public final ExpandButtonView expandViewAbcde;

  @NonNull
  public final ExpandButtonView expandViewFghjk;

  @NonNull
  public final ExpandButtonView expandViewLmnop;

  @NonNull
  public final ExpandButtonView expandViewQrstw;

  @NonNull
  public final ExpandButtonView expandViewXyz;

  /**
   * One FrameLayout per letter, covering the same 23 letters as the buttons. Each is found under
   * frame_syllable_ plus the lowercase letter.
   */
  @NonNull
  public final FrameLayout frameSyllableA;

  @NonNull
  public final FrameLayout frameSyllableB;

  @NonNull
  public final FrameLayout frameSyllableC;

  @NonNull
  public final FrameLayout frameSyllableD;

  @NonNull
  public final FrameLayout frameSyllableE;

  @NonNull
  public final FrameLayout frameSyllableF;

  @NonNull
  public final FrameLayout frameSyllableG;

  @NonNull
  public final FrameLayout frameSyllableH;

  @NonNull
  public final FrameLayout frameSyllableJ;

  @NonNull
  public final FrameLayout frameSyllableK;

  @NonNull
  public final FrameLayout frameSyllableL;

  @NonNull
  public final FrameLayout frameSyllableM;

  @NonNull
  public final FrameLayout frameSyllableN;

  @NonNull
  public final FrameLayout frameSyllableO;

  @NonNull
  public final FrameLayout frameSyllableP;

  @NonNull
  public final FrameLayout frameSyllableQ;

  @NonNull
  public final FrameLayout frameSyllableR;

  @NonNull
  public final FrameLayout frameSyllableS;

  @NonNull
  public final FrameLayout frameSyllableT;

  @NonNull
  public final FrameLayout frameSyllableW;

  @NonNull
  public final FrameLayout frameSyllableX;

  @NonNull
  public final FrameLayout frameSyllableY;

  @NonNull
  public final FrameLayout frameSyllableZ;

  /**
   * These ids do not follow the field names: each is pinyin_syllable_linearlayout_ plus the group
   * suffix, for example linearLayoutQrstw under R.id.pinyin_syllable_linearlayout_qrstw. Renaming
   * either the field or the id means updating the matching lookup in bind.
   */
  @NonNull
  public final LinearLayout linearLayoutAbcde;

  @NonNull
  public final LinearLayout linearLayoutFghjk;

  @NonNull
  public final LinearLayout linearLayoutLmnop;

  @NonNull
  public final LinearLayout linearLayoutQrstw;

  @NonNull
  public final LinearLayout linearLayoutXyz;

  /**
   * Found under R.id.pinyin_syllable_scrollview_id, which is the last id bind checks before
   * building the binding.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so that instances come only from bind, which has already checked that each argument
   * was found. The parameter order must match the call at the end of bind exactly. Many parameters
   * share a type, so two swapped arguments would still compile and would quietly bind the wrong
   * views.
   */
  private PinyinSyllableBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull Button buttonSyllableA, @NonNull Button buttonSyllableB,
      @NonNull Button buttonSyllableC, @NonNull Button buttonSyllableD,
      @NonNull Button buttonSyllableE, @NonNull Button buttonSyllableF,
      @NonNull Button buttonSyllableG, @NonNull Button buttonSyllableH,
      @NonNull Button buttonSyllableJ, @NonNull Button buttonSyllableK,
      @NonNull Button buttonSyllableL, @NonNull Button buttonSyllableM,
      @NonNull Button buttonSyllableN, @NonNull Button buttonSyllableO,
      @NonNull Button buttonSyllableP, @NonNull Button buttonSyllableQ,
      @NonNull Button buttonSyllableR, @NonNull Button buttonSyllableS,
      @NonNull Button buttonSyllableT, @NonNull Button buttonSyllableW,
      @NonNull Button buttonSyllableX, @NonNull Button buttonSyllableY,
      @NonNull Button buttonSyllableZ, @NonNull ExpandButtonView expandViewAbcde,
      @NonNull ExpandButtonView expandViewFghjk, @NonNull ExpandButtonView expandViewLmnop,
      @NonNull ExpandButtonView expandViewQrstw, @NonNull ExpandButtonView expandViewXyz,
      @NonNull FrameLayout frameSyllableA, @NonNull FrameLayout frameSyllableB,
      @NonNull FrameLayout frameSyllableC, @NonNull FrameLayout frameSyllableD,
      @NonNull FrameLayout frameSyllableE, @NonNull FrameLayout frameSyllableF,
      @NonNull FrameLayout frameSyllableG, @NonNull FrameLayout frameSyllableH,
      @NonNull FrameLayout frameSyllableJ, @NonNull FrameLayout frameSyllableK,
      @NonNull FrameLayout frameSyllableL, @NonNull FrameLayout frameSyllableM,
      @NonNull FrameLayout frameSyllableN, @NonNull FrameLayout frameSyllableO,
      @NonNull FrameLayout frameSyllableP, @NonNull FrameLayout frameSyllableQ,
      @NonNull FrameLayout frameSyllableR, @NonNull FrameLayout frameSyllableS,
      @NonNull FrameLayout frameSyllableT, @NonNull FrameLayout frameSyllableW,
      @NonNull FrameLayout frameSyllableX, @NonNull FrameLayout frameSyllableY,
      @NonNull FrameLayout frameSyllableZ, @NonNull LinearLayout linearLayoutAbcde,
      @NonNull LinearLayout linearLayoutFghjk, @NonNull LinearLayout linearLayoutLmnop,
      @NonNull LinearLayout linearLayoutQrstw, @NonNull LinearLayout linearLayoutXyz,
      @NonNull ScrollView scrollView) {
    // Plain assignments with no checks, so the non-null guarantee on every field rests entirely on
    // bind.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonSyllableA = buttonSyllableA;
    this.buttonSyllableB = buttonSyllableB;
    this.buttonSyllableC = buttonSyllableC;
    this.buttonSyllableD = buttonSyllableD;
    this.buttonSyllableE = buttonSyllableE;
    this.buttonSyllableF = buttonSyllableF;
    this.buttonSyllableG = buttonSyllableG;
    this.buttonSyllableH = buttonSyllableH;
    this.buttonSyllableJ = buttonSyllableJ;
    this.buttonSyllableK = buttonSyllableK;
    this.buttonSyllableL = buttonSyllableL;
    this.buttonSyllableM = buttonSyllableM;
    this.buttonSyllableN = buttonSyllableN;
    this.buttonSyllableO = buttonSyllableO;
    this.buttonSyllableP = buttonSyllableP;
    this.buttonSyllableQ = buttonSyllableQ;
    this.buttonSyllableR = buttonSyllableR;
    this.buttonSyllableS = buttonSyllableS;
    this.buttonSyllableT = buttonSyllableT;
    this.buttonSyllableW = buttonSyllableW;
    this.buttonSyllableX = buttonSyllableX;
    this.buttonSyllableY = buttonSyllableY;
    this.buttonSyllableZ = buttonSyllableZ;
    this.expandViewAbcde = expandViewAbcde;
    this.expandViewFghjk = expandViewFghjk;
    this.expandViewLmnop = expandViewLmnop;
    this.expandViewQrstw = expandViewQrstw;
    this.expandViewXyz = expandViewXyz;
    this.frameSyllableA = frameSyllableA;
    this.frameSyllableB = frameSyllableB;
    this.frameSyllableC = frameSyllableC;
    this.frameSyllableD = frameSyllableD;
    this.frameSyllableE = frameSyllableE;
    this.frameSyllableF = frameSyllableF;
    this.frameSyllableG = frameSyllableG;
    this.frameSyllableH = frameSyllableH;
    this.frameSyllableJ = frameSyllableJ;
    this.frameSyllableK = frameSyllableK;
    this.frameSyllableL = frameSyllableL;
    this.frameSyllableM = frameSyllableM;
    this.frameSyllableN = frameSyllableN;
    this.frameSyllableO = frameSyllableO;
    this.frameSyllableP = frameSyllableP;
    this.frameSyllableQ = frameSyllableQ;
    this.frameSyllableR = frameSyllableR;
    this.frameSyllableS = frameSyllableS;
    this.frameSyllableT = frameSyllableT;
    this.frameSyllableW = frameSyllableW;
    this.frameSyllableX = frameSyllableX;
    this.frameSyllableY = frameSyllableY;
    this.frameSyllableZ = frameSyllableZ;
    this.linearLayoutAbcde = linearLayoutAbcde;
    this.linearLayoutFghjk = linearLayoutFghjk;
    this.linearLayoutLmnop = linearLayoutLmnop;
    this.linearLayoutQrstw = linearLayoutQrstw;
    this.linearLayoutXyz = linearLayoutXyz;
    this.scrollView = scrollView;
  }

  /**
   * Implements ViewBinding with the return type narrowed to LinearLayout. This holds because bind
   * casts the root to LinearLayout before the constructor runs.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * to anything. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PinyinSyllableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may be null, or it may be given only so that the inflated
   * root gets layout params.
   */
  @NonNull
  public static PinyinSyllableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That way the inflater can still build layout params from
    // parent, but the call returns the inflated root rather than parent, and bind needs the root.
    View root = inflater.inflate(R.layout.pinyin_syllable, parent, false);
    if (attachToParent) {
      // Adds root after parent's existing children, keeping the layout params that inflate
      // generated from parent.
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the expected ids, not only on a root produced by
   * inflate. If rootView itself is not a LinearLayout, it fails with ClassCastException at the
   * constructor call, even when every child is present.
   */
  @NonNull
  public static PinyinSyllableBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block is a single failure exit. Each failed lookup breaks out of it, skipping
    // the return, and control falls through to the throw below with id still holding the id that
    // was just searched for. When every lookup succeeds, the return inside the block means the
    // code after it is never reached.
    missingId: {
      id = R.id.bannerContainer;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and yields
      // null when none matches. Its result is assigned to the declared type. A view of a different
      // class under this id therefore fails with ClassCastException instead of being reported as
      // missing.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Buttons are checked in alphabetical order. If both button_syllable_c and button_syllable_e
      // were absent, the break at C fires first and only C is reported.
      id = R.id.button_syllable_a;
      Button buttonSyllableA = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableA == null) {
        break missingId;
      }

      id = R.id.button_syllable_b;
      Button buttonSyllableB = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableB == null) {
        break missingId;
      }

      id = R.id.button_syllable_c;
      Button buttonSyllableC = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableC == null) {
        break missingId;
      }

      id = R.id.button_syllable_d;
      Button buttonSyllableD = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableD == null) {
        break missingId;
      }

      id = R.id.button_syllable_e;
      Button buttonSyllableE = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableE == null) {
        break missingId;
      }

      id = R.id.button_syllable_f;
      Button buttonSyllableF = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableF == null) {
        break missingId;
      }

      id = R.id.button_syllable_g;
      Button buttonSyllableG = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableG == null) {
        break missingId;
      }

      id = R.id.button_syllable_h;
      Button buttonSyllableH = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableH == null) {
        break missingId;
      }

      id = R.id.button_syllable_j;
      Button buttonSyllableJ = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableJ == null) {
        break missingId;
      }

      id = R.id.button_syllable_k;
      Button buttonSyllableK = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableK == null) {
        break missingId;
      }

      id = R.id.button_syllable_l;
      Button buttonSyllableL = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableL == null) {
        break missingId;
      }

      id = R.id.button_syllable_m;
      Button buttonSyllableM = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableM == null) {
        break missingId;
      }

      id = R.id.button_syllable_n;
      Button buttonSyllableN = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableN == null) {
        break missingId;
      }

      id = R.id.button_syllable_o;
      Button buttonSyllableO = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableO == null) {
        break missingId;
      }

      id = R.id.button_syllable_p;
      Button buttonSyllableP = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableP == null) {
        break missingId;
      }

      id = R.id.button_syllable_q;
      Button buttonSyllableQ = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableQ == null) {
        break missingId;
      }

      id = R.id.button_syllable_r;
      Button buttonSyllableR = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableR == null) {
        break missingId;
      }

      id = R.id.button_syllable_s;
      Button buttonSyllableS = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableS == null) {
        break missingId;
      }

      id = R.id.button_syllable_t;
      Button buttonSyllableT = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableT == null) {
        break missingId;
      }

      id = R.id.button_syllable_w;
      Button buttonSyllableW = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableW == null) {
        break missingId;
      }

      id = R.id.button_syllable_x;
      Button buttonSyllableX = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableX == null) {
        break missingId;
      }

      id = R.id.button_syllable_y;
      Button buttonSyllableY = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableY == null) {
        break missingId;
      }

      id = R.id.button_syllable_z;
      Button buttonSyllableZ = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyllableZ == null) {
        break missingId;
      }

      // The expand views are checked after all buttons and before any frame. A layout missing both
      // a button and an expand view therefore reports the button.
      id = R.id.expand_view_abcde;
      ExpandButtonView expandViewAbcde = ViewBindings.findChildViewById(rootView, id);
      if (expandViewAbcde == null) {
        break missingId;
      }

      id = R.id.expand_view_fghjk;
      ExpandButtonView expandViewFghjk = ViewBindings.findChildViewById(rootView, id);
      if (expandViewFghjk == null) {
        break missingId;
      }

      id = R.id.expand_view_lmnop;
      ExpandButtonView expandViewLmnop = ViewBindings.findChildViewById(rootView, id);
      if (expandViewLmnop == null) {
        break missingId;
      }

      id = R.id.expand_view_qrstw;
      ExpandButtonView expandViewQrstw = ViewBindings.findChildViewById(rootView, id);
      if (expandViewQrstw == null) {
        break missingId;
      }

      id = R.id.expand_view_xyz;
      ExpandButtonView expandViewXyz = ViewBindings.findChildViewById(rootView, id);
      if (expandViewXyz == null) {
        break missingId;
      }

      // Frames follow the expand views, in the same letter order as the buttons, from
      // frame_syllable_a through frame_syllable_z.
      id = R.id.frame_syllable_a;
      FrameLayout frameSyllableA = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableA == null) {
        break missingId;
      }

      id = R.id.frame_syllable_b;
      FrameLayout frameSyllableB = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableB == null) {
        break missingId;
      }

      id = R.id.frame_syllable_c;
      FrameLayout frameSyllableC = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableC == null) {
        break missingId;
      }

      id = R.id.frame_syllable_d;
      FrameLayout frameSyllableD = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableD == null) {
        break missingId;
      }

      id = R.id.frame_syllable_e;
      FrameLayout frameSyllableE = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableE == null) {
        break missingId;
      }

      id = R.id.frame_syllable_f;
      FrameLayout frameSyllableF = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableF == null) {
        break missingId;
      }

      id = R.id.frame_syllable_g;
      FrameLayout frameSyllableG = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableG == null) {
        break missingId;
      }

      id = R.id.frame_syllable_h;
      FrameLayout frameSyllableH = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableH == null) {
        break missingId;
      }

      id = R.id.frame_syllable_j;
      FrameLayout frameSyllableJ = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableJ == null) {
        break missingId;
      }

      id = R.id.frame_syllable_k;
      FrameLayout frameSyllableK = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableK == null) {
        break missingId;
      }

      id = R.id.frame_syllable_l;
      FrameLayout frameSyllableL = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableL == null) {
        break missingId;
      }

      id = R.id.frame_syllable_m;
      FrameLayout frameSyllableM = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableM == null) {
        break missingId;
      }

      id = R.id.frame_syllable_n;
      FrameLayout frameSyllableN = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableN == null) {
        break missingId;
      }

      id = R.id.frame_syllable_o;
      FrameLayout frameSyllableO = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableO == null) {
        break missingId;
      }

      id = R.id.frame_syllable_p;
      FrameLayout frameSyllableP = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableP == null) {
        break missingId;
      }

      id = R.id.frame_syllable_q;
      FrameLayout frameSyllableQ = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableQ == null) {
        break missingId;
      }

      id = R.id.frame_syllable_r;
      FrameLayout frameSyllableR = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableR == null) {
        break missingId;
      }

      id = R.id.frame_syllable_s;
      FrameLayout frameSyllableS = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableS == null) {
        break missingId;
      }

      id = R.id.frame_syllable_t;
      FrameLayout frameSyllableT = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableT == null) {
        break missingId;
      }

      id = R.id.frame_syllable_w;
      FrameLayout frameSyllableW = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableW == null) {
        break missingId;
      }

      id = R.id.frame_syllable_x;
      FrameLayout frameSyllableX = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableX == null) {
        break missingId;
      }

      id = R.id.frame_syllable_y;
      FrameLayout frameSyllableY = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableY == null) {
        break missingId;
      }

      id = R.id.frame_syllable_z;
      FrameLayout frameSyllableZ = ViewBindings.findChildViewById(rootView, id);
      if (frameSyllableZ == null) {
        break missingId;
      }

      // The row layouts are checked after every frame. The root is never looked up by id here; it
      // is the view passed in, and it is used only in the cast below.
      id = R.id.pinyin_syllable_linearlayout_abcde;
      LinearLayout linearLayoutAbcde = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAbcde == null) {
        break missingId;
      }

      id = R.id.pinyin_syllable_linearlayout_fghjk;
      LinearLayout linearLayoutFghjk = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFghjk == null) {
        break missingId;
      }

      id = R.id.pinyin_syllable_linearlayout_lmnop;
      LinearLayout linearLayoutLmnop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLmnop == null) {
        break missingId;
      }

      id = R.id.pinyin_syllable_linearlayout_qrstw;
      LinearLayout linearLayoutQrstw = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutQrstw == null) {
        break missingId;
      }

      id = R.id.pinyin_syllable_linearlayout_xyz;
      LinearLayout linearLayoutXyz = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutXyz == null) {
        break missingId;
      }

      // The last lookup. Passing this check means all 58 child views were found.
      id = R.id.pinyin_syllable_scrollview_id;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when every child lookup has succeeded. The root cast happens here, after the
      // lookups, so a wrong root type shows up only when no child is missing.
      return new PinyinSyllableBinding((LinearLayout) rootView, bannerContainer, buttonSyllableA,
          buttonSyllableB, buttonSyllableC, buttonSyllableD, buttonSyllableE, buttonSyllableF,
          buttonSyllableG, buttonSyllableH, buttonSyllableJ, buttonSyllableK, buttonSyllableL,
          buttonSyllableM, buttonSyllableN, buttonSyllableO, buttonSyllableP, buttonSyllableQ,
          buttonSyllableR, buttonSyllableS, buttonSyllableT, buttonSyllableW, buttonSyllableX,
          buttonSyllableY, buttonSyllableZ, expandViewAbcde, expandViewFghjk, expandViewLmnop,
          expandViewQrstw, expandViewXyz, frameSyllableA, frameSyllableB, frameSyllableC,
          frameSyllableD, frameSyllableE, frameSyllableF, frameSyllableG, frameSyllableH,
          frameSyllableJ, frameSyllableK, frameSyllableL, frameSyllableM, frameSyllableN,
          frameSyllableO, frameSyllableP, frameSyllableQ, frameSyllableR, frameSyllableS,
          frameSyllableT, frameSyllableW, frameSyllableX, frameSyllableY, frameSyllableZ,
          linearLayoutAbcde, linearLayoutFghjk, linearLayoutLmnop, linearLayoutQrstw, linearLayoutXyz,
          scrollView);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry; for
    // example, it ends in id/frame_syllable_q when that frame was the first missing view. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId =
        rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. A caller that wants to
    // handle a layout lacking a required view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
