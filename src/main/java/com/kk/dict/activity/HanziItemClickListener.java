/*
 * Tapping a character row opens DetailActivity with the item's id. When AppSettings allows
 * history, it also adds a record built from the item's word, pinyin and summary with type 4.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.view.View;

import com.kk.dict.db.content.ContentQuery;
import com.kk.dict.provider.AppSettings;
import com.kk.dict.provider.DataManager;
import com.kk.dict.provider.History;

class HanziItemClickListener implements View.OnClickListener {
	final HanziListActivity.HanziListAdapter adapter;
	final ContentQuery.ContentItem item;

	HanziItemClickListener(HanziListActivity.HanziListAdapter adapter, ContentQuery.ContentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// A null item or an id of 0 or below is ignored, so neither a screen is opened nor history
		// written.
		if (item != null && item.id > 0) {
			Intent intent = new Intent(this.adapter.activity, DetailActivity.class);
			intent.putExtra("id", item.id);
			this.adapter.activity.startActivity(intent);
			if (AppSettings.isRecordHistory(this.adapter.activity)) {
				History.Record record = new History.Record(item.word, item.pinyin, item.summary,
						4);
				DataManager.getInstance(this.adapter.activity).addHistory(this.adapter.activity, record);
			}
		}
	}
}
