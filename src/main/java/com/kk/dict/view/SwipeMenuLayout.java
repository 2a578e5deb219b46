/*
 * Builds its row in code as one horizontal line: icon, a name that takes the remaining width, the
 * count, and a hidden menu holding the two buttons. Callers fill the texts, choose which buttons
 * exist and attach click listeners; the row never opens its menu by itself, openMenu and closeMenu
 * are called from outside, e.g. by SwipeMenuListView on a swipe. Several methods are aliases of
 * openMenu and isMenuOpen.
 */
package com.kk.dict.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * A row of the favorites lists: icon, label name and count, and a menu with "to top" and delete
 * buttons that a long press or a swipe to the left opens.
 */
public class SwipeMenuLayout extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView countView;
    private final LinearLayout menu;
    private final Button toTopButton;
    private final Button deleteButton;
    /**
     * These copy the buttons' visibility for openMenu; both start true, so a new row's menu opens
     * with both buttons.
     */
    private boolean toTopVisible = true;
    private boolean deleteVisible = true;

    public SwipeMenuLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in pixels, truncated; e.g. density 1.5 gives 12 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 lets the name fill whatever the icon, count and menu leave.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countView = new TextView(context);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        menu = new LinearLayout(context);
        // Hidden until openMenu, and GONE so the row takes no space for it.
        menu.setVisibility(GONE);
        toTopButton = new Button(context);
        toTopButton.setText(R.string.to_top);
        menu.addView(toTopButton);
        deleteButton = new Button(context);
        deleteButton.setText(R.string.delete);
        menu.addView(deleteButton);
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setLableName(String name) {
        nameView.setText(name);
    }

    public void setLableCount(String count) {
        countView.setText(count);
    }

    public void setToTopButtonVisible(boolean visible) {
        toTopVisible = visible;
        // GONE removes the button's space from the menu.
        toTopButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDeleteButtonVisible(boolean visible) {
        deleteVisible = visible;
        deleteButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnToTopButtonListener(View.OnClickListener listener) {
        toTopButton.setOnClickListener(listener);
    }

    public void setOnDeleteButtonListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    /** Shows the menu, unless it has no button to show. */
    public void openMenu() {
        // With both buttons hidden the menu stays GONE, so isMenuOpen keeps returning false.
        if (toTopVisible || deleteVisible) {
            menu.setVisibility(VISIBLE);
        }
    }

    public void open() {
        openMenu();
    }

    public void closeMenu() {
        menu.setVisibility(GONE);
    }

    public boolean isMenuOpen() {
        // The open state is read from the menu's visibility, with no separate flag to keep in
        // step.
        return menu.getVisibility() == VISIBLE;
    }

    public boolean isMenuOpened() {
        return isMenuOpen();
    }

    public boolean isOpen() {
        return isMenuOpen();
    }
}
