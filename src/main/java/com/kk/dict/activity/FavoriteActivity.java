/*
 * Shows the user's collection folders (word labels, word books and a collected-news folder) in a
 * swipeable list under a header of counts, and lets the user open, delete, move to top, create and
 * sync them. All data comes asynchronously from the CollectionManager singleton. onResume and the
 * event handlers send queries tagged with fixed request ids, and the CollectionEvents observer
 * registered in onCreate routes each reply by id into the items list or the count fields. The
 * adapter reads the items field directly, so each change to that list is followed by
 * notifyDataSetChanged. A sync starts from the sync button through SessionManager, and its result
 * is matched by syncRequestId.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.vocabulary.DatumManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.NewsContract;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.UploadCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.user.collect.CollectSyncRequest;
import com.kk.dict.user.collection.CollectionRequest;
import com.kk.dict.user.collection.FolderHelper;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.user.collection.WordLabel;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.LabelDialog;
import com.kk.dict.view.SwipeMenuLayout;
import com.kk.dict.view.SwipeMenuListView;
import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.CollectionObserver;
import com.lorvalin.collection.RequestId;
import com.lorvalin.collection.model.CollectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener, DataLoader.DataCallback, UploadCallbacks.ResultListener {
    private Button titleButton;
    private SwipeMenuListView listView;
    private View createLabelButton;
    private View addStudyButton;
    private ImageView syncButton, syncingIcon;

    private ArrayList<NewsContract.NewsItem> pendingData;
    /**
     * Used both when a folder list is loaded and when an item is moved to top, so both sorts
     * follow the same rule; created in onCreate with false.
     */
    private FolderHelper.ItemComparator itemComparator;

    /**
     * Request ids are this class's hash code plus fixed offsets, so each reply to the shared
     * observer can be matched to the query that asked for it. Integer addition wraps, so the six
     * ids stay distinct even when the hash is near Integer.MAX_VALUE.
     */
    private static final int requestBase = FavoriteActivity.class.hashCode();
    private static final int requestLabels = requestBase + 0;
    private static final int requestFavoriteCount = requestBase + 1;
    private static final int requestBookCount = requestBase + 2;
    private static final int requestStudyCount = requestBase + 3;
    private static final int requestDelete = requestBase + 4;
    private static final int requestHistoryCount = requestBase + 5;
    /**
     * Filled one at a time as count replies arrive. Each starts at 0, so the header can show
     * partial figures until every reply is in.
     */
    private int favoriteTotal = 0, studyTotal = 0, bookTotal = 0, historyTotal = 0;

    private TextView ziciCountView, studyCountView, historyCountView;
    private View headerView;
    private List<FavoriteInfo> favoriteInfos;
    /**
     * The adapter's backing list. Each load replaces it with a new list rather than refilling it,
     * so the adapter reads the field on every call instead of keeping its own reference.
     */
    private ArrayList<CollectionItem> items;

    /**
     * The id returned by the last SessionManager.sync call. onSyncFinished acts only on the reply
     * carrying this id.
     */
    private int syncRequestId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite);

        favoriteInfos = new ArrayList<FavoriteInfo>();
        items = new ArrayList<CollectionItem>();
        itemComparator = new FolderHelper.ItemComparator(false);

        titleButton = findViewById(R.id.button_title);
        syncButton = findViewById(R.id.favorite_synchronization);
        syncingIcon = findViewById(R.id.favorite_synchronizationing);
        listView = findViewById(R.id.favorite_listview_id);
        createLabelButton = findViewById(R.id.favorite_create_new_lable_button);
        addStudyButton = findViewById(R.id.favorite_add_new_study_button);

        TextView titleText = findViewById(R.id.favorite_title);
        TextView labelText = findViewById(R.id.favorite_create_new_lable);
        TextView newStudyText = findViewById(R.id.favorite_add_new_study_text);

        TypefaceUtils.applyTypefaceStyle(this, titleText, labelText, newStudyText);

        createLabelButton.setOnClickListener(this);
        addStudyButton.setOnClickListener(this);

        titleButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);

        // The count header is the list's first row, which is why click positions are shifted by
        // getHeaderViewsCount before items are looked up.
        headerView = LinearLayout.inflate(this, R.layout.favorite_header_count, null);
        ziciCountView = headerView.findViewById(R.id.favorite_header_count_zici_id);
        studyCountView = headerView.findViewById(R.id.favorite_header_count_study_id);
        historyCountView = headerView.findViewById(R.id.favorite_header_count_history_id);
        listView.addHeaderView(headerView);

        View footerView = getLayoutInflater().inflate(R.layout.watermark, null);
        listView.addFooterView(footerView);
        adapter = new FavoriteAdapter();
        listView.setAdapter(adapter);
        ((AnimationDrawable) syncingIcon.getDrawable()).start();
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        // A long press opens a closed swipe menu and consumes the event. If the row is not a
        // SwipeMenuLayout, or its menu is already open, it returns false and the press is not
        // consumed.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof SwipeMenuLayout) {
                    final SwipeMenuLayout layout = (SwipeMenuLayout) view;
                    if (!layout.isMenuOpen()) {
                        layout.openMenu();
                        return true;
                    }
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts a list position to an index into items. With one header, the first
                // folder row arrives as 1 and becomes 0. The header arrives as -1 and footer rows
                // land past the end, and getFavoriteAt returns null for both, so those clicks do
                // nothing.
                position = position - listView.getHeaderViewsCount();
                CollectionItem item = adapter.getFavoriteAt(position);
                if (item != null) {
                    // The item's type string picks the cast and the screen: "favorite" is a
                    // WordLabel, "book" a CollectionRequest and "news" a CollectSyncRequest. Any
                    // other type is only logged.
                    if (TextUtils.equals("favorite", item.getType())) {
                        openLabel((WordLabel) item);
                    } else if (TextUtils.equals("book", item.getType())) {
                        final CollectionRequest request = (CollectionRequest) item;
                        // A book's word table has to be present locally first. Otherwise the user
                        // is offered the data download instead of the book.
                        if (!DatumManager.getInstance().isTableReady(request.table)) {
                            showDownloadDialog();
                        } else {
                            openBook(request);
                        }
                    } else if (TextUtils.equals("news", item.getType())) {
                        openNews((CollectSyncRequest) item);
                    } else {
                        Logger.log(item.getId());
                    }
                }
            }

            private void openLabel(WordLabel label) {
                // An empty label opens nothing and shows a toast naming the label. Otherwise the
                // word screen is opened with the label id under the key "lable_id".
                if (label.getCount() == 0) {
                    String toastText = String.format(getResources().getString(R.string.into_lable_null_toast_text), label.name);
                    Toast.makeText(FavoriteActivity.this, toastText, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(FavoriteActivity.this, MyNewWordActivity.class);
                    intent.putExtra("lable_id", label.getId());
                    startActivity(intent);
                }
            }

            // Passes every field the word list screen needs as extras, including the icon type
            // under the short key "ty".
            private void openBook(CollectionRequest request) {
                Intent intent = new Intent(FavoriteActivity.this, WordListActivity.class);
                intent.putExtra("_id", request.id);
                intent.putExtra("name", request.name);
                intent.putExtra("table", request.table);
                intent.putExtra("data", request.data);
                intent.putExtra("type", request.type);
                intent.putExtra("desc", request.desc);
                intent.putExtra("ty", request.iconType);
                FavoriteActivity.this.startActivity(intent);
            }

            private void openNews(CollectSyncRequest request) {
                Analytics.onEvent(FavoriteActivity.this, "favorite_my_news_click");
                if (request == null || request.getCount() == 0) {
                    String toastText = String.format(getResources().getString(R.string.into_lable_null_toast_text), request.name);
                    Toast.makeText(FavoriteActivity.this, toastText, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(FavoriteActivity.this, CollectedNewsActivity.class);
                    FavoriteActivity.this.startActivity(intent);
                }
            }
        });
        registerDataListener();
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        // Puts the sync controls in one of three states. If sync is disabled, both are hidden. If
        // a sync is running, only the animated icon shows. Otherwise only the button shows.
        if (CollectionManager.getInstance(this).isSyncDisabled()) {
            syncButton.setVisibility(View.GONE);
            syncingIcon.setVisibility(View.GONE);
        } else if (CollectionManager.getInstance(this).isSyncing()) {
            syncButton.setVisibility(View.GONE);
            syncingIcon.setVisibility(View.VISIBLE);
        } else {
            syncButton.setVisibility(View.VISIBLE);
            syncingIcon.setVisibility(View.GONE);
        }
        // All queries are re-sent on every resume, so counts and folders are current again after
        // returning from a screen that changed them.
        requestCounts();
        requestLabels();
        requestCollectedNews();

        // The folder-split notice appears at most once per positive check.
        // FolderHelper.setSplitTip(this, 0) runs right after show(), without waiting for OK.
        if (FolderHelper.needsSplitTip(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setShowCancel(false);
            dialog.setTitleRes(R.string.sync_folder_split_tip);
            dialog.setOkTextRes(R.string.ok);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            FolderHelper.setSplitTip(this, 0);
        }
        Analytics.onEvent(this, "favorite_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in registerDataListener, so the manager stops calling back
        // into this activity. The list is then emptied and the adapter told.
        CollectionManager.getInstance(this).unregisterObserver(dataListener);
        items.clear();
        adapter.notifyDataSetChanged();
    }

    private void registerDataListener() {
        dataListener = new CollectionEvents() {
            @Override
            public void onItemsLoaded(int id, int status, ArrayList<CollectionItem> labels) {
                // Only the reply to requestLabels is used, and only when status is 0. On failure
                // the list shown before stays as it is.
                if (id == requestLabels) {
                    if (status == 0) {
                        items.clear();
                        items = labels;
                        // Sorts the list handed over by the manager in place, before the
                        // reordering below builds a new list from it.
                        Collections.sort(items, itemComparator);
                        // the collected news folder goes first, the rest keep their sorted order
                        ArrayList<CollectionItem> orderedItems = new ArrayList<CollectionItem>();
                        for (CollectionItem item : items) {
                            if (item.getId().equals("collected_news")) {
                                orderedItems.add(item);
                            }
                        }
                        for (CollectionItem item : items) {
                            if (!item.getId().equals("collected_news")) {
                                orderedItems.add(item);
                            }
                        }
                        items = orderedItems;
                        // Example: after sorting [A, collected_news, B], the list becomes
                        // [collected_news, A, B].
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFavoriteCount(int id, int status, int count) {
                if (id == requestFavoriteCount) {
                    if (status == 0) {
                        // Each count reply updates its own total and redraws the whole header from
                        // all the totals.
                        favoriteTotal = count;
                        refreshCountViews();
                    }
                }
            }

            @Override
            public void onBookCount(int id, int status, int count) {
                if (id == requestBookCount) {
                    if (status == 0) {
                        bookTotal = count;
                        refreshCountViews();
                    }
                }
            }

            @Override
            public void onItemCount(int id, int status, int count) {
                if (id == requestStudyCount) {
                    if (status == 0) {
                        studyTotal = count;
                        refreshCountViews();
                    }
                } else if (id == requestHistoryCount) {
                    if (status == 0) {
                        historyTotal = count;
                        refreshCountViews();
                    }
                }
            }

            @Override
            public void onItemDeleted(int id, int status) {
                // A successful delete reloads both the folder list and the counts, so the removed
                // row and its totals disappear together.
                if (id == requestDelete) {
                    if (status == 0) {
                        requestLabels();
                        requestCounts();
                    }
                }
            }

            @Override
            public void onSyncFinished(int id, int status) {
                // Replies from other sync requests are ignored. For this one, the button comes
                // back whatever the status. On success the data is reloaded; a status
                // FolderHelper.isUnsupportedFormat accepts gets its own message; any other status
                // is shown as a raw code.
                if (id == syncRequestId) {
                    syncButton.setVisibility(View.VISIBLE);
                    syncingIcon.setVisibility(View.GONE);
                    if (status == 0) {
                        requestLabels();
                        requestCounts();
                        Toast.makeText(FavoriteActivity.this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
                    } else if (FolderHelper.isUnsupportedFormat(status)) {
                        Toast.makeText(FavoriteActivity.this, R.string.sync_data_format_not_support, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FavoriteActivity.this, "sync error code: " + status, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDataChanged(int index) {
                // The index argument is not used. Any data change reloads both folders and counts.
                requestLabels();
                requestCounts();
            }
        };
        CollectionManager.getInstance(this).registerObserver(dataListener);
    }

    private CollectionObserver dataListener = null;

    /**
     * Sends three count queries. The item count of FolderHelper.HISTORY_TYPE is sent under
     * requestStudyCount, so its reply fills studyTotal.
     */
    private void requestCounts() {
        CollectionManager.getInstance(this).queryFavoriteCount(requestFavoriteCount, "favorite");
        CollectionManager.getInstance(this).queryBookCount(requestBookCount, "book");
        CollectionManager.getInstance(this).queryItemCount(requestStudyCount, FolderHelper.HISTORY_TYPE);
    }

    private void requestLabels() {
        CollectionManager.getInstance(this).queryItems(requestLabels, FolderHelper.FOLDER_TYPES);
    }

    /**
     * A CollectSyncRequest built for "collected_news" is passed as the query target. The reply
     * comes back under requestHistoryCount.
     */
    private void requestCollectedNews() {
        CollectionManager.getInstance(this).queryItemCount(requestHistoryCount, new CollectSyncRequest("collected_news"));
    }

    /**
     * Maps totals to views: the history view shows studyTotal, the study view shows bookTotal, and
     * the zici view shows favoriteTotal minus studyTotal.
     */
    private void refreshCountViews() {
        historyCountView.setText("" + studyTotal);
        // The difference is floored at zero. Example: favoriteTotal 10 and studyTotal 12 give -2,
        // which is shown as "0".
        int count = favoriteTotal - studyTotal;
        ziciCountView.setText("" + (count < 0 ? 0 : count));
        studyCountView.setText("" + bookTotal);
        TypefaceUtils.applyTypefaceStyle(this, ziciCountView, studyCountView, historyCountView);
    }

    /**
     * Stamps the time only on labels and books. Items of any other type keep their time, but the
     * caller still sends them to updateItem.
     */
    private void updateAccessTime(CollectionItem item, long now) {
        if (TextUtils.equals("favorite", item.getType())) {
            ((WordLabel) item).updateTime = now;
        } else if (TextUtils.equals("book", item.getType())) {
            ((CollectionRequest) item).updateTime = now;
        }
    }

    private void showDownloadDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        final CustomAlertDialog alertDialog = dialog;
        int titleResid = R.string.download_datum_dialog_text;
        // With no connection no dialog is shown, only a toast. On a mobile network the same dialog
        // uses a different prompt text.
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isMobileNetwork(this)) {
                titleResid = R.string.download_datum_dialog_text_3g;
            }
            dialog.setTitleRes(titleResid);
            dialog.setCancelTextRes(R.string.no);
            dialog.setOkTextRes(R.string.yes);
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download starts only when AppUtils.canDownload allows "datum". The
                    // dialog closes either way.
                    if (AppUtils.canDownload(FavoriteActivity.this, "datum")) {
                        DictPackageManager.startDownload(FavoriteActivity.this, "datum", false);
                        Toast.makeText(FavoriteActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                    }
                    alertDialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(this, R.string.download_datum_no_network_toast_text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by equals on the view fields set in onCreate.
        if (v.equals(titleButton)) {
            finish();
        } else if (v.equals(addStudyButton)) {
            Intent intent = new Intent(FavoriteActivity.this, MaterialAllActivity.class);
            startActivity(intent);
        } else if (v.equals(createLabelButton)) {
            // When the new-label dialog closes, folders are reloaded whether or not a label was
            // made, so a new label shows at once.
            LabelDialog dialog = new LabelDialog(this, null, false);
            dialog.setDismissCallback(new LabelDialog.DismissCallback() {
                @Override
                public void onDismiss() {
                    requestLabels();
                }
            });
            dialog.show();
        } else if (v.equals(syncButton)) {
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, R.string.without_network_toast_text, Toast.LENGTH_SHORT).show();
            } else {
                // The controls switch to the syncing state before the request is sent.
                // onSyncFinished or onResult 10006 switches them back.
                syncButton.setVisibility(View.GONE);
                syncingIcon.setVisibility(View.VISIBLE);
                // The id kept is the value sync returns, not the RequestId.next() value passed in.
                syncRequestId = SessionManager.getInstance(this).sync(RequestId.next(), FolderHelper.FOLDER_TYPES, "click");
            }
        }
    }

    @Override
    public void onDataResult(int requestId, Object data) {
        switch (requestId) {
            // Request 70 stores its data as a list of news items in pendingData. Any other id is
            // only logged.
            case 70:
                pendingData = (ArrayList<NewsContract.NewsItem>) data;
                break;
            default:
                Logger.log(requestId);
                break;
        }
    }

    @Override
    public void onResult(int code, Object result) {
        switch (code) {
            // Only a Boolean result restores the sync button. A success toast follows only when it
            // is true.
            case 10006:
                if (result instanceof Boolean) {
                    syncButton.setVisibility(View.VISIBLE);
                    syncingIcon.setVisibility(View.GONE);
                    if ((Boolean) result) {
                        Toast.makeText(this, R.string.favorites_synchronization_success, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private FavoriteAdapter adapter;

    /**
     * Adapter over the activity's items field. Rows are SwipeMenuLayout views with delete and
     * move-to-top buttons.
     */
    private class FavoriteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        public CollectionItem getFavoriteAt(int position) {
            // The bounds check is what lets the click and delete handlers pass header, footer or
            // stale positions safely. Those return null.
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getFavoriteAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Rows are reused. Every field is set again below, so no label, count or button state
            // carries over from an earlier item.
            if (view == null) {
                view = new SwipeMenuLayout(FavoriteActivity.this);
            }
            CollectionItem item = getFavoriteAt(position);
            if (item != null && view instanceof SwipeMenuLayout) {
                SwipeMenuLayout slideView = (SwipeMenuLayout) view;
                boolean deletable;
                if (TextUtils.equals("favorite", item.getType())) {
                    WordLabel label = (WordLabel) item;
                    int iconResource;
                    // System and default labels get an icon from their own iconType. User labels
                    // go through case 6, where iconType picks a colour. Example: a user label with
                    // iconType 11 calls getIconResource(6, 11) and gets the yellow icon.
                    if (label.isSystemLabel() || label.isDefaultLabel()) {
                        iconResource = getIconResource(label.iconType, label.iconType);
                    } else {
                        iconResource = getIconResource(6, label.iconType);
                    }
                    slideView.setIconResource(iconResource);
                    slideView.setLableName(label.name);
                    slideView.setLableCount(String.format(getResources().getString(R.string.hanzi_search_result_count_text),
                            label.getCount()));
                    deletable = label.isDeletable();
                } else if (TextUtils.equals("book", item.getType())) {
                    CollectionRequest request = (CollectionRequest) item;
                    // Books pass 0 as the second argument. A book whose iconType is 6 therefore
                    // matches no colour and keeps the general icon.
                    int iconResource = getIconResource(request.iconType, 0);
                    slideView.setIconResource(iconResource);
                    slideView.setLableName(request.name);
                    try {
                        // A numeric desc is shown as a formatted count. Example: "120" is parsed
                        // and formatted. Any value that fails to parse is shown as it is.
                        final int count = Integer.parseInt(request.desc);
                        slideView.setLableCount(String.format(getResources().getString(R.string.hanzi_search_result_count_text), count));
                    } catch (Exception e) {
                        slideView.setLableCount(request.desc);
                    }
                    deletable = true;
                } else if (TextUtils.equals("news", item.getType())) {
                    CollectSyncRequest request = (CollectSyncRequest) item;
                    int iconResource = getIconResource(request.iconType, 0);
                    slideView.setIconResource(iconResource);
                    slideView.setLableName(request.name);
                    try {
                        // If formatting throws, the count is shown as a bare number.
                        final int count = request.getCount();
                        slideView.setLableCount(String.format(getResources().getString(R.string.hanzi_search_result_count_text), count));
                    } catch (Exception e) {
                        slideView.setLableCount(String.valueOf(request.getCount()));
                    }
                    deletable = request.isDeletable();
                } else {
                    Logger.log(item.getType());
                    deletable = false;
                }
                // The delete listener keeps a position, not an item. The item is looked up when
                // the delete button is tapped, and nothing is deleted if that position is out of
                // range then.
                slideView.setOnDeleteButtonListener(new DeleteButtonListener(position));
                slideView.setOnToTopButtonListener(new ToTopButtonListener(item));
                if (deletable) {
                    slideView.setDeleteButtonVisible(true);
                } else {
                    slideView.setDeleteButtonVisible(false);
                }
                // The first row is already at the top, so its move-to-top button is hidden.
                if (position == 0) {
                    slideView.setToTopButtonVisible(false);
                } else {
                    slideView.setToTopButtonVisible(true);
                }
            }
            return view;
        }

        /**
         * Starts from the general icon. Type 1 and any unknown type keep it, and an unknown type
         * is also logged.
         */
        private int getIconResource(final int type, int lableType) {
            int resource = R.drawable.favorite_lable_list_item_icon_general;
            switch (type) {
                case 1:
                    break;
                case 2:
                    resource = R.drawable.favorite_lable_list_item_icon_small;
                    break;
                case 3:
                    resource = R.drawable.favorite_lable_list_item_icon_middle;
                    break;
                case 4:
                    resource = R.drawable.favorite_lable_list_item_icon_height;
                    break;
                case 5:
                    resource = R.drawable.favorite_lable_list_item_icon_history;
                    break;
                case 6:
                    // user labels take their colour from the label's own type
                    if (lableType == 10) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_green;
                    } else if (lableType == 11) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_yellow;
                    } else if (lableType == 12) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_mauve;
                    } else if (lableType == 13) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_mauve_red;
                    } else if (lableType == 14) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_blue;
                    } else if (lableType == 7) {
                        resource = R.drawable.favorite_lable_list_item_icon_lable_red;
                    }
                    break;
                case 7:
                    resource = R.drawable.favorite_lable_list_item_icon_lable_red;
                    break;
                case 8:
                    resource = R.drawable.favorite_lable_list_item_icon_news;
                    break;
                // Example: type 9 falls through to here, is logged, and the general icon is
                // returned.
                default:
                    Logger.log(type);
                    break;
            }
            return resource;
        }


        /**
         * Keeps a row position and resolves it only when the button is tapped.
         */
        private class DeleteButtonListener implements View.OnClickListener {

            int position = 0;

            private DeleteButtonListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                deleteItem(position);
            }

            private void deleteItem(final int position) {
                // The item is read before the dialog opens. If it is null, OK only closes the
                // dialog. A successful delete triggers a reload through onItemDeleted.
                final CollectionItem item = adapter.getFavoriteAt(position);
                final CustomAlertDialog dialog = new CustomAlertDialog(FavoriteActivity.this);
                dialog.setTitleRes(R.string.delete_favorite_book_item_longclick);
                dialog.setCancelTextRes(R.string.no);
                dialog.setOkTextRes(R.string.yes);
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            CollectionManager.getInstance(FavoriteActivity.this).deleteItem(requestDelete, item);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        /**
         * Unlike the delete listener, this one holds the item itself, so it acts on the item it
         * was built for even if rows shift later.
         */
        private class ToTopButtonListener implements View.OnClickListener {

            CollectionItem item;

            private ToTopButtonListener(CollectionItem item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                // Gives the item a fresh timestamp, saves it through the manager, then re-sorts
                // the local list and redraws without waiting for a reload.
                final long now = System.currentTimeMillis();
                updateAccessTime(item, now);
                CollectionManager.getInstance(FavoriteActivity.this).updateItem(RequestId.next(), item);
                Collections.sort(items, itemComparator);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
