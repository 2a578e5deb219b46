/*
 * Inflates a full-screen, focusable popup with three grade buttons, each with its own tick mark,
 * and shows it as a drop-down under the anchor view. selectedIndex is 1-based for the three
 * buttons, and 0 means nothing is ticked. setSelectedIndex keeps the marks in line with it. Any
 * handled tap dismisses the popup; only a grade button then reports the new index to the listener.
 */
package com.kk.dict.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.dict.R;

/**
 * Drops below the grade label of the learning lists and picks a school level: 1 primary, 2 middle,
 * 3 high school; picking the selected level again goes back to 0, all levels.
 */
public class GradePopup implements View.OnClickListener {

    public interface OnGradeSelectedListener {
        void onGradeSelected(int index);
    }

    private final View anchor;
    private final PopupWindow popupWindow;
    private final View[] buttons;
    private final View[] marks;
    private int selectedIndex;
    private OnGradeSelectedListener listener;

    public GradePopup(Context context, View anchor) {
        this.anchor = anchor;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_grade_select, null);
        buttons = new View[]{root.findViewById(R.id.btn_small_school),
                root.findViewById(R.id.btn_middle_school), root.findViewById(R.id.btn_high_school)};
        marks = new View[]{root.findViewById(R.id.grade_small_school_lsw),
                root.findViewById(R.id.grade_middle_school_lsw), root.findViewById(R.id.grade_high_school_lsw)};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        // Tapping left_view only closes the popup: onClick dismisses, finds no matching grade
        // button and never calls the listener.
        root.findViewById(R.id.left_view).setOnClickListener(this);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < marks.length; i++) {
            // Mark i belongs to level i + 1, so index 0 hides all three marks; for example, index
            // 2 shows only the middle-school mark.
            marks[i].setVisibility(i + 1 == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setOnGradeSelectedListener(OnGradeSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the button check, so the popup closes even when no listener is set.
        popupWindow.dismiss();
        for (int i = 0; i < buttons.length; i++) {
            if (v.equals(buttons[i])) {
                // Tapping the ticked level clears the choice. With selectedIndex 2, the middle
                // button gives 0 and the high-school button gives 3.
                int index = i + 1 == selectedIndex ? 0 : i + 1;
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onGradeSelected(index);
                }
            }
        }
    }
}
