/*
 * A long press opens the row's swipe menu if the row is a SwipeMenuLayout with its menu closed,
 * and returns true to consume the press; otherwise it returns false so normal long-click handling
 * goes on.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kk.dict.view.SwipeMenuLayout;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoriteActivity activity;

	FavoriteLongClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		// 长按打开编辑菜单
		if (view instanceof SwipeMenuLayout) {
			SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
			if (!swipeMenuLayout.isOpen()) {
				swipeMenuLayout.openMenu();
				return true;
			}
		}
		return false;
	}
}
