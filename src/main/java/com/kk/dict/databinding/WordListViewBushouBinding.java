/*
 * Gives typed access to the views of the word_list_view_bushou layout: a "more" button, four
 * numbered type buttons, the layout holding them, a list and a pinyin text. inflate creates the
 * layout detached, optionally adds it to the parent itself, then hands the root to bind. bind
 * checks the eight child ids in a fixed order and constructs the binding only if each one
 * resolves. A missing view ends binding with a NullPointerException that carries the id's resource
 * name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordListViewBushouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "more" button is bound separately from the four type buttons, which use ids numbered _0 to
   * _3. Those numbers make four type buttons, one fewer than the five pinyin buttons in the
   * word_list_view binding.
   */
  @NonNull
  public final Button bihuashuMoreButton;

  @NonNull
  public final Button bihuashuTypeButton0;

  @NonNull
  public final Button bihuashuTypeButton1;

  @NonNull
  public final Button bihuashuTypeButton2;

  @NonNull
  public final Button bihuashuTypeButton3;

  @NonNull
  public final LinearLayout bihuaDetailLayout;

  @NonNull
  public final ListView listContainer;

  /**
   * Bound from the same text_pinyin id that the word_list_view binding uses for its pinyinText
   * field.
   */
  @NonNull
  public final TextView pinyinText;

  private WordListViewBushouBinding(@NonNull LinearLayout rootView,
      @NonNull Button bihuashuMoreButton, @NonNull Button bihuashuTypeButton0,
      @NonNull Button bihuashuTypeButton1, @NonNull Button bihuashuTypeButton2,
      @NonNull Button bihuashuTypeButton3, @NonNull LinearLayout bihuaDetailLayout,
      @NonNull ListView listContainer, @NonNull TextView pinyinText) {
    this.rootView = rootView;
    this.bihuashuMoreButton = bihuashuMoreButton;
    this.bihuashuTypeButton0 = bihuashuTypeButton0;
    this.bihuashuTypeButton1 = bihuashuTypeButton1;
    this.bihuashuTypeButton2 = bihuashuTypeButton2;
    this.bihuashuTypeButton3 = bihuashuTypeButton3;
    this.bihuaDetailLayout = bihuaDetailLayout;
    this.listContainer = listContainer;
    this.pinyinText = pinyinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListViewBushouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListViewBushouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root. That root is what
    // bind needs and what getRoot later returns.
    View root = inflater.inflate(R.layout.word_list_view_bushou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListViewBushouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null check breaks out with id pointing at the view just sought. So if only
    // linear_bihua_detail is missing, the first five lookups succeed and the message names that
    // id.
    missingId: {
      id = R.id.button_bushou_bihuashu_more;
      Button bihuashuMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuMoreButton == null) {
        break missingId;
      }

      id = R.id.button_bushou_bihuashu_type_0;
      Button bihuashuTypeButton0 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuTypeButton0 == null) {
        break missingId;
      }

      id = R.id.button_bushou_bihuashu_type_1;
      Button bihuashuTypeButton1 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuTypeButton1 == null) {
        break missingId;
      }

      id = R.id.button_bushou_bihuashu_type_2;
      Button bihuashuTypeButton2 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuTypeButton2 == null) {
        break missingId;
      }

      id = R.id.button_bushou_bihuashu_type_3;
      Button bihuashuTypeButton3 = ViewBindings.findChildViewById(rootView, id);
      if (bihuashuTypeButton3 == null) {
        break missingId;
      }

      id = R.id.linear_bihua_detail;
      LinearLayout bihuaDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bihuaDetailLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.text_pinyin;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      // Only reached when all eight children were found. Casting the root to LinearLayout throws
      // ClassCastException for a layout with a different root type.
      return new WordListViewBushouBinding((LinearLayout) rootView, bihuashuMoreButton,
          bihuashuTypeButton0, bihuashuTypeButton1, bihuashuTypeButton2, bihuashuTypeButton3,
          bihuaDetailLayout, listContainer, pinyinText);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
