/*
 * Click handler for one word row's checkbox that keeps the row, the shared selection and the
 * group's header checkbox in step. Checking adds the info once to selectedItems and ticks the
 * nearest header above only when every row in the group is checked. Unchecking removes the info
 * and clears that header.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckItemListener implements View.OnClickListener {
    final MyNewWordActivity.WordListAdapter owner;
    final MyNewWordActivity.ListItem item;
    final int position;

    CheckItemListener(MyNewWordActivity.WordListAdapter adapter, MyNewWordActivity.ListItem item, int pos) {
        this.owner = adapter;
        this.item = item;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox)v;
        boolean allChecked = false;
        if (cb.isChecked()) {
            this.item.checked = true;
            if (!this.owner.activity.selectedItems.contains(this.item.info)) {
                this.owner.activity.selectedItems.add(this.item.info);
            }
            // all items below up to the next header must be checked as well
            int i = this.position + 1;
            // Ends with allChecked true when it reaches the end of the list or the next itemType 1
            // row. It ends with allChecked false at the first unchecked row below.
            while (true) {
                if (i >= this.owner.getCount()) {
                    allChecked = true;
                    break;
                }
                MyNewWordActivity.ListItem next = (MyNewWordActivity.ListItem)this.owner.activity.listItems.get(i);
                if (next.itemType == 1) {
                    allChecked = true;
                    break;
                }
                if (!next.checked) {
                    break;
                }
                i++;
            }
            if (!allChecked) {
                this.owner.activity.updateButtonsEnabled();
                return;
            }
            // Walks upward, and an unchecked row stops it without touching the header. Example:
            // with the header at 0 and rows 1 and 3 checked, tapping row 2 finds row 3 checked and
            // then the end, then row 1 checked, then ticks header 0.
            i = this.position - 1;
            while (i >= 0) {
                MyNewWordActivity.ListItem prev = (MyNewWordActivity.ListItem)this.owner.activity.listItems.get(i);
                if (prev.itemType == 1) {
                    if (allChecked) {
                        prev.checked = true;
                    }
                    break;
                }
                if (!prev.checked) {
                    break;
                }
                i--;
            }
            this.owner.activity.adapter.notifyDataSetChanged();
        } else {
            this.item.checked = false;
            this.owner.activity.selectedItems.remove(this.item.info);
            // Starts at this row and climbs to the nearest itemType 1 row, notifying the adapter
            // only if that header was checked.
            int i = this.position;
            while (i >= 0) {
                MyNewWordActivity.ListItem prev = (MyNewWordActivity.ListItem)this.owner.activity.listItems.get(i);
                if (prev.itemType == 1) {
                    if (prev.checked) {
                        prev.checked = false;
                        this.owner.activity.adapter.notifyDataSetChanged();
                    }
                    break;
                }
                i--;
            }
        }
        this.owner.activity.updateButtonsEnabled();
    }
}
