/*
 * Shows one study material's header and catalog list, and lets the user download or update the
 * datum package and add or remove catalog entries as study plans. onCreate reads the material id
 * and requests the material, and onResult passes it to applyMaterial. applyMaterial either shows
 * the download or update button or asks for the catalog, and loadCatalog turns a non-empty catalog
 * into the rows the adapter shows. Local download broadcasts drive the header progress bar and
 * re-apply the material when a download succeeds. The fields state, busy and items are shared by
 * the header, the click handlers and the adapter.
 */
package com.kk.dict.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.WordLoader;
import com.kk.dict.data.material.MaterialData;
import com.kk.dict.vocabulary.DatumManager;
import com.kk.dict.vocabulary.TopicCatalog;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.MaterialCoverView;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.banner.BannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the back and download controls and as the result listener
 * for material requests, so both callbacks dispatch on which view or request id arrived.
 */
public class MaterialCatalogActivity extends BaseActivity implements View.OnClickListener,
		DataRequester.ResultListener {

	/**
	 * Intent extra holding the material id; onCreate accepts it either as an int or as a numeric
	 * string.
	 */
	public static final String MATERIAL_ID_EXTRA = "material_id";

	private Button backButton;
	private TextView titleText;
	private TextView nameText;
	private TextView rangeText;
	private TextView packageText;
	private TextView downloadOption;
	private TextView detailText;
	private TextView catalogText;
	private TextView stepText;
	private ProgressBar progressBar;

	private MaterialCoverView coverView;
	private LinearLayout headerView;

	private MaterialData.CatalogInfo currentMaterial;
	private List<MaterialItem> items;
	private ListView catalogList;
	private CatalogAdapter adapter;

	private MaterialReceiver receiver;
	/**
	 * Header button modes: STATE_DOWNLOAD and STATE_UPDATE make a click start a download with
	 * different prompts, and STATE_DONE makes the click do nothing.
	 */
	public static final int STATE_DOWNLOAD = 1;
	public static final int STATE_DONE = 2;
	public static final int STATE_UPDATE = 3;

	/**
	 * Current header mode, one of the STATE_ constants; it stays 0 until a material result sets
	 * it, and onClick logs an error for a click in that mode.
	 */
	private int state;
	/**
	 * Set while a study plan add or delete is in flight; it blocks the back button, back press and
	 * further row button clicks until a callback clears it.
	 */
	private boolean busy;
	private ViewGroup bannerContainer;
	private BannerAd adBanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An int extra of 0 counts as absent, so the string form is tried next; an id still at 0
		// or below closes the screen before any layout is set.
		int materialId = getIntent().getIntExtra(MATERIAL_ID_EXTRA, 0);
		if (materialId == 0) {
			String idStr = getIntent().getStringExtra(MATERIAL_ID_EXTRA);
			if (!TextUtils.isEmpty(idStr)) {
				materialId = Integer.valueOf(idStr);
			}
		}
		if (materialId <= 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_catalog_material);

		backButton = findViewById(R.id.meterial_button_title);
		titleText = findViewById(R.id.meterial_title_text_id);
		catalogList = findViewById(R.id.meterial_catalog_list_container);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated without a parent and added to the list as a header view, so it
		// scrolls with the catalog rows.
		headerView = (LinearLayout) inflater.inflate(R.layout.material_catalog_header_view, null);
		coverView = headerView.findViewById(R.id.material_cover_line);
		nameText = headerView.findViewById(R.id.meterial_name_title_id);
		rangeText = headerView.findViewById(R.id.meterial_fanwei);
		packageText = headerView.findViewById(R.id.meterial_data_package);
		downloadOption = headerView.findViewById(R.id.meterial_data_package_option);
		detailText = headerView.findViewById(R.id.material_detail_content_text);
		catalogText = headerView.findViewById(R.id.material_catalog_text);
		stepText = headerView.findViewById(R.id.meterial_data_package_download_step_id);
		progressBar = headerView
				.findViewById(R.id.meterial_data_package_step_progressbar_id);

		TypefaceUtils.applyTypefaceStyle(this, titleText, downloadOption, detailText, catalogText,
				headerView.findViewById(R.id.meterial_range_text),
				headerView.findViewById(R.id.meterial_data_package_text));
		TypefaceUtils.applyTypeface(
				this,
				detailText,
				catalogText,
				(TextView) headerView
						.findViewById(R.id.material_detail_text));

		backButton.setOnClickListener(this);
		downloadOption.setOnClickListener(this);

		items = new ArrayList<MaterialItem>();
		adapter = new CatalogAdapter();
		// Guards against adding the header view more than once.
		if (catalogList.getHeaderViewsCount() == 0) {
			catalogList.addHeaderView(headerView);
		}
		catalogList.setAdapter(adapter);

		bannerContainer = findViewById(R.id.bannerContainer);
		initAds();

		// Request id 12000 routes the material back to onResult, which applies it to the header;
		// the material is not known until then.
		DataRequestManager.getInstance().requestMaterial(12000, materialId, -1L, this);

		// Download broadcasts stay registered for the life of the activity and are unregistered in
		// onDestroy.
		registerDownloadReceiver();
		reportCount(materialId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onEvent(this, "material_resume");
		// Re-applies the material each time the screen returns, so a download finished elsewhere
		// updates the header; before the first material result arrives currentMaterial is null and
		// the call does nothing.
		applyMaterial(currentMaterial);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterDownloadReceiver();
		if (adBanner != null) {
			adBanner.destroy();
		}
	}

	/**
	 * Chooses the header mode from the package state: not downloaded shows the download button,
	 * downloaded and current loads the catalog with request 13000, and downloaded but outdated
	 * shows the update button. The null, empty and data checks read the field currentMaterial; the
	 * parameter is only passed on to the catalog loader. Materials whose data is not datum are
	 * only logged.
	 */
	private void applyMaterial(MaterialData.CatalogInfo material) {
		if (currentMaterial != null && !TextUtils.isEmpty(currentMaterial.data)
				&& !TextUtils.isEmpty(currentMaterial.table)) {
			if (currentMaterial.data.equals("datum")) {
				if (!DatumManager.getInstance().isDownloaded()) {
					adapter.notifyDataSetChanged();
					state = STATE_DOWNLOAD;
					bindHeader(currentMaterial);
					downloadOption.setText(R.string.footer_button_download_text);
					TypefaceUtils.applyTypefaceStyle(this, downloadOption);
					downloadOption.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					stepText.setVisibility(View.GONE);
					catalogText.setVisibility(View.GONE);
				} else if (!DatumManager.getInstance().needsUpdate()) {
					// STATE_DONE is set before the catalog arrives; onResult or loadCatalog may
					// later switch it back to STATE_DOWNLOAD if the catalog turns out empty.
					WordLoader.getInstance().loadMaterialCatalog(13000, material, 15L, this);
					state = STATE_DONE;
				} else {
					adapter.notifyDataSetChanged();
					bindHeader(currentMaterial);
					downloadOption.setText(R.string.footer_button_update_text);
					TypefaceUtils.applyTypefaceStyle(this, downloadOption);
					downloadOption.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					stepText.setVisibility(View.GONE);
					catalogText.setVisibility(View.GONE);
					state = STATE_UPDATE;
				}
			} else {
				Logger.log(currentMaterial.data);
			}
		}
	}

	/**
	 * Turns raw catalog items into displayable rows via request 40; a null or empty list is
	 * ignored and leaves the current rows and state unchanged.
	 */
	private void loadCatalog(List<MaterialItem> materials) {
		if (materials != null && materials.size() != 0) {
			DataProvider.getInstance(this).assembleCatalogItems(40, this,
					materials, new DataLoader.DataCallback() {

						@SuppressWarnings("unchecked")
						@Override
						public void onResult(int requestId, Object result) {
							if (requestId == 40) {
								// The callback's list replaces the one the adapter reads, so the
								// notify right after is what redraws the rows.
								items = (List<MaterialItem>) result;
								adapter.notifyDataSetChanged();
								bindHeader(currentMaterial);
								// A non-empty result marks the package done and disables the
								// button with gray finished text; an empty or null result falls
								// back to the download button.
								if (items != null && items.size() > 0) {
									state = STATE_DONE;
									adapter.notifyDataSetChanged();
									downloadOption.setVisibility(View.VISIBLE);
									downloadOption.setText(R.string.setting_download_ok_text);
									TypefaceUtils.applyTypefaceStyle(MaterialCatalogActivity.this,
											downloadOption);
									downloadOption.setTextColor(getResources().getColor(
											R.color.text_gray_999999));
									downloadOption.setEnabled(false);
									catalogText.setVisibility(View.VISIBLE);
									progressBar.setVisibility(View.GONE);
									stepText.setVisibility(View.GONE);
								} else {
									state = STATE_DOWNLOAD;
									catalogText.setVisibility(View.GONE);
									downloadOption.setText(R.string.footer_button_download_text);
									TypefaceUtils.applyTypefaceStyle(MaterialCatalogActivity.this,
											downloadOption);
									downloadOption.setVisibility(View.VISIBLE);
									progressBar.setVisibility(View.GONE);
									stepText.setVisibility(View.GONE);
								}
							}
						}
					});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		// Back is ignored while busy, matching onBackPressed.
		if (view.equals(backButton)) {
			if (!busy) {
				finish();
			}
		} else if (view.equals(downloadOption)) {
			// The two modes differ only in the confirmation message shown on mobile data; in
			// STATE_DONE the click is ignored and any other value is logged as an error.
			if (state == STATE_UPDATE) {
				startDownload(R.string.mobiledata_upgrade_datum_package);
				Analytics.onEvent(this, "material_download_click");
			} else if (state == STATE_DOWNLOAD) {
				startDownload(R.string.mobiledata_download_datum_package);
				Analytics.onEvent(this, "material_download_click");
			} else if (state != STATE_DONE) {
				Logger.error();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!busy) {
			super.onBackPressed();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, Object result) {
		// Request 12000 delivers the material and 13000 its catalog; any other id is only logged.
		switch (requestId) {
		case 12000:
			currentMaterial = (MaterialData.CatalogInfo) result;
			// An id of 0 marks a material that cannot be shown, so the user gets a toast and the
			// screen closes.
			if (currentMaterial.id == 0) {
				Toast.makeText(this, R.string.tuisong_not_supported, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				applyMaterial(currentMaterial);
			}
			break;
		case 13000:
			List<MaterialItem> catalogItems = (List<MaterialItem>) result;
			if (catalogItems != null) {
				// A non-empty catalog goes on to loadCatalog; an empty one is treated as not
				// downloaded and shows the download button; a null one is logged as an error.
				if (catalogItems.size() > 0) {
					loadCatalog(catalogItems);
				} else {
					adapter.notifyDataSetChanged();
					state = STATE_DOWNLOAD;
					bindHeader(currentMaterial);
					downloadOption.setVisibility(View.VISIBLE);
					downloadOption.setText(R.string.footer_button_download_text);
					TypefaceUtils.applyTypefaceStyle(this, downloadOption);
					catalogText.setVisibility(View.GONE);
					progressBar.setVisibility(View.GONE);
					stepText.setVisibility(View.GONE);
				}
			} else {
				Logger.error();
			}
			break;
		default:
			Logger.log(requestId);
		}
	}

	/**
	 * Copies material fields into the cover view and header texts; line breaks are removed from
	 * the name for nameText while the cover keeps the name as given.
	 */
	private void bindHeader(MaterialData.CatalogInfo material) {
		coverView.setBackgroundSelector(material.type);
		coverView.setTextName(material.name);
		coverView.setTextPinyin(material.pinyin);
		coverView.setTextDetail(material.detail);
		String name = material.name.replaceAll("\n", "");
		nameText.setText(name);
		rangeText.setText(material.range);
		packageText.setText(material.dataPackage);
		detailText.setText(material.content);
		TypefaceUtils.applyTypefaceStyle(this, nameText, rangeText, packageText, detailText);
	}

	/**
	 * On mobile data a running download is brought to the foreground, otherwise the user must
	 * first confirm with the given message. On other connections the download starts without a
	 * dialog, and with no network only a toast is shown. Every start is gated by
	 * AppUtils.checkBeforeDownload.
	 */
	private void startDownload(int resourceId) {
		if (NetworkUtils.isMobileNetwork(this)) {
			if (DictPackageManager.isDownloading("datum")) {
				DictPackageManager.switchToForeground("datum");
				Toast.makeText(this, R.string.package_downloading, Toast.LENGTH_SHORT).show();
			} else {
				final CustomAlertDialog dialog = new CustomAlertDialog(this);
				dialog.setMessage(resourceId);
				dialog.setNegativeText(R.string.no);
				dialog.setPositiveText(R.string.yes);
				dialog.setNegativeListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});

				dialog.setPositiveListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if (AppUtils.checkBeforeDownload(MaterialCatalogActivity.this, "datum")) {
							DictPackageManager.startDownload(MaterialCatalogActivity.this,
									"datum", false);
							Toast.makeText(MaterialCatalogActivity.this,
									R.string.package_download_start, Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		} else {
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (DictPackageManager.isDownloading("datum")) {
					DictPackageManager.switchToForeground("datum");
					Toast.makeText(this, R.string.package_downloading, Toast.LENGTH_SHORT).show();
				} else {
					if (AppUtils.checkBeforeDownload(this, "datum")) {
						DictPackageManager.startDownload(this, "datum", false);
						Toast.makeText(this, R.string.package_download_start, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else {
				Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Listens for the start, step, paused and finished download actions through
	 * LocalBroadcastManager, which delivers only broadcasts sent inside the app.
	 */
	public void registerDownloadReceiver() {
		// receiver for download
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.kk.dict.action.broadcast_download_start");
		filter.addAction("com.kk.dict.action.broadcast_download_step");
		filter.addAction("com.kk.dict.action.broadcast_download_paused");
		filter.addAction("com.kk.dict.action.broadcast_download_finished");
		receiver = new MaterialReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	public void unregisterDownloadReceiver() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
	}

	/**
	 * Shows the percentage and bar and hides the download button; a negative step gives empty
	 * text, so -1 shows nothing while 42 shows 42%.
	 */
	private void showProgress(int step) {
		String percent = step >= 0 ? step + "%" : "";
		stepText.setText(percent);
		progressBar.setProgress(step);
		stepText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		downloadOption.setVisibility(View.GONE);
	}

	/**
	 * Reacts only to datum package broadcasts. Start, step and paused are handled only when the
	 * background extra is explicitly false, because it defaults to true; finished is handled
	 * whatever that flag says. A successful finish re-applies the material so the catalog loads,
	 * and a failed one resets the bar to 0.
	 */
	private class MaterialReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.kk.dict.action.broadcast_download_start")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					if (intent.getStringExtra("param_download_resname").equals("datum")) {
						showProgress(0);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_step")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					if (intent.getStringExtra("param_download_resname").equals("datum")) {
						int step = intent.getIntExtra("param_download_step", 0);
						showProgress(step);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_paused")) {
				if (!intent.getBooleanExtra("param_download_background", true)) {
					if (intent.getStringExtra("param_download_resname").equals("datum")) {
						showProgress(0);
					}
				}
			} else if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
				if (intent.getStringExtra("param_download_resname").equals("datum")) {
					if (intent.getBooleanExtra("param_download_result", false)) {
						showProgress(100);
						applyMaterial(currentMaterial);
					} else {
						showProgress(0);
					}
				}
			}
		}
	}

	/**
	 * Opens the word list for one catalog row, passing the row's catalog fields together with its
	 * material's table, data, type, detail database and name.
	 */
	private class ItemClickListener implements View.OnClickListener {

		MaterialItem item;

		public ItemClickListener(MaterialItem item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MaterialCatalogActivity.this, WordListActivity.class);
			intent.putExtra("_id", item.catalogItem.id);
			intent.putExtra("name", item.catalogItem.name);
			intent.putExtra("table", item.material.table);
			intent.putExtra("data", item.material.data);
			intent.putExtra("type", item.catalogItem.type);
			intent.putExtra("ty", item.material.type);
			intent.putExtra("desc", item.catalogItem.desc);
			intent.putExtra("detaildb", item.material.detailDb);
			intent.putExtra("navbar_name", item.material.name);
			startActivity(intent);
		}
	}

	/**
	 * Binds MaterialItem rows, toggling each row's collect, cancel and progress controls from the
	 * item's progress and study plan.
	 */
	public class CatalogAdapter extends BaseAdapter {

		/**
		 * Created along with the adapter in onCreate, so refreshes queued by postRefresh run on
		 * that thread; msg.obj carries the item to redraw.
		 */
		private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				MaterialItem item = (MaterialItem) msg.obj;
				refreshItemView(item);
			}
		};

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		@Override
		public int getCount() {
			// Reads the shared items field, which loadCatalog replaces when a catalog is
			// assembled.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MaterialItem item = items.get(position);
			// The row position is stored on the item so refreshItemView can later find its view.
			item.position = position;

			ViewHolder holder = null;
			View view;
			// Rows are recycled through ViewHolder tags; buttons are re-tagged and listeners
			// re-created on every bind so a recycled row acts on its current item.
			if (convertView == null) {
				view = inflater.inflate(R.layout.material_catalog_list_item_view,
						null);
				holder = new ViewHolder();
				holder.name = view
						.findViewById(R.id.material_catalog_list_item_name_text_id);
				holder.number = view
						.findViewById(R.id.material_catalog_list_item_number_text_id);
				holder.collectButton = view
						.findViewById(R.id.material_catalog_list_item_collection_button_id);
				holder.cancelButton = view
						.findViewById(R.id.material_catalog_list_item_cancel_collection_button_id);
				holder.progressBar = view
						.findViewById(R.id.material_catalog_list_item_step_progressbar_id);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			holder.name.setText(item.catalogItem.name);
			holder.number.setText(item.catalogItem.desc);
			TypefaceUtils.applyTypeface(MaterialCatalogActivity.this, holder.number, holder.name);
			updateItemButtons(item, holder);
			holder.collectButton.setTag(item);
			holder.cancelButton.setTag(item);
			holder.collectButton.setOnClickListener(new CollectClickListener());
			holder.cancelButton.setOnClickListener(new DeleteClickListener());

			view.setOnClickListener(new ItemClickListener(item));
			view.setClickable(true);
			return view;
		}

		/**
		 * Progress 100 shows cancel, 1 to 99 shows the bar at that value, and 0 or below shows
		 * collect; a negative progress with a study plan then switches to cancel. For example a
		 * row with progress -1 and an existing plan shows cancel, while one with progress 0 shows
		 * collect.
		 */
		private void updateItemButtons(MaterialItem item, ViewHolder holder) {
			if (item.progress == 100) {
				holder.collectButton.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
			} else {
				if (item.progress > 0) {
					holder.collectButton.setVisibility(View.GONE);
					holder.cancelButton.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.progressBar.setProgress(item.progress);
				} else {
					holder.collectButton.setVisibility(View.VISIBLE);
					holder.cancelButton.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
				}
			}
			if (item.progress < 0) {
				if (item.studyPlan != null) {
					holder.collectButton.setVisibility(View.GONE);
					holder.cancelButton.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Queues the item to the handler instead of touching views directly from the data
		 * callback.
		 */
		private void postRefresh(MaterialItem item) {
			android.os.Message msg = handler.obtainMessage();
			msg.obj = item;
			msg.sendToTarget();
		}

		// refresh a single row if it is currently visible in the listview
		private void refreshItemView(MaterialItem item) {
			// Maps the item to a child index: with one header, item position 3 is list position 4,
			// and if the first visible position is 2 the row is child 2. Rows off screen are
			// skipped and get their state on their next getView.
			int firstVisiblePosition = catalogList.getFirstVisiblePosition();
			int lastVisiblePosition = catalogList.getLastVisiblePosition();
			int listPosition = item.position + catalogList.getHeaderViewsCount();
			int requiredItemPosition = listPosition - firstVisiblePosition;
			if ((listPosition < firstVisiblePosition) || (listPosition > lastVisiblePosition)) {
				return;
			}
			View view = catalogList.getChildAt(requiredItemPosition);
			if (view != null) {
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder == null) {
					return;
				}
				updateItemButtons(item, holder);
			}
		}

		private class DeleteClickListener implements View.OnClickListener {

			@Override
			public void onClick(View view) {
				// The item comes from the button tag set in getView.
				final MaterialItem item = (MaterialItem) view.getTag();
				if (!busy) {
					if (item.studyPlan == null) {
						Logger.error();
					} else {
						final CustomAlertDialog dialog = new CustomAlertDialog(MaterialCatalogActivity.this);
						dialog.setMessage(R.string.delete_study_plan_dialog_text);
						dialog.setNegativeText(R.string.no);
						dialog.setPositiveText(R.string.yes);
						dialog.setNegativeListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.setPositiveListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								deleteItem(item);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
			}

			/**
			 * Deletes the plan via request 62; on success the item drops its plan and returns to
			 * progress -1, so collect shows again. busy is cleared on either outcome.
			 */
			private void deleteItem(final MaterialItem item) {
				if (item == null || item.studyPlan == null) {
					return;
				}
				busy = true;
				DataProvider.getInstance(MaterialCatalogActivity.this).deleteStudyPlan(62,
						MaterialCatalogActivity.this, item.studyPlan.id,
						new DataLoader.DataCallback() {

							@Override
							public void onResult(int requestId, Object result) {
								if (requestId == 62) {
									if ((Boolean) result) {
										item.studyPlan = null;
										item.progress = -1;
										postRefresh(item);
									} else {
										Logger.error();
									}
									busy = false;
								}
							}
						});
			}
		}

		private class CollectClickListener implements View.OnClickListener {

			@Override
			public void onClick(View view) {
				final MaterialItem item = (MaterialItem) view.getTag();
				if (!busy) {
					// busy is set before the request and cleared only when a final or failed code
					// arrives.
					busy = true;
					final StudyPlanTable.StudyPlanInfo studyPlan = new StudyPlanTable.StudyPlanInfo(
							item.material, item.catalogItem);
					DataProvider.getInstance(MaterialCatalogActivity.this)
							.addStudyPlan(61,
									MaterialCatalogActivity.this, studyPlan,
									new DataLoader.DataCallback() {

										@Override
										public void onResult(int requestId, Object result) {
											if (requestId == 61) {
												int result_code = (Integer) result;
												// Codes above 100 mean the plan was stored, its id
												// being the code minus 100, so 105 gives id 5 and
												// progress 100. Codes 0 to 100 are treated as
												// interim progress and leave busy set, and negative
												// codes are logged as errors.
												if (result_code > 100) {
													item.progress = 100;
													studyPlan.id = result_code - 100;
													item.studyPlan = studyPlan;
													postRefresh(item);
													busy = false;
												} else if (result_code >= 0) {
													item.progress = result_code;
													postRefresh(item);
												} else {
													Logger.error();
													busy = false;
												}
											}
										}
									});
				}
			}
		}

		private class ViewHolder {
			TextView name;
			TextView number;
			Button collectButton;
			Button cancelButton;
			ProgressBar progressBar;
		}
	}

	/**
	 * One catalog row: its material, catalog entry, plan progress, list position and study plan
	 * once added. Progress starts at -1, which updateItemButtons shows as collect unless a plan is
	 * set.
	 */
	public static class MaterialItem {
		public MaterialData.CatalogInfo material;
		public TopicCatalog.TopicCatalogItem catalogItem;
		public int progress;
		public int position;
		public StudyPlanTable.StudyPlanInfo studyPlan;

		public MaterialItem(MaterialData.CatalogInfo material, TopicCatalog.TopicCatalogItem item) {
			this.material = material;
			this.catalogItem = item;
			this.progress = -1;
		}
	}

	/**
	 * Sends an analytics event tagged with the id and an underscore, plus a fixed suffix for ids 1
	 * to 16; any other id gets only the id and underscore and is logged.
	 */
	private void reportCount(int materialId) {
		String tag = materialId + "_";
		switch (materialId) {
		case 1:
			tag = tag + "exam";
			break;
		case 2:
			tag = tag + "guifan";
			break;
		case 3:
			tag = tag + "wenyanwen";
			break;
		case 4:
			tag = tag + "zuowen";
			break;
		case 5:
			tag = tag + "tingxie";
			break;
		case 6:
			tag = tag + "chengyu_bianxi";
			break;
		case 7:
			tag = tag + "ziyin_zhongkao";
			break;
		case 8:
			tag = tag + "ziyin_gaokao";
			break;
		case 9:
			tag = tag + "ciyu_bianxi";
			break;
		case 10:
			tag = tag + "baijiaxing";
			break;
		case 11:
			tag = tag + "xiaoxuecyjl";
			break;
		case 12:
			tag = tag + "xiaoshengdyzjl";
			break;
		case 13:
			tag = tag + "chuzhong_shengzici";
			break;
		case 14:
			tag = tag + "chengyu_renwu";
			break;
		case 15:
			tag = tag + "chengyu_dahui";
			break;
		case 16:
			tag = tag + "zuhechengyu";
			break;
		default:
			Logger.log(materialId);
			break;
		}
		Analytics.onEvent(this, "material_in_count", "material_in_count_type", tag);
	}

	/**
	 * Builds the ad config from the app name, key, channel and placement, then loads an
	 * auto-refreshing banner into bannerContainer. Ad clicks pass the package name to
	 * AppUtils.handleAdClick, and the banner is destroyed in onDestroy.
	 */
	private void initAds() {
		AdConfig config = new AdConfig();
		config.appInfo = new AdConfig.AppInfo();
		config.platformInfo = new AdConfig.PlatformInfo();

		config.appInfo.name = "zidian";
		config.appInfo.key = "YOUR_APP_KEY";
		config.appInfo.channel = AppUtils.getChannel(this);

		config.platformInfo.appId = "YOUR_APP_ID";
		config.platformInfo.placementId = "YOUR_PLACEMENT_ID";

		adBanner = new BannerAd(this, bannerContainer, config);
		adBanner.setAutoRefresh(true);
		adBanner.setOnAdClickListener(new BannerAd.OnAdClickListener() {

			@Override
			public void onAdClick(String pkgName) {
				AppUtils.handleAdClick(MaterialCatalogActivity.this, pkgName);
			}
		});
		adBanner.setSlot("ads_study_material");
		adBanner.load();
	}
}
