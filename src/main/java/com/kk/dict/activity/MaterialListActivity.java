/*
 * Shows the study materials of one material id as list rows of up to three cover tiles, and sends
 * a tap on a tile either to MaterialCatalogActivity or to an install-or-open flow for an external
 * package. onCreate reads the id, attaches the adapter to the items list and asks
 * DataRequestManager for the catalog. onResult turns the returned CatalogInfo list into
 * MaterialRow triples and refreshes the adapter, which binds each row's covers and gives each tile
 * its own MaterialClickListener. The download overlay is shown by the id -1 tile when the package
 * is absent, and is hidden by back, close or the download button, which calls startDownload.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.MaterialCoverView;

import java.util.ArrayList;
import java.util.List;

public class MaterialListActivity extends BaseActivity implements OnClickListener, DataRequester.ResultListener {

	private TextView  titleText;
	private Button backButton;
	
	private ListView listView;

	private MaterialAdapter adapter;
	private List<MaterialRow> items;
	/**
	 * Catalog id whose entries are listed; 0 means none was supplied and makes onCreate finish
	 * before any layout is set.
	 */
	private int materialId;
	
	public static final String EXTRA_MATERIAL_ID = "material_id";
	
	/**
	 * Set by startDownload on its first call and cleared only in onResume; while true, each
	 * further download tap just shows a toast.
	 */
	private boolean downloading;
	
	/**
	 * Panel offering the package download; its visibility is also what onBackPressed checks.
	 */
	private View downloadOverlay;
	private Button closeButton;
	private Button downloadButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The id may arrive as an int extra or as a string extra under the same key; the int form
		// is tried first and 0 falls through to the string form, e.g. "5" gives 5. A non-numeric
		// string makes Integer.valueOf throw NumberFormatException.
		materialId = getIntent().getIntExtra(EXTRA_MATERIAL_ID, 0);
		if (materialId == 0) {
			String idText = getIntent().getStringExtra(EXTRA_MATERIAL_ID);
			if (!TextUtils.isEmpty(idText)) {
				materialId = Integer.valueOf(idText).intValue();
			}
		}
		// With neither form present the activity closes here, before any view, list or adapter
		// field is assigned.
		if (materialId == 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_list_material);
		backButton = findViewById(R.id.meterial_list_button_title);
		titleText = findViewById(R.id.meterial_list_title_text_id);
		listView = findViewById(R.id.meterial_list_container);
		
		downloadOverlay = findViewById(R.id.download_yuwen100_line);
		closeButton = findViewById(R.id.download_yuwen100_close);
		downloadButton = findViewById(R.id.download_yuwen100_button);
		
		TypefaceUtils.applyTypefaceStyle(this, titleText);
		
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		
		// items must exist before the adapter is attached, because getCount reads it as soon as
		// the ListView lays out.
		items = new ArrayList<MaterialListActivity.MaterialRow>();
		adapter = new MaterialAdapter();
		listView.setAdapter(adapter);
		
		// The result comes back in onResult under the same code, 12001.
		DataRequestManager.getInstance().request(12001, materialId, -1L, this);
	}

	@Override
	protected void onResume() {
		Analytics.onEvent(this, "material_list_resume");
		// Returning to the activity re-enables startDownload, which otherwise keeps refusing after
		// its first call.
		downloading = false;
		super.onResume();
	}

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    
	@Override
	public void onBackPressed() {
		// Back first dismisses a visible download overlay and only leaves the activity when the
		// overlay is already hidden.
		if (downloadOverlay.getVisibility() == View.VISIBLE) {
			downloadOverlay.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}



	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			finish();
		} else if (v.equals(closeButton)) {
			downloadOverlay.setVisibility(View.GONE);
		} else if (v.equals(downloadButton)) {
			// The overlay is hidden whichever branch startDownload takes, including when it only
			// shows a toast or opens the mobile-data dialog.
			startDownload();
			downloadOverlay.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResult(int what, Object data) {
		switch (what) {
		case 12001:
			List<MaterialData.CatalogInfo> list = (List<MaterialData.CatalogInfo>) data;
			// For material id 2 a local entry built from string resources is put at index 0, so it
			// takes the first tile of the first row and shifts every fetched entry one place
			// along; the list received from the request is modified in place.
			if (materialId == 2) {
				MaterialData.CatalogInfo first = new MaterialData.CatalogInfo();
				first.detail = getResources().getString(R.string.small_school_vocabulary_description);
				first.name = getResources().getString(R.string.small_school_vocabulary);
				first.pinyin = getResources().getString(R.string.small_school_vocabulary_pinyin);
				first.id = -1;
				first.coverType = 2;
				list.add(0, first);
			}
			int size = list.size();
			int index = 0;
			// Group the entries three per row
			while (index < size) {
				MaterialRow row = new MaterialRow();
				row.first = list.get(index++);
				if (index < size) {
					row.second = list.get(index++);
				}
				if (index < size) {
					row.third = list.get(index++);
				}
				items.add(row);
			}
			// Makes the ListView re-read getCount and rebind the visible rows.
			adapter.notifyDataSetChanged();
			break;

		default:
			Logger.logUnhandled(what);
			break;
		}
	}
	
	/**
	 * One list row of up to three entries. When built by onResult, first is never null.
	 */
	public static class MaterialRow {
		public MaterialData.CatalogInfo first;
		public MaterialData.CatalogInfo second;
		public MaterialData.CatalogInfo third;
		
		
		public MaterialRow(MaterialData.CatalogInfo first, MaterialData.CatalogInfo second, MaterialData.CatalogInfo third) {
			super();
			this.first = first;
			this.second = second;
			this.third = third;
		}
		
		public MaterialRow() {
		}
	}
	
	/**
	 * Click handler bound to one CatalogInfo; getView creates a new one per tile on every bind, so
	 * a recycled row never keeps the listener of the entry it showed before.
	 */
	private class MaterialClickListener implements OnClickListener {
		MaterialData.CatalogInfo item;
		
		public MaterialClickListener(MaterialData.CatalogInfo info) {
			this.item = info;
		}

		@Override
		public void onClick(View v) {
			// Only the entry added in onResult carries id -1.
			if (item.id == -1) {
				// If the package is installed it is opened directly; otherwise the download
				// overlay is shown, and the download itself starts only from its button.
				if (AppUtils.isPackageInstalled(MaterialListActivity.this)) {
					AppUtils.openPackage(MaterialListActivity.this);
				} else {
					downloadOverlay.setVisibility(View.VISIBLE);
				}
			} else {
				Intent intent = new Intent(MaterialListActivity.this, MaterialCatalogActivity.class);
				// Passes the entry's own id to the catalog screen under the same key this activity
				// reads.
				intent.putExtra("material_id", item.id);
				startActivity(intent);
			}
		}
	}
	
	public class MaterialAdapter extends BaseAdapter {
		/**
		 * Inflater fetched once, when onCreate constructs the adapter.
		 */
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position serves as the id, since rows carry no key of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MaterialRow item = items.get(position);
			View view;
			// A recycled view is reused only if its root carries the expected row id; any other
			// view gets a fresh inflation.
			if (convertView != null && convertView.getId() == R.id.material_list_item_list_content) {
				view = convertView;
			} else {
				view = inflater.inflate(R.layout.material_list_item_view, null);
			}
			final MaterialCoverView firstCover = view.findViewById(R.id.material_cover_line_1);
			final MaterialCoverView secondCover = view.findViewById(R.id.material_cover_line_2);
			final MaterialCoverView thirdCover = view.findViewById(R.id.material_cover_line_3);
			
			// Every field of each cover is rewritten on each bind, because a reused view still
			// shows the previous row's values.
			firstCover.setBackgroundSelector(item.first.coverType);
			firstCover.setTextName(item.first.name);
			firstCover.setTextPinyin(item.first.pinyin);
			firstCover.setTextDetail(item.first.detail);
			firstCover.setOnClickListener(new MaterialClickListener(item.first));
			
			if (item.second != null) {
				secondCover.setBackgroundSelector(item.second.coverType);
				secondCover.setTextName(item.second.name);
				secondCover.setTextPinyin(item.second.pinyin);
				secondCover.setTextDetail(item.second.detail);
				secondCover.setOnClickListener(new MaterialClickListener(item.second));
				secondCover.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, unlike GONE, still takes its layout space, so the empty slot is kept
				// in the row.
				secondCover.setVisibility(View.INVISIBLE);
			}
			
			if (item.third != null) {
				thirdCover.setBackgroundSelector(item.third.coverType);
				thirdCover.setTextName(item.third.name);
				thirdCover.setTextPinyin(item.third.pinyin);
				thirdCover.setTextDetail(item.third.detail);
				thirdCover.setOnClickListener(new MaterialClickListener(item.third));
				thirdCover.setVisibility(View.VISIBLE);
			} else {
				thirdCover.setVisibility(View.INVISIBLE);
			}
			
			return view;
		}

	}
	
	private void startDownload() {
		// The flag is set before the network checks, so even a call that only shows the no-network
		// toast blocks later calls until onResume.
		if (downloading) {
			Toast.makeText(this, R.string.package_downloading, Toast.LENGTH_SHORT).show();
		} else {
			downloading = true;
			// Mobile data is checked before Wi-Fi; on it the download waits for the user's Yes in
			// a confirmation dialog, and No only dismisses the dialog.
			if (NetworkUtils.isMobileNetwork(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(R.string.mobiledata_download_kkdict_package);
            dialog.setCancelTextRes(R.string.no);
            dialog.setOkTextRes(R.string.yes);

            dialog.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOkListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppUtils.downloadPackage(MaterialListActivity.this);
                }
            });

            dialog.show();
			} else if (NetworkUtils.isWifiConnected(this)) {
				// On Wi-Fi the download starts without asking.
				AppUtils.downloadPackage(this);
			} else {
				Toast.makeText(this, R.string.trade_without_network, Toast.LENGTH_SHORT).show();
			}
		}
	}


}
