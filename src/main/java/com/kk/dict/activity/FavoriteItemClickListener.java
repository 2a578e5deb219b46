/*
 * Opens a favorites entry when its row is tapped, choosing the screen by the entry's data field.
 * Entries with data "datum" open WordListActivity if DatumManager has their table and otherwise
 * show the download dialog, entries with "Dict.db" open MyNewWordActivity, and any other value is
 * sent to ErrorReporter.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.db.datum.DatumManager;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.ErrorReporter;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// click 单词本内容
		position = position - activity.listView.getHeaderViewsCount();
		// The incoming position counts list header views, so they are subtracted first; e.g. with
		// one header, tapped position 3 is favorites index 2, and a tap on the header gives -1,
		// which is ignored.
		if (position >= 0 && position < activity.favorites.size()) {
			FavoriteInfo info = (FavoriteInfo) activity.favorites.get(position);
			if ("datum".equals(info.data)) {
				if (!DatumManager.getInstance().hasTable(info.table)) {
					activity.showDownloadDialog();
				} else {
					this.openWordList(info);
				}
			} else if ("Dict.db".equals(info.data)) {
				this.openNewWordList(info);
			} else {
				ErrorReporter.report(info.data);
			}
		}
	}

	private void openNewWordList(FavoriteInfo info) {
		// A desc of "0" shows a toast from the into_lable_null_toast_text format with the entry's
		// name instead of opening the list.
		if (info.desc.equals("0")) {
			String text = String.format(activity.getResources().getString(R.string.into_lable_null_toast_text), info.name);
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
		} else {
			// 单词本入口
			Intent intent = new Intent(activity, MyNewWordActivity.class);
			intent.putExtra("lable_id", info.name);
			activity.startActivity(intent);
		}
	}

	/**
	 * Hands every stored field of the entry to WordListActivity as extras, with the category under
	 * the key "ty".
	 */
	private void openWordList(FavoriteInfo info) {
		Intent intent = new Intent(activity, WordListActivity.class);
		intent.putExtra("_id", info.rowId);
		intent.putExtra("name", info.name);
		intent.putExtra("table", info.table);
		intent.putExtra("data", info.data);
		intent.putExtra("type", info.type);
		intent.putExtra("desc", info.desc);
		intent.putExtra("ty", info.category);
		activity.startActivity(intent);
	}
}
