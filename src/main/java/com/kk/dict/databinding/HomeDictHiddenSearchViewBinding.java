/*
 * Binds the children that the home_dict_hidden_search_view layout adds into a container the caller
 * supplies. Unlike a standalone layout binding, inflate attaches the layout straight into the
 * given parent and then binds over that parent. As a result, the binding's root is the caller's
 * own ViewGroup, and there is no overload that inflates without a parent. bind checks each
 * required child in a fixed order and throws, naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HomeDictHiddenSearchViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received; after inflate, it is the
   * caller's parent, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonHiddenBihua;

  @NonNull
  public final ImageView buttonHiddenBushou;

  @NonNull
  public final ImageView buttonHiddenPinyin;

  @NonNull
  public final LinearLayout homeDictHiddenContainer;

  @NonNull
  public final ImageView mainHiddenHwrButton;

  @NonNull
  public final ImageView mainHiddenLeyuanbtnBtn;

  @NonNull
  public final TextView mainHiddenLine;

  @NonNull
  public final ImageView mainHiddenOcrButton;

  /**
   * Unlike the other clickable children here, this one must be a Button, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button mainHiddenSearchBtnId;

  @NonNull
  public final ImageView mainHiddenVocabularyBtn;

  /**
   * Stores the arguments unchanged; the parameter order must match the call in bind.
   */
  private HomeDictHiddenSearchViewBinding(@NonNull View rootView,
      @NonNull ImageView buttonHiddenBihua, @NonNull ImageView buttonHiddenBushou,
      @NonNull ImageView buttonHiddenPinyin, @NonNull LinearLayout homeDictHiddenContainer,
      @NonNull ImageView mainHiddenHwrButton, @NonNull ImageView mainHiddenLeyuanbtnBtn,
      @NonNull TextView mainHiddenLine, @NonNull ImageView mainHiddenOcrButton,
      @NonNull Button mainHiddenSearchBtnId, @NonNull ImageView mainHiddenVocabularyBtn) {
    this.rootView = rootView;
    this.buttonHiddenBihua = buttonHiddenBihua;
    this.buttonHiddenBushou = buttonHiddenBushou;
    this.buttonHiddenPinyin = buttonHiddenPinyin;
    this.homeDictHiddenContainer = homeDictHiddenContainer;
    this.mainHiddenHwrButton = mainHiddenHwrButton;
    this.mainHiddenLeyuanbtnBtn = mainHiddenLeyuanbtnBtn;
    this.mainHiddenLine = mainHiddenLine;
    this.mainHiddenOcrButton = mainHiddenOcrButton;
    this.mainHiddenSearchBtnId = mainHiddenSearchBtnId;
    this.mainHiddenVocabularyBtn = mainHiddenVocabularyBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDictHiddenSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime. Without this test, inflate would run with
    // no parent and return a detached view, and bind would then receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's content to parent.
    // The returned view is ignored because the children are looked up through parent below.
    inflater.inflate(R.layout.home_dict_hidden_search_view, parent);
    // Searches the whole parent, so the required ids can be found among any of parent's children,
    // not only those just inflated.
    return bind(parent);
  }

  @NonNull
  public static HomeDictHiddenSearchViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // The return at the end of this block is reached only if every lookup succeeds.
    missingId: {
      id = R.id.button_hidden_bihua;
      ImageView buttonHiddenBihua = ViewBindings.findChildViewById(rootView, id);
      if (buttonHiddenBihua == null) {
        break missingId;
      }

      id = R.id.button_hidden_bushou;
      ImageView buttonHiddenBushou = ViewBindings.findChildViewById(rootView, id);
      if (buttonHiddenBushou == null) {
        break missingId;
      }

      id = R.id.button_hidden_pinyin;
      ImageView buttonHiddenPinyin = ViewBindings.findChildViewById(rootView, id);
      if (buttonHiddenPinyin == null) {
        break missingId;
      }

      id = R.id.home_dict_hidden_container;
      LinearLayout homeDictHiddenContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDictHiddenContainer == null) {
        break missingId;
      }

      id = R.id.main_hidden_hwr_button;
      ImageView mainHiddenHwrButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenHwrButton == null) {
        break missingId;
      }

      id = R.id.main_hidden_leyuanbtn_btn;
      ImageView mainHiddenLeyuanbtnBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenLeyuanbtnBtn == null) {
        break missingId;
      }

      id = R.id.main_hidden_line;
      TextView mainHiddenLine = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenLine == null) {
        break missingId;
      }

      id = R.id.main_hidden_ocr_button;
      ImageView mainHiddenOcrButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenOcrButton == null) {
        break missingId;
      }

      id = R.id.main_hidden_search_btn_id;
      Button mainHiddenSearchBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenSearchBtnId == null) {
        break missingId;
      }

      id = R.id.main_hidden_vocabulary_btn;
      ImageView mainHiddenVocabularyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainHiddenVocabularyBtn == null) {
        break missingId;
      }

      // No cast is applied, so any View passed to bind can serve as the root.
      return new HomeDictHiddenSearchViewBinding(rootView, buttonHiddenBihua, buttonHiddenBushou,
          buttonHiddenPinyin, homeDictHiddenContainer, mainHiddenHwrButton, mainHiddenLeyuanbtnBtn,
          mainHiddenLine, mainHiddenOcrButton, mainHiddenSearchBtnId, mainHiddenVocabularyBtn);
    }
    // Only a break reaches this line. For example, if the three button_hidden_ lookups succeed but
    // home_dict_hidden_container is missing, id is R.id.home_dict_hidden_container and the
    // exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
