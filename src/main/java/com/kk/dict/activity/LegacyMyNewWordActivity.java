/*
 * Shows the user's synced favorite word lists from SyncManager and lets the user open, delete,
 * move to top or sync them. onCreate builds the views and adapter and registers a sync listener,
 * and onResume sets the sync button state and asks for the folder list. The listener answers
 * asynchronously: it replaces the shared folders list, sorts it, keeps only favorite folders other
 * than the history, and refreshes the adapter, which reads that same field. Delete and sync
 * results come back through the same listener and lead to a reload, so the list changes only after
 * a round trip through SyncManager.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.kk.dict.user.sync.SyncHelper;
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
import com.kk.dict.stats.EventTracker;

import java.util.ArrayList;
import java.util.Collections;

public class LegacyMyNewWordActivity extends UserAfkActivity implements View.OnClickListener,
		AsyncHttpBase.OnHttpRequestFinished {
	/**
	 * Request codes tag calls to the shared SyncManager so the listener can ignore results meant
	 * for other requests. Class.hashCode is an identity hash, so the value stays fixed while the
	 * process runs but can differ between runs.
	 */
	private static final int BASE_REQUEST_CODE = LegacyMyNewWordActivity.class.hashCode();
	private static final int FOLDER_LIST_REQUEST_CODE = BASE_REQUEST_CODE;
	private static final int REMOVE_FOLDER_REQUEST_CODE = BASE_REQUEST_CODE + 1;
	private Button titleButton;
	private ImageView syncButton;
	private ImageView syncingImage;
	private SwipeMenuListView favoriteListView;
	private FolderListAdapter adapter;
	/**
	 * Holds the id returned by the last postSync; onKKSyncSyncDone ignores results for any other
	 * id. It stays 0 until the sync button is first used.
	 */
	private int syncRequestId = 0;
	/**
	 * The adapter reads this field directly, so assigning a new list here changes what is shown at
	 * the next notifyDataSetChanged.
	 */
	private ArrayList<SyncFolder> folders;
	/**
	 * ToTopClickListener re-sorts with this same comparator after stamping a new create time, so
	 * both orderings follow one rule.
	 */
	private SyncUtils.FolderTimeComparator folderComparator;
	private SyncEventListener syncListener;
	
	/**
	 * The listener is created once in onCreate and removed in onDestroy; all views it touches are
	 * set before it is registered.
	 */
	private void addSyncListener() {
		syncListener = new SyncEventCallback() {
			@Override
			public void onKKSyncGetFolderCountDone(int requestId, int resultCode, int count) {
			}

			@Override
			public void onKKSyncGetFolderItemCountDone(int requestId, int resultCode, int count) {
			}

			@Override
			public void onKKSyncGetMetadataItemCountDone(int requestId, int resultCode, int count) {
			}

			@Override
			public void onKKSyncGetFolderListDone(int requestId, int resultCode, ArrayList<SyncFolder> folders) {
				if (requestId == FOLDER_LIST_REQUEST_CODE && resultCode == 0) {
					// clear() empties the old list object before the field is pointed at the list
					// SyncManager delivered.
					LegacyMyNewWordActivity.this.folders.clear();
					LegacyMyNewWordActivity.this.folders = folders;
					// Collections.sort reorders the delivered list in place; the filter below
					// walks it in order, so the kept folders stay sorted.
					Collections.sort(LegacyMyNewWordActivity.this.folders, folderComparator);
                    
                    // keep only favorite folders other than the history
                    ArrayList<SyncFolder> cachedFolders = new ArrayList<SyncFolder>();
					for (SyncFolder folder : LegacyMyNewWordActivity.this.folders) {
						// TextUtils.equals accepts nulls, so a folder with null metadata or id is
						// just dropped, with no exception.
						if (TextUtils.equals("favorite", folder.getMetadata())
                            && !TextUtils.equals("history", folder.getId())) {
                            cachedFolders.add(folder);
                        }
					}
					// After this the list holds only favorite folders. Example: folders with
					// metadata favorite/history, favorite/custom and book give a one-item list.
					LegacyMyNewWordActivity.this.folders = cachedFolders;
					
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onKKSyncRemoveFolderDone(int requestId, int resultCode) {
				// The list is reloaded only when removal succeeds; a failed removal leaves the
				// rows unchanged and shows no message.
				if (requestId == REMOVE_FOLDER_REQUEST_CODE && resultCode == 0) {
					loadFolders();
				}
			}

			@Override
			public void onKKSyncLoadDataDone(int resultCode) {
				// Reloads whatever the result code, so the list is refreshed after any data load.
				loadFolders();
			}

			@Override
			public void onKKSyncSyncDone(int requestId, int resultCode) {
				// The button and animation are swapped back only for the sync this screen started,
				// matched by syncRequestId.
				if (requestId == syncRequestId) {
					syncButton.setVisibility(View.VISIBLE);
					syncingImage.setVisibility(View.GONE);
					if (resultCode == 0) {
						loadFolders();
						Toast.makeText(LegacyMyNewWordActivity.this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
					} else if (SyncUtils.isDataFormatNotSupportError(resultCode)) {
						Toast.makeText(LegacyMyNewWordActivity.this, R.string.sync_data_format_not_support, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(LegacyMyNewWordActivity.this, "sync error code: " + resultCode, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
		};
		
		SyncManager.getInstance(this).addListener(syncListener);
	}
	
	/**
	 * Asynchronous; the result arrives in onKKSyncGetFolderListDone under
	 * FOLDER_LIST_REQUEST_CODE. It is called on resume, after a removal, after a data load and
	 * after a sync.
	 */
	private void loadFolders() {
		SyncManager.getInstance(LegacyMyNewWordActivity.this).loadFolderList(FOLDER_LIST_REQUEST_CODE, 
				SyncUtils.ALL_SYNC_TYPE);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_my_newword);
        
        // Created before the adapter and listener so getCount and the first callback never see a
        // null list.
        folders = new ArrayList<SyncFolder>();
        folderComparator = new SyncUtils.FolderTimeComparator(false);

        titleButton = findViewById(R.id.button_title);
        titleButton.setOnClickListener(this);        
        syncButton = findViewById(R.id.favorite_synchronization);
        syncingImage = findViewById(R.id.favorite_synchronizationing);
        syncButton.setOnClickListener(this);
        favoriteListView = findViewById(R.id.favorite_listview_id);
        
        TextView favoriteTitle = findViewById(R.id.favorite_title);
        ViewStyleUtil.applyStyle(this, favoriteTitle);
        
        View view = getLayoutInflater().inflate(R.layout.watermark, null);
        // The footer adds a list position past the data; onItemClick gets null from getItem for it
        // and returns.
        favoriteListView.addFooterView(view);
        
        adapter = new FolderListAdapter();
        favoriteListView.setAdapter(adapter);
        
        // Both swipe callbacks are empty; the listener is set but reacts to nothing.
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
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press on a row with a closed menu opens the swipe menu and consumes the
				// event; an open menu or another view returns false.
				if (view instanceof SwipeMenuLayout) {
					SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view;
					if (!swipeMenuLayout.isMenuOpened()) {
						swipeMenuLayout.openMenu();
						return true;
					}
				}
	            return false;
            }
        });
        
        favoriteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	private void openFavoriteFolder(FavoriteFolder folder) {
        		// An empty folder is not opened; a toast built from the folder name is shown
        		// instead.
        		if (folder.getItemCount() == 0) {
					String toastFormat=LegacyMyNewWordActivity.this.getResources().getString(R.string.into_lable_null_toast_text);
					String showText =String.format(toastFormat, folder.mName);
					Toast.makeText(LegacyMyNewWordActivity.this,showText,Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent= new Intent(LegacyMyNewWordActivity.this,MyNewWordActivity.class);
				// MyNewWordActivity gets only the folder id, under the key lable_id.
				intent.putExtra("lable_id", folder.getId());
				startActivity(intent);
        	}
        	
        	private void openCollectedNews(CollectedNewsFolder folder) {
        		EventTracker.onEvent(LegacyMyNewWordActivity.this, "favorite_my_news_click");
    			// An empty news folder also gets the name toast instead of opening.
    			if (folder == null || folder.getItemCount() == 0) {
					String toastFormat = getResources().getString(R.string.into_lable_null_toast_text);
					String showText = String.format(toastFormat, folder.mName);
					Toast.makeText(LegacyMyNewWordActivity.this, showText, Toast.LENGTH_SHORT).show();
					return;
				}
    			Intent intent = new Intent(LegacyMyNewWordActivity.this, CollectedNewsActivity.class);
    			startActivity(intent);
        	}
        	
        	private void openBookFolder(BookFolder folder) {
        		// Each book field travels as a separate extra, so WordListActivity needs no access
        		// to the folder object.
        		Intent intent = new Intent(LegacyMyNewWordActivity.this, WordListActivity.class);
				intent.putExtra("_id", folder.mDbId);
				intent.putExtra("name", folder.mName);
				intent.putExtra("table", folder.mTableName);
				intent.putExtra("data", folder.mDbName);
				intent.putExtra("type", folder.mDisplayType);
				intent.putExtra("desc", folder.mDesc);
				intent.putExtra("ty", folder.mType);
				startActivity(intent);				
        	}
        	
        	private void openLearningMaterial() {
                // Learning material needs a signed-in account; otherwise the login screen opens
                // and the material list does not.
                if (!AccountUtil.isLogin(LegacyMyNewWordActivity.this)) {
                    Intent intent = new Intent(LegacyMyNewWordActivity.this, ThirdPartyLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(LegacyMyNewWordActivity.this, LearningMaterialFavoriteActivity.class));
                }
			}

			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count header views, so they are subtracted to index folders. With
				// no headers, tapping the footer gives position folders.size(), getItem returns
				// null and nothing happens.
				position = position - favoriteListView.getHeaderViewsCount();
				SyncFolder folder = adapter.getItem(position);
				if (folder == null) {
					return;
				}
				// The metadata string picks the branch and the cast; each cast assumes the folder
				// object is the subclass matching its metadata.
				if (TextUtils.equals("favorite", folder.getMetadata())) { // 查词历史和收藏生词本
					FavoriteFolder favoriteFolder = (FavoriteFolder) folder;
					openFavoriteFolder(favoriteFolder);
				} else if (TextUtils.equals("book", folder.getMetadata())) { // 书籍
					BookFolder bookFolder = (BookFolder) folder;
					DatumDbHelper datumDbHelper = DatumDbHelper.getInstance();
					// A book opens only when its table exists in the local datum database;
					// otherwise the user is offered the datum package download.
					if (!datumDbHelper.hasTable(bookFolder.mTableName)) {
						showDownloadDatumDialog();
						return;
					}
					openBookFolder(bookFolder);
				} else if (TextUtils.equals("news", folder.getMetadata())) { // news
					CollectedNewsFolder newsFolder = (CollectedNewsFolder) folder;
					openCollectedNews(newsFolder);
				} else if (TextUtils.equals("leaning_material",
                        folder.getMetadata())) { // learning material
				    openLearningMaterial();
				} else {
					// Unknown metadata is reported through DebugUtil and the tap does nothing.
					DebugUtil.assertFalse(folder.getId());
				}
            }
        });
        
        ((AnimationDrawable) syncingImage.getDrawable()).start();
        
        addSyncListener();
    }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
	    // Unregisters the listener added in addSyncListener, so SyncManager keeps no callback into
	    // a destroyed activity.
	    SyncManager.getInstance(this).removeListener(syncListener);
    }

	@Override
    public void onHttpRequestBack(int requestCode, Object result) {
		// Only a Boolean result under request code 10006 is handled; it restores the sync button,
		// and a toast appears only when the result is true.
		if (requestCode == 10006 && result instanceof Boolean) {
            syncButton.setVisibility(View.VISIBLE);
			syncingImage.setVisibility(View.GONE);
			if ((Boolean) result) {
				Toast.makeText(this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
			}
        }
		
    }

	@Override
	public void onClick(View v) {
		if (v.equals(titleButton)){		
			finish();
		} else if (v.equals(syncButton)){
			// Without a connection a toast is shown and the button stays visible, so no sync
			// request is posted.
			if (!NetWorkUtil.isInternetConnected(this)) {
				Toast.makeText(this, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
				return;
			}
			
			syncButton.setVisibility(View.GONE);
			syncingImage.setVisibility(View.VISIBLE);
			// The returned id is kept so onKKSyncSyncDone can match this request and restore the
			// button.
			syncRequestId = SyncHelper.get(this).postSync(SyncConfig.getSyncId(), SyncUtils.ALL_SYNC_TYPE, "click");
		}
	}
	
	private void showDownloadDatumDialog() {
    	final ConfirmDialog dialog = new ConfirmDialog(this);
    	// The dialog appears only when online; offline, a toast replaces it.
    	if (NetWorkUtil.isInternetConnected(this)) {
    		// On mobile data a different message is shown, chosen by isMobileDataConnected.
    		dialog.setMessage(NetWorkUtil.isMobileDataConnected(this)
					? R.string.download_datum_dialog_text_3g
					: R.string.download_datum_dialog_text);
			dialog.setNegativeButtonText(R.string.no);
			dialog.setPositiveButtonText(R.string.yes);
			dialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismissDialog();
				}
			});
			dialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The download starts only when the datum package is reported as needed; in
					// either case the dialog closes.
					if (PriceFormatter.isPackageDownloadNeeded(LegacyMyNewWordActivity.this, "datum")) {
						DictPackageManager.startDownload(LegacyMyNewWordActivity.this, "datum", false);
						Toast.makeText(LegacyMyNewWordActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
					}
					dialog.dismissDialog();
				}
			});
			dialog.showDialog();
    	} else {
    		Toast.makeText(this, R.string.download_datum_no_network_toast_text, Toast.LENGTH_SHORT).show();
    	}
    }
	
	@Override
    protected void onPause() {
	    super.onPause();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Three states: sync disabled hides both views, a running sync shows only the animation,
		// otherwise only the button shows.
		if (SyncManager.getInstance(this).isSyncDisabled()) {
			syncButton.setVisibility(View.GONE);
			syncingImage.setVisibility(View.GONE);
		} else if (SyncManager.getInstance(this).isSyncing()) {
			syncButton.setVisibility(View.GONE);
			syncingImage.setVisibility(View.VISIBLE);
		} else {
			syncButton.setVisibility(View.VISIBLE);
			syncingImage.setVisibility(View.GONE);
		}
		// Reloaded on every resume, so changes made in screens opened from here appear on return.
		loadFolders();
		
		if (SyncUtils.isFolderSplitForOldData(this)) {
		    final ConfirmDialog tipDialog = new ConfirmDialog(this);
		    // Not cancelable, so only the OK button closes the tip.
		    tipDialog.setCancelable(false);
		    tipDialog.setMessage(R.string.sync_folder_split_tip);
		    tipDialog.setPositiveButtonText(R.string.ok);
		    tipDialog.setPositiveButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipDialog.dismissDialog();
                }
            });
		    tipDialog.showDialog();
		    
		    // The flag is reset to 0 as soon as the tip is shown, not when it is dismissed.
		    SyncUtils.markFolderSpliteForOldDataFlag(this, 0);
		}

        EventTracker.onEvent(this, "study_repos_my_new_word_resume");
	}

	/**
	 * Reads the outer folders field for every call, so it always reflects the list last set by the
	 * sync listener.
	 */
	private class FolderListAdapter extends BaseAdapter {
		
		/**
		 * Maps a folder icon code to a drawable. Code 6 uses subIcon to pick a colored label, and
		 * an unmatched subIcon keeps the general icon; for example (6, 10) gives green and (6, 8)
		 * gives general. An unknown icon code is reported and falls back to general.
		 */
		private int getIconResourceId(int icon, int subIcon) {
			int res = R.drawable.favorite_lable_list_item_icon_general;
			switch (icon) {
            case 1:
                res = R.drawable.favorite_lable_list_item_icon_general;
                break;
            case 2:
                res = R.drawable.favorite_lable_list_item_icon_small;
                break;
            case 3:
                res = R.drawable.favorite_lable_list_item_icon_middle;
                break;
            case 4:
                res = R.drawable.favorite_lable_list_item_icon_height;
                break;
            case 5:
                res = R.drawable.favorite_lable_list_item_icon_history;
                break;
            case 6:
                switch (subIcon) {
                case 7:
                    res = R.drawable.favorite_lable_list_item_icon_lable_red;
                    break;
                case 10:
                    res = R.drawable.favorite_lable_list_item_icon_lable_green;
                    break;
                case 11:
                    res = R.drawable.favorite_lable_list_item_icon_lable_yellow;
                    break;
                case 12:
                    res = R.drawable.favorite_lable_list_item_icon_lable_mauve;
                    break;
                case 13:
                    res = R.drawable.favorite_lable_list_item_icon_lable_mauve_red;
                    break;
                case 14:
                    res = R.drawable.favorite_lable_list_item_icon_lable_blue;
                    break;
                default:
                    break;
                }
                break;
            case 7:
                res = R.drawable.favorite_lable_list_item_icon_lable_red;
                break;
            case 8:
                res = R.drawable.favorite_lable_list_item_icon_news;
                break;
            case 9:
                res = R.drawable.favorite_lable_learning_material_icon;
                break;
            default:
                DebugUtil.assertFalse(icon);
                res = R.drawable.favorite_lable_list_item_icon_general;
                break;
			}
			return res;
		}
		
		@Override
		public SyncFolder getItem(int position) {
			// Out-of-range positions give null instead of throwing; onItemClick, getView and the
			// delete dialog all check for it.
			if (position < 0 || position >= folders.size()) {
				return null;
			}
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id; ids are not stable across reloads.
			return position;
		}

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Recycled rows are reused; new ones are SwipeMenuLayout so the swipe menu, icon and
			// labels can be set.
			View row = convertView; 
			if (row == null) {
				row = new SwipeMenuLayout(LegacyMyNewWordActivity.this);
			}
			SyncFolder folder = getItem(position);
			if (folder == null) {
				return row;
			}
			
			boolean deleteButtonEnable = false;
			boolean shouldTopButtonEnable = true;
			if (row instanceof SwipeMenuLayout) {
				SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) row;
				if (TextUtils.equals("favorite", folder.getMetadata())) {
					FavoriteFolder favoriteFolder = (FavoriteFolder) folder;
					// History and my-word-list folders use their own icon code; any other favorite
					// folder passes 6 with its icon as the sub-code. A custom folder with mIcon 12
					// thus gets the mauve label.
					swipeMenuLayout.setIconResource(getIconResourceId(favoriteFolder.isHistory() || favoriteFolder.isMyWordList() ? favoriteFolder.mIcon 
							: 6, favoriteFolder.mIcon));
					swipeMenuLayout.setLableName(favoriteFolder.mName);
					int count = favoriteFolder.getItemCount();
					String showText = String.format(getResources().getString(R.string.hanzi_search_result_count_text), count);
					swipeMenuLayout.setLableCount(showText);
					// Only user-created favorite folders can be deleted.
					deleteButtonEnable = favoriteFolder.isUserCustom();
				} else if (TextUtils.equals("book", folder.getMetadata())) {
					BookFolder bookFolder = (BookFolder) folder;
					swipeMenuLayout.setIconResource(getIconResourceId(bookFolder.mType, 0));
					swipeMenuLayout.setLableName(bookFolder.mName);
					
	                int count = 0;
                    try {
                        // mDesc is shown as a formatted count when it parses as an integer, for
                        // example "120"; otherwise, as with "abc", the raw text is shown.
                        count = Integer.parseInt(bookFolder.mDesc);
                        String showText = String
                                .format(getResources().getString(R.string.hanzi_search_result_count_text), count);
                        swipeMenuLayout.setLableCount(showText);
                    } catch (Exception e) {
                        swipeMenuLayout.setLableCount(bookFolder.mDesc);
                    }
                    // Every book folder shows the delete button.
                    deleteButtonEnable = true;
				} else if (TextUtils.equals("news", folder.getMetadata())) {
					CollectedNewsFolder newsFolder = (CollectedNewsFolder) folder;
					swipeMenuLayout.setIconResource(getIconResourceId(newsFolder.mIcon, 0));
					swipeMenuLayout.setLableName(newsFolder.mName);
                    // If formatting the count fails, the bare number is shown instead.
                    try {
                        int count = newsFolder.getItemCount();
                        String showText = String
                                .format(getResources().getString(R.string.hanzi_search_result_count_text), count);
                        swipeMenuLayout.setLableCount(showText);
                    } catch (Exception e) {
                        swipeMenuLayout.setLableCount(String.valueOf(newsFolder.getItemCount()));
                    }
                    deleteButtonEnable = newsFolder.isUserCustom();
				} else if (TextUtils.equals("leaning_material", folder.getMetadata())) {
                    LearningMaterialFavorite favoriteFolder = (LearningMaterialFavorite) folder;
				    swipeMenuLayout.setIconResource(getIconResourceId(favoriteFolder.mType, 0));
				    swipeMenuLayout.setLableName(favoriteFolder.mName);
				    
				    int count = favoriteFolder.getItemCount();
				    String showText = String.format(getResources().getString(R.string.hanzi_search_result_count_text), count);
				    swipeMenuLayout.setLableCount(showText);
				    // Learning material rows get neither a to-top button nor a delete button.
				    shouldTopButtonEnable = false;
				} else {
					DebugUtil.assertFalse(folder.getMetadata());
				}
				
				// The delete listener keeps the row position, not the folder. The folder is looked
				// up when the delete dialog opens, and a position out of range yields null,
				// so nothing is removed.
				swipeMenuLayout.setOnDeleteButtonListener(new DeleteClickListener(position));
				// Unlike delete, the to-top listener keeps the folder object taken when the row
				// was bound.
				swipeMenuLayout.setOnToTopButtonListener(new ToTopClickListener(folder));
				
				// Both visibilities are set on every bind because rows are recycled; a reused row
				// would otherwise keep the buttons of its previous folder.
				if (deleteButtonEnable) {
					swipeMenuLayout.setDeleteButtonVisible(true);
				} else {
					swipeMenuLayout.setDeleteButtonVisible(false);
				}
				
				// The first row needs no to-top button, and learning material rows never get one.
				if (position == 0 || !shouldTopButtonEnable) {
					swipeMenuLayout.setToTopButtonVisible(false);
				} else {
					swipeMenuLayout.setToTopButtonVisible(true);
				}
			}
			
	        return row;
        }

		private class ToTopClickListener implements View.OnClickListener {

			SyncFolder folder;
			
			private ToTopClickListener(SyncFolder folder) {
				this.folder = folder;
			}
			
			@Override
            public void onClick(View v) {
				long time = System.currentTimeMillis();
				// Only favorite and book folders get the new time; other types are still sent to
				// updateFolder unchanged.
				applyCreateTime(folder, time);
				SyncManager.getInstance(LegacyMyNewWordActivity.this).updateFolder(SyncConfig.getSyncId(), folder);
				
				// The local list is re-sorted and redrawn at once, with no reload from
				// SyncManager.
				Collections.sort(LegacyMyNewWordActivity.this.folders, folderComparator);
                adapter.notifyDataSetChanged();
            }
			
		}
		
		private class DeleteClickListener implements View.OnClickListener {
			
			int position;
			
			private DeleteClickListener(int position) {
				this.position = position;
			}
			
			private void showDeleteDialog(final int position) {				
				// The folder is captured once here, so the positive button removes the folder that
				// was at this position when the dialog opened.
				final SyncFolder folder = getItem(position);
				final ConfirmDialog dialog = new ConfirmDialog(LegacyMyNewWordActivity.this);
				dialog.setMessage(R.string.delete_favorite_book_item_longclick);
				dialog.setNegativeButtonText(R.string.no);
				dialog.setPositiveButtonText(R.string.yes);
				dialog.setNegativeButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismissDialog();
					}
				});
				dialog.setPositiveButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (folder != null) {
							// The local list is not changed here; a successful removal triggers a
							// reload through onKKSyncRemoveFolderDone.
							SyncManager.getInstance(LegacyMyNewWordActivity.this).removeFolder(REMOVE_FOLDER_REQUEST_CODE, folder);
						}
						dialog.dismissDialog();
					}
				});
				dialog.showDialog();
			}
			
			@Override
            public void onClick(View v) {
				showDeleteDialog(position);
            }
			
		}
	}
	
	/**
	 * Sets the create time that the folder comparator sorts on. Folders with other metadata are
	 * left unchanged.
	 */
	private void applyCreateTime(SyncFolder folder, long time) {
		if (TextUtils.equals("favorite", folder.getMetadata())) {
			FavoriteFolder favoriteFolder = (FavoriteFolder) folder;
			favoriteFolder.mCreateTime = time;
		} else if (TextUtils.equals("book", folder.getMetadata())) {
			BookFolder bookFolder = (BookFolder) folder;
			bookFolder.mCreateTime = time;
		}
	}
}
