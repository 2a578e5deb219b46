/*
 * Shows the user's synced folders, narrowed to the history favorite folder, as swipeable rows and
 * opens the matching screen when one is tapped. onCreate creates the list, adapter and comparator
 * and then registers a sync listener. onResume asks SyncManager for the folder list. Results
 * arrive asynchronously in the listener, which sorts and filters them, replaces the shared folders
 * list and refreshes FolderAdapter. Delete and to-top buttons in each row call back into
 * SyncManager, and onDestroy unregisters the same listener instance.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.db.datum.DatumDbHelper;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.user.AsyncHttpBase;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.user.sync.BookFolder;
import com.kk.dict.user.sync.CollectedNewsFolder;
import com.kk.dict.user.sync.FavoriteFolder;
import com.kk.dict.user.sync.LearningMaterialFavorite;
import com.kk.dict.user.sync.SyncUtils;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.SwipeMenuLayout;
import com.kk.dict.view.SwipeMenuListView;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.lorvalin.sync.SyncConfig;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncEventListener;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.data.SyncFolder;

import java.util.ArrayList;
import java.util.Collections;

import com.kk.dict.stats.EventTracker;

public class LegacyViewHistoryActivity extends UserAfkActivity implements
		View.OnClickListener, AsyncHttpBase.OnHttpRequestFinished {

	/**
	 * Request ids are offsets from the class hash (base, base + 1, base + 2); each sync callback
	 * compares its requestId with these to tell which of this screen's calls finished.
	 */
	private static final int REQUEST_ID_BASE = LegacyViewHistoryActivity.class.hashCode();

	private static final int FOLDER_LIST_REQUEST_ID = REQUEST_ID_BASE;
	private static final int REMOVE_FOLDER_REQUEST_ID = FOLDER_LIST_REQUEST_ID + 1;
	private static final int FOLDER_ITEM_COUNT_REQUEST_ID = FOLDER_LIST_REQUEST_ID + 2;
	private Button titleBackButton;

	private SwipeMenuListView favoriteListView;

	private FolderAdapter folderAdapter;
	/**
	 * onKKSyncSyncDone reacts only when its requestId equals this value.
	 */
	private int syncRequestId = 0;

	/**
	 * Backing list for FolderAdapter; each successful folder-list callback replaces the whole
	 * reference, so code must read the field each time rather than keep the old list.
	 */
	private ArrayList<SyncFolder> folders;
	/**
	 * Built in onCreate, and used to re-sort folders after every load and every to-top press.
	 */
	private SyncUtils.FolderTimeComparator timeComparator;
	
	/**
	 * Kept in a field so that onDestroy can remove exactly the instance that setupSyncListener
	 * added.
	 */
	private SyncEventListener syncListener;

	/**
	 * Captures the row's adapter position at bind time; the folder is looked up again only when
	 * Yes is pressed.
	 */
	private class DeleteClickListener implements View.OnClickListener {

		int position;

		private DeleteClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			showDeleteConfirm(this.position);
		}

		private void showDeleteConfirm(final int position) {
			final ConfirmDialog dialog = new ConfirmDialog(
					LegacyViewHistoryActivity.this);
			dialog.setMessage(R.string.delete_favorite_book_item_longclick);

			dialog.setNegativeButtonText(R.string.no);
			dialog.setPositiveButtonText(R.string.yes);

			dialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// getItem returns null for an out-of-range position, which skips the removal
					// and just closes the dialog.
					SyncFolder folder = folderAdapter.getItem(position);
					if (folder != null) {
						// Removal is asynchronous; on success onKKSyncRemoveFolderDone reloads the
						// folder list.
						SyncManager.getInstance(LegacyViewHistoryActivity.this)
								.removeFolder(REMOVE_FOLDER_REQUEST_ID, folder);
					}

					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Moves a folder by stamping the current time as its create time, saving it through
	 * SyncManager, then re-sorting the local list so the row moves without waiting for a reload.
	 */
	private class ToTopClickListener implements View.OnClickListener {

		SyncFolder folder;

		private ToTopClickListener(SyncFolder folder) {
			this.folder = folder;
		}

		@Override
		public void onClick(View v) {
			long current = System.currentTimeMillis();
			
			setFolderCreateTime(folder, current);

			SyncManager.getInstance(LegacyViewHistoryActivity.this).updateFolder(
					SyncConfig.getDefault(), folder);
			Collections.sort(folders, timeComparator);
			folderAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Only "favorite" and "book" folders carry a writable create time; for any other metadata
	 * nothing is stamped, so the later sort leaves that folder where it was.
	 */
	private void setFolderCreateTime(SyncFolder folder, long time) {
		if (TextUtils.equals("favorite", folder.getMetadata())) {
			FavoriteFolder favoriteFolder = (FavoriteFolder)folder;
			favoriteFolder.mCreateTime = time;
		} else if (TextUtils.equals("book", folder.getMetadata())) {
			BookFolder bookFolder = (BookFolder)folder;
			bookFolder.mCreateTime = time;
		}
	}

	private class FolderAdapter extends BaseAdapter {

		/**
		 * Maps a folder type to a drawable; type 6 chooses its colour from iconType. For example,
		 * (6, 11) gives yellow and (6, 3) falls through to the general icon, as type 1 does;
		 * unknown types trigger the debug assertion, then also get the general icon.
		 */
		private int getFolderIcon(int type, int iconType) {
			switch (type) {
			case 1:
				break;
			case 2:
				return R.drawable.favorite_lable_list_item_icon_small;
			case 3:
				return R.drawable.favorite_lable_list_item_icon_middle;
			case 4:
				return R.drawable.favorite_lable_list_item_icon_height;
			case 5:
				return R.drawable.favorite_lable_list_item_icon_history;
			case 6:
				// user label folder: the color depends on the icon type
				if (iconType == 10) {
					return R.drawable.favorite_lable_list_item_icon_lable_green;
				} else if (iconType == 11) {
					return R.drawable.favorite_lable_list_item_icon_lable_yellow;
				} else if (iconType == 12) {
					return R.drawable.favorite_lable_list_item_icon_lable_mauve;
				} else if (iconType == 13) {
					return R.drawable.favorite_lable_list_item_icon_lable_mauve_red;
				} else if (iconType == 14) {
					return R.drawable.favorite_lable_list_item_icon_lable_blue;
				} else if (iconType == 7) {
					return R.drawable.favorite_lable_list_item_icon_lable_red;
				}
				break;
			case 7:
				return R.drawable.favorite_lable_list_item_icon_lable_red;
			case 8:
				return R.drawable.favorite_lable_list_item_icon_news;
			case 9:
				return R.drawable.favorite_lable_learning_material_icon;
			default:
				DebugUtil.assertFalse(type);
				break;
			}

			return R.drawable.favorite_lable_list_item_icon_general;
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public SyncFolder getItem(int position) {
			if (position < 0 || (position >= folders.size())) {
				return null;
			}

			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new SwipeMenuLayout(LegacyViewHistoryActivity.this);
			}

			final SyncFolder folder = getItem(position);
			if (folder == null) {
				return convertView;
			}

			boolean visibleDelBtn = false;
			boolean visibleToTopBtn = true;
			if (convertView instanceof SwipeMenuLayout) {
				SwipeMenuLayout view = (SwipeMenuLayout) convertView;

				if (TextUtils
						.equals("favorite", folder.getMetadata())) {
					FavoriteFolder favoriteFolder = (FavoriteFolder) folder;

					// Ordinary label favorites use type 6, so their colour comes from mIcon;
					// history and word-list folders pass mIcon as the type itself. For example, a
					// history folder whose mIcon is 5 resolves to the history icon.
					int iconType = 6;
					if ((favoriteFolder.isHistory() == false)
							&& (favoriteFolder.isMyWordList() == false)) {
						iconType = 6;
					} else {
						iconType = favoriteFolder.mIcon;
					}
					view.setIconResource(getFolderIcon(iconType,
							favoriteFolder.mIcon));

					view.setLableName(favoriteFolder.mName);

					int count = favoriteFolder.getItemCount();

					String result = null;

					// The item count is inserted into the shared count string resource, as in the
					// other branches.
					result = String
							.format(getResources()
									.getString(
											R.string.hanzi_search_result_count_text),
									Integer.valueOf(count));

					view.setLableCount(result);

					// Only user-custom favorites get a delete button; built-in ones such as
					// history keep theirs hidden.
					visibleDelBtn = favoriteFolder.isUserCustom();
				}

				else if (TextUtils.equals("book",
						folder.getMetadata())) {
					BookFolder bookFolder = (BookFolder) folder;

					view.setIconResource(getFolderIcon(bookFolder.mType, 0));

					view.setLableName(bookFolder.mName);

					// mDesc may hold a count. "120" is formatted like the other counts, while text
					// that does not parse is shown as it is.
					try {
						int count = Integer.parseInt(bookFolder.mDesc);

						String result = String
								.format(getResources()
										.getString(
												R.string.hanzi_search_result_count_text),
										Integer.valueOf(count));
						view.setLableCount(result);
					} catch (Exception e) {
						view.setLableCount(bookFolder.mDesc);
					}
					visibleDelBtn = true;
				}

				else if (TextUtils.equals("news",
						folder.getMetadata())) {
					CollectedNewsFolder newsFolder = (CollectedNewsFolder) folder;

					view.setIconResource(getFolderIcon(newsFolder.mIcon, 0));

					view.setLableName(newsFolder.mName);

					try {
						int count = newsFolder.getItemCount();

						String result = String
								.format(getResources()
										.getString(
												R.string.hanzi_search_result_count_text),
										Integer.valueOf(count));
						view.setLableCount(result);
					} catch (Exception e) {
						view.setLableCount(String.valueOf(newsFolder
								.getItemCount()));
					}
					// As with favorites, only user-custom news folders can be deleted.
					visibleDelBtn = newsFolder.isUserCustom();
				}

				else if (TextUtils.equals("leaning_material", folder.getMetadata())) {
					LearningMaterialFavorite favorite = (LearningMaterialFavorite)folder;
					view.setIconResource(getFolderIcon(favorite.mType, 0));
					view.setLableName(favorite.mName);
					
					int count = favorite.getItemCount();
					String result = null;

					result = String
							.format(getResources()
									.getString(
											R.string.hanzi_search_result_count_text),
									Integer.valueOf(count));
					view.setLableCount(result);
					// Learning-material rows never show the to-top button, whatever their
					// position.
					visibleToTopBtn = false;
					
				} else {
					DebugUtil.assertFalse(folder.getMetadata());
				}

				// Listeners are re-created on every bind because convertView is recycled;
				// otherwise a reused row would act on the folder it showed before.
				view.setOnDeleteButtonListener(new DeleteClickListener(position));
				view.setOnToTopButtonListener(new ToTopClickListener(folder));

				if (visibleDelBtn) {
					view.setDeleteButtonVisible(true);
				} else {
					view.setDeleteButtonVisible(false);
				}

				// The first row is already at the top, so its to-top button is hidden whatever its
				// type.
				if (position == 0) {
					visibleToTopBtn = false;
				}

				if (visibleToTopBtn) {
					view.setToTopButtonVisible(true);
				} else {
					view.setToTopButtonVisible(false);
				}
		

			}

			return convertView;

		}
	}

	/**
	 * Registers one listener with SyncManager; each callback ignores results whose requestId is
	 * not one of this screen's ids.
	 */
	private void setupSyncListener() {
		syncListener = new SyncEventCallback() {

			@Override
			public void onKKSyncGetFolderCountDone(int requestId, int errorCode, int count) {
			}

			@Override
			public void onKKSyncGetFolderItemCountDone(int requestId,
					int errorCode, int itemCount) {
				if (requestId == FOLDER_ITEM_COUNT_REQUEST_ID) {
					if (errorCode == 0) {
						onFolderCountLoaded();
					}
				}
			}

			@Override
			public void onKKSyncGetFolderListDone(int requestId, int errorCode,
					ArrayList<SyncFolder> resultList) {
				// On success the full result is sorted first and then reduced to the favorite
				// folder whose id is "history"; the filter walks the sorted list, so the kept
				// folders stay in order.
				if (requestId == FOLDER_LIST_REQUEST_ID) {
					if (errorCode == 0) {
						folders.clear();
						folders = resultList;
			
						Collections.sort(folders, timeComparator);
						// only the history favorite folder is shown here
						ArrayList<SyncFolder> filterList = new ArrayList<SyncFolder>();
						for (SyncFolder folder : folders) {
							if (TextUtils.equals("favorite", folder.getMetadata())) {
								if (TextUtils.equals("history", folder.getId())) {
									filterList.add(folder);
								}
							}
						}
						folders = filterList;
						
						folderAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onKKSyncGetMetadataItemCountDone(int requestId, int errorCode,
					int count) {
			}

			@Override
			public void onKKSyncLoadDataDone(int requestId) {
				// Once SyncManager reports its data loaded, the list is fetched again so the
				// screen shows it.
				requestFolderList();
			}

			@Override
			public void onKKSyncRemoveFolderDone(int requestId, int errorCode) {

				if (requestId == REMOVE_FOLDER_REQUEST_ID) {
					if (errorCode == 0) {
						
						requestFolderList();
					}
				}
			}

			@Override
			public void onKKSyncSyncDone(int requestId, int errorCode) {
				// A successful sync reloads the list and confirms with a toast; a data-format
				// error gets its own message, and any other error code is shown raw.
				if (requestId == syncRequestId) {
					if (errorCode == 0) {
						requestFolderList();
						
						Toast.makeText(LegacyViewHistoryActivity.this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
					} else {
						if (SyncUtils.isDataFormatNotSupportError(errorCode)) {
							Toast.makeText(LegacyViewHistoryActivity.this, R.string.sync_data_format_not_support, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(LegacyViewHistoryActivity.this, "sync error code: " + errorCode, Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			
		};

		SyncManager.getInstance(this).addSyncListener(syncListener);
	}

	private void onSyncStarted() {
	}

	private void onSyncFinished() {

	}

	private void onFolderCountLoaded() {
	}

	/**
	 * Asynchronous; the result comes back through onKKSyncGetFolderListDone under
	 * FOLDER_LIST_REQUEST_ID.
	 */
	private void requestFolderList() {
		SyncManager.getInstance(this).getFolderList(FOLDER_LIST_REQUEST_ID,
				SyncUtils.ALL_SYNC_TYPE);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(titleBackButton)) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legacy_view_history);

		// folders must exist before the adapter is attached, because getCount reads
		// folders.size().
		folders = new ArrayList<SyncFolder>();
		timeComparator = new SyncUtils.FolderTimeComparator(false);

		titleBackButton = findViewById(R.id.button_title);
		titleBackButton.setOnClickListener(this);

		favoriteListView = findViewById(R.id.favorite_listview_id);
		TextView textView = findViewById(R.id.favorite_title);
		ViewStyleUtil.applyStyle(this, textView);

		View watermarkView = this.getLayoutInflater().inflate(
				R.layout.watermark, null);
		// A tap on the watermark footer yields a position past the last folder, so getItem returns
		// null and onItemClick ignores it.
		favoriteListView.addFooterView(watermarkView);

		folderAdapter = new FolderAdapter();
		favoriteListView.setAdapter(folderAdapter);

		favoriteListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {

			}

			@Override
			public void onSwipeEnd(int position) {

			}
		});

		favoriteListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A long press opens a closed swipe menu and returns true to consume the event; on
				// an open menu or any other view it returns false.
				if (view instanceof SwipeMenuLayout) {
					SwipeMenuLayout layout = (SwipeMenuLayout) view;
					if (layout.isOpen() == false) {

						layout.open();
						return true;
					}
				}
				return false;
			}
		});

		favoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private void openLabelFolder(final FavoriteFolder folder) {
				// An empty folder is not opened; a toast naming the folder is shown instead.
				if (folder.getItemCount() == 0) {
					String result = String.format(getResources().getString(
							R.string.into_lable_null_toast_text), folder.mName);
					Toast.makeText(LegacyViewHistoryActivity.this, result,
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent(LegacyViewHistoryActivity.this,
						MyNewWordActivity.class);
				// MyNewWordActivity receives the folder id under the "lable_id" key.
				intent.putExtra("lable_id", folder.getId());
				startActivity(intent);
			}

			private void openCollectedNews(CollectedNewsFolder folder) {
				EventTracker.onEvent(LegacyViewHistoryActivity.this,
						"favorite_my_news_click");
				if ((folder == null) || (folder.getItemCount() == 0)) {
					String result = String.format(getResources().getString(
							R.string.into_lable_null_toast_text), folder.mName);
					Toast.makeText(LegacyViewHistoryActivity.this, result,
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent(LegacyViewHistoryActivity.this,
						CollectedNewsActivity.class);
				startActivity(intent);
			}

			private void openBookFolder(final BookFolder book) {
				// Every book field the word list needs is passed as an extra, under short keys
				// such as "ty" for mType.
				Intent intent = new Intent(LegacyViewHistoryActivity.this,
						WordListActivity.class);
				intent.putExtra("_id", book.mDbId);
				intent.putExtra("name", book.mName);
				intent.putExtra("table", book.mTableName);
				intent.putExtra("data", book.mDbName);
				intent.putExtra("type", book.mDisplayType);
				intent.putExtra("desc", book.mDesc);
				intent.putExtra("ty", book.mType);
				startActivity(intent);
			}

			private void openLearningMaterials() {
				// Signed-out users are sent to the login screen instead of the learning-material
				// list.
				if (!AccountUtil.isLogin(LegacyViewHistoryActivity.this)) {
					Intent intent = new Intent(LegacyViewHistoryActivity.this,
							ThirdPartyLoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(LegacyViewHistoryActivity.this,
							LearningMaterialFavoriteActivity.class);
					startActivity(intent);
				}
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Converts the ListView position, which counts header views, into an adapter
				// position before the lookup.
				position -= favoriteListView.getHeaderViewsCount();

				SyncFolder folder = folderAdapter.getItem(position);
				if (folder == null) {
					return;
				}

				if (TextUtils
						.equals("favorite", folder.getMetadata())) {
					openLabelFolder((FavoriteFolder) folder);

				} else if (TextUtils.equals("book",
						folder.getMetadata())) {
					BookFolder book = (BookFolder) folder;

					// A book folder can be opened only when its table exists in the datum
					// database; otherwise a download is offered and the tap ends here.
					if (DatumDbHelper.getInstance().hasTable(book.mTableName) == false) {
						 showDatumDownloadDialog();
						return;
					}

					openBookFolder(book);
				} else if (TextUtils.equals("news",
						folder.getMetadata())) {

					openCollectedNews((CollectedNewsFolder) folder);
				}

				else if (TextUtils.equals("leaning_material", folder.getMetadata())) {
					openLearningMaterials();
				} else {
					DebugUtil.assertFalse(folder.getId());
				}
			}
		});

		// Registered last, after the adapter and list are ready, so a callback can refresh the
		// view.
		setupSyncListener();
	}

	/**
	 * With no connection only a toast is shown; on mobile data the dialog uses the mobile-data
	 * wording. Pressing Yes starts the "datum" download only if PriceFormatter reports that the
	 * package is still needed.
	 */
	private void showDatumDownloadDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);

		if (NetWorkUtil.isInternetConnected(this)) {
			if (NetWorkUtil.isMobileDataConnected(this)) {
				dialog.setMessage(R.string.download_datum_dialog_text_3g);
			} else {
				dialog.setMessage(R.string.download_datum_dialog_text);
			}

			dialog.setNegativeButtonText(R.string.no);
			dialog.setPositiveButtonText(R.string.yes);

			dialog.setNegativeButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.setPositiveButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (PriceFormatter.needDownloadPackage(LegacyViewHistoryActivity.this,
							"datum")) {
						DictPackageManager.startDownload(
								LegacyViewHistoryActivity.this, "datum", false);
						Toast.makeText(LegacyViewHistoryActivity.this,
								R.string.package_download_start,
								Toast.LENGTH_SHORT).show();
					}

					dialog.dismiss();
				}
			});

			dialog.show();
		} else {
			Toast.makeText(this, R.string.download_datum_no_network_toast_text,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregisters the instance stored in syncListener so the shared SyncManager stops
		// delivering callbacks to this finished activity.
		SyncManager.getInstance(this).removeSyncListener(syncListener);
	}

	@Override
	public void onHttpRequestBack(int requestCode, Object result) {
		// Reacts only to request code 10006, and only when the result is Boolean true; any other
		// result is silently ignored.
		if (requestCode == 10006) {
			if ((result instanceof Boolean) && ((Boolean) result)) {
				Toast.makeText(this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading on every resume brings back changes made in the screens opened from this list.
		requestFolderList();

		if (SyncUtils.isFolderSplitForOldData(this)) {
			final ConfirmDialog dialog = new ConfirmDialog(this);
			// The tip cannot be cancelled with Back, so it stays until OK is pressed.
			dialog.setCancelable(false);
			dialog.setMessage(R.string.sync_folder_split_tip);

			dialog.setPositiveButtonText(R.string.ok);
			dialog.setPositiveButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();

			// The flag is written with 0 right after show(), not on OK, so it is recorded even if
			// the user leaves before dismissing the dialog.
			SyncUtils.markFolderSpliteForOldDataFlag(this, 0);
		}

		EventTracker.onEvent(LegacyViewHistoryActivity.this,
				"study_repos_view_history");
	}

}
