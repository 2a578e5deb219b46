/*
 * Shows the catalog of one exam table, picked by the "table" intent extra, and opens a graded list
 * for a tapped entry. onCreate reads the extra, sets the title and asks ExamDataManager to load
 * the matching catalog, with itself as the listener. onResult stores the returned list in items
 * and installs CatalogAdapter, which shares items and inflater with the activity. Each row carries
 * its CatalogItem as the view tag, so ItemClickListener builds the next intent from that tag and
 * from table.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.ExamDataManager;
import com.kk.dict.data.exam.catalog.CatalogItem;
import com.kk.dict.utils.ResultLogger;

import java.util.List;

public class CatalogActivity extends BaseActivity implements View.OnClickListener, DataRequester.ResultListener {
	/**
	 * Key of the extra holding one of the five table keys below; any other non-empty value loads
	 * nothing and leaves the title as the layout set it.
	 */
	public static final String tableKey = "table";
	public static final String classicalKey = "classical";
	public static final String compositionKey = "composition";
	public static final String dictationKey = "dictation";
	public static final String generalKey = "general";
	public static final String chengyuBianxiKey = "chengyu_bianxi";

	private LayoutInflater inflater;
	private ListView listView;
	private Button titleButton;
	private String table;
	/**
	 * Set only in onResult; the adapter reads it directly, so it is non-null and non-empty
	 * whenever the adapter is in place.
	 */
	private List<CatalogItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catalog);
		Intent intent = getIntent();
		table = intent.getStringExtra(tableKey);
		// A missing or empty extra finishes the activity before any view is wired, so later code
		// may treat table as non-null.
		if (TextUtils.isEmpty(table)) {
			finish();
			return;
		}
		inflater = (LayoutInflater) super.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleButton = findViewById(R.id.catalog_button_title);
		titleButton.setOnClickListener(this);
		listView = findViewById(R.id.catalog_listview_id);
		// Load the catalog of the requested table; the result arrives in onResult with id 4007
		if (table.equals(classicalKey)) {
			ExamDataManager.getInstance(this).loadClassicalCatalog(4007, 15L, this);
			TextView title = findViewById(R.id.catalog_title);
			title.setText(R.string.classical_chinese_text);
		} else if (table.equals(compositionKey)) {
			ExamDataManager.getInstance(this).loadCompositionCatalog(4007, 15L, this);
			TextView title = findViewById(R.id.catalog_title);
			title.setText(R.string.composition_word);
		} else if (table.equals(dictationKey)) {
			ExamDataManager.getInstance(this).loadDictationCatalog(4007, 15L, this);
			TextView title = findViewById(R.id.catalog_title);
			title.setText(R.string.word_dictation);
		} else if (table.equals(generalKey)) {
			ExamDataManager.getInstance(this).loadGeneralCatalog(4007, 15L, this);
			TextView title = findViewById(R.id.catalog_title);
			title.setText(R.string.word_general);
		} else if (table.equals(chengyuBianxiKey)) {
			ExamDataManager.getInstance(this).loadChengyuBianxiCatalog(4007, 15L, this);
			TextView title = findViewById(R.id.catalog_title);
			title.setText(R.string.chengyu_bianxi);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int tag, Object data) {
		switch (tag) {
		// Only this tag matches the load requests made in onCreate; any other tag goes to
		// ResultLogger.
		case 4007:
			items = (List<CatalogItem>) data;
			// A null or empty result installs no adapter, so the list stays blank and getCount
			// never meets a null list.
			if (items != null && items.size() > 0) {
				listView.setAdapter(new CatalogAdapter());
			}
			break;
		default:
			ResultLogger.log(tag);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Statistics are switched off before the base class's onResume runs rather than after it.
		super.setStatisticsEnabled(false);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// The title button is the only view registered with this listener, so a tap on it closes
		// the screen.
		if (v.equals(titleButton)) {
			finish();
		}
	}

	private class CatalogAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int location) {
			return items.get(location);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, since CatalogItem supplies none here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is; text, tag and listener are all reset below, so it
			// never shows a stale entry.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.recommend_listview_children_view, null);
			}
			TextView nameText = convertView.findViewById(R.id.recommend_vocabulary_name_text);
			TextView detailText = convertView.findViewById(R.id.recommend_vocabulary_detail_text);
			CatalogItem catalog = items.get(position);
			nameText.setText(catalog.name);
			detailText.setText(catalog.detail);
			// The click listener reads the entry back from this tag instead of relying on the
			// position.
			convertView.setTag(catalog);
			convertView.setOnClickListener(new ItemClickListener());
			return convertView;
		}

	}

	private class ItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CatalogItem catalog = (CatalogItem) v.getTag();
			Intent intent = new Intent(CatalogActivity.this, ExamGradedListActivity.class);
			// The receiving activity gets the entry's text id and display name under these keys.
			intent.putExtra("text_id", catalog.textId);
			intent.putExtra("name", catalog.name);
			// Exam type depends on the table this catalog belongs to
			if (table.equals(classicalKey)) {
				intent.putExtra("type", 3);
			} else if (table.equals(compositionKey)) {
				intent.putExtra("type", 4);
			} else if (table.equals(dictationKey)) {
				intent.putExtra("type", 5);
			} else if (table.equals(generalKey)) {
				intent.putExtra("type", 6);
			} else if (table.equals(chengyuBianxiKey)) {
				intent.putExtra("type", 7);
			}
			// A "type" extra is always present at this point, because rows exist only after one of
			// the five loads in onCreate, each tied to the same key as one of the branches above.
			startActivity(intent);
		}

	}
}
