/*
 * Click handler for a checkbox that copies its new checked state onto each following row until the
 * next row of itemType 1. Checking adds those rows' info to the shared selection, and unchecking
 * removes it.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBelowItemsListener implements View.OnClickListener {
    final MyNewWordActivity.WordListAdapter owner;
    final MyNewWordActivity.ListItem item;
    final int position;

    CheckBelowItemsListener(MyNewWordActivity.WordListAdapter adapter, MyNewWordActivity.ListItem item, int pos) {
        this.owner = adapter;
        this.item = item;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox)v;
        this.item.checked = cb.isChecked();

        // Starts at the row after this one, so the clicked row's own info is neither added to nor
        // removed from selectedItems here.
        int i = this.position + 1;
        while (i < this.owner.getCount()) {
            MyNewWordActivity.ListItem next = (MyNewWordActivity.ListItem)this.owner.activity.listItems.get(i);
            if (next.itemType == 1) {
                break;
            } else if (cb.isChecked()) {
                next.checked = true;
                if (!this.owner.activity.selectedItems.contains(next.info)) {
                    this.owner.activity.selectedItems.add(next.info);
                }
            } else {
                next.checked = false;
                this.owner.activity.selectedItems.remove(next.info);
            }
            i++;
        }
        // Rows were changed in place, so the adapter must be notified to redraw them.
        this.owner.activity.adapter.notifyDataSetChanged();
        this.owner.activity.updateButtonsEnabled();
    }
}
