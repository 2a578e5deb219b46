/*
 * Confirm handler for a word's tag action: it restores the word when its state is 5 and removes it
 * otherwise, then closes the dialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class TagActionClickListener implements View.OnClickListener {
    final MyNewWordActivity.WordLongClickListener owner;
    final View tagView;
    final ConfirmDialog dialog;

    TagActionClickListener(MyNewWordActivity.WordLongClickListener holder, View anchor, ConfirmDialog dialog) {
        this.owner = holder;
        this.tagView = anchor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The anchor view's tag must hold the ListItem, or the cast fails.
        MyNewWordActivity.ListItem item = (MyNewWordActivity.ListItem)this.tagView.getTag();
        if (item.info.state == 5) {
            owner.restoreWord(item);
        } else {
            owner.removeWord(item);
        }
        dialog.close();
    }
}
