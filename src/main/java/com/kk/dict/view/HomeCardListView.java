/*
 * Builds a home-screen panel that holds two cards: a "moment" card showing one entry and a news
 * card listing the first one or two news items. The constructor inflates the layout, wires click
 * listeners and checks connectivity. With a network it starts a background news load; without one
 * it registers a receiver that starts the load once a connection comes up. It then loads the
 * moment card from the server or from DataProvider. News results go from LoadNewsTask through
 * UpdateHandler into the shared newslist field, which CardAdapter and onItemClick both read.
 * Removing or restoring a card persists the choice and calls mListener without a null check, so
 * setListener must run before either can happen.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.activity.InfoTabActivity2;
import com.kk.dict.activity.MomentSplashActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.SettingActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.net.netbean.MomentMineModel;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.callback.DataCallback;
import com.kk.dict.provider.moment.CardItem;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.user.news.NewsList.NewsItem;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One object listens to its own child views, the news list's item clicks and DataProvider results,
 * so every callback reaches the fields of this single instance.
 */
public class HomeCardListView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, DataCallback {
    /**
     * initViews casts this context to Activity, so the view must be created with an Activity
     * context or construction throws ClassCastException.
     */
    private Context mContext;
    private static final String FONT_PATH = "font/font_ruikt.ttf";
    private static final String TAG = "HomeCardList";

    private LayoutInflater mInflater;
    private RelativeLayout mMomentCardLayout;
    private RelativeLayout mInfoCardLayout;
    private RelativeLayout mInfoMoreLayout;
    private RelativeLayout mMomontConfigLayout;
    private RelativeLayout mInfoConfigLayout;
    private TextView mNoNetworkText;
    private TextView mNewsLoadingText;
    private TextView mMomentHW;
    private TextView mMomentPrimaryText;
    private TextView mMomentSecondaryText;
    private ImageView mMomentCofigImage;
    private ImageView mInfoCofigImage;
    private PullRefreshListViewNews mNewsList;
    /**
     * Set once in initViews from the Wi-Fi or general network check; the connectivity receiver
     * starts fetches but never updates this flag.
     */
    private boolean mIsHaveNetwork;
    /**
     * Null until the first successful news load; UpdateHandler writes it, and CardAdapter and
     * onItemClick read it.
     */
    private List<NewsItem> newslist;
    /**
     * Created lazily, and only when no network was present at construction; it stays null
     * otherwise, which unregisterNetworkReceiver checks for.
     */
    private NetworkChangeReceiver mNetworkReceiver;
    /**
     * Filled through this class's getHandler override; an UpdateHandler built with the no-argument
     * constructor is bound to the looper of the thread that constructs the view.
     */
    private UpdateHandler handler;
    /**
     * Screen density; CardAdapter shows two rows at density 2 or above and one row below that.
     */
    private float mDensity;

    /**
     * Relative path that takes a page number; loadMomentCard always appends page 1.
     */
    private static final String MOMENT_URL = "dailyword/myList.do?pageId=";
    /**
     * Last list delivered by DataProvider for data type 65; only its first element is ever
     * displayed.
     */
    private ArrayList<CardItem> cardList;

    private CardListener mListener;

    /**
     * The stored listener is notified after the user removes a card or restores it from the undo
     * bar.
     */
    public void setListener(CardListener mListener) {
        this.mListener = mListener;
    }

    public HomeCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public HomeCardListView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    /**
     * Order matters: handler is created first because fetchNews posts messages to it, and
     * mIsHaveNetwork must be set before updateVisibility reads it. mDensity is set last; the
     * adapter that reads it is only attached when a news result is handled later.
     */
    private void initViews() {
        // Calls the override further down, which creates the UpdateHandler on first use instead of
        // returning the handler the view gets when attached.
        handler = getHandler();
        mInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.home_card_container, this);
        mMomentCardLayout = this.findViewById(R.id.home_card_moment_container);
        mMomentCofigImage = this.findViewById(R.id.home_card_moment_menu);
        mInfoCardLayout = this.findViewById(R.id.home_card_info_container);
        mInfoMoreLayout = this.findViewById(R.id.home_card_info_more);
        mInfoCofigImage = this.findViewById(R.id.home_card_info_menu);
        mNewsList = this.findViewById(R.id.home_news_list);
        mNoNetworkText = this.findViewById(R.id.home_new_no_network);
        mNewsLoadingText = this.findViewById(R.id.home_new_loading);
        mMomentHW = this.findViewById(R.id.home_card_moment_word);
        mMomentPrimaryText = this.findViewById(R.id.home_card_moment_primary_text);
        mMomentSecondaryText = this.findViewById(R.id.home_card_moment_secondary_text);
        mMomontConfigLayout = this.findViewById(R.id.home_card_moment_menu_container);
        mInfoConfigLayout = this.findViewById(R.id.home_card_info_menu_container);

        mNewsList.setOnItemClickListener(this);
        mMomentCardLayout.setOnClickListener(this);
        mMomentCofigImage.setOnClickListener(this);
        mInfoCofigImage.setOnClickListener(this);
        mInfoMoreLayout.setOnClickListener(this);
        mMomontConfigLayout.setOnClickListener(this);
        mInfoConfigLayout.setOnClickListener(this);

        // Either check being true counts as having a network.
        mIsHaveNetwork = NetworkUtils.isWifiAvailable(mContext) || NetworkUtils.isNetworkAvailable(mContext);
        mMomentHW.setTypeface(getTypeFace());

        updateVisibility();
        loadMomentCard();
        applyFonts();
        // Throws ClassCastException if mContext is not an Activity.
        mDensity = AppUtils.getScreenDensity((Activity) mContext);
    }

    private void applyFonts() {
        TypefaceUtils.applyTypeface(mContext, mNoNetworkText, mNewsLoadingText,
                mMomentPrimaryText, mMomentSecondaryText);
    }

    /**
     * Without a network, the info card is hidden, the no-network text is shown and the receiver is
     * registered to retry the fetch. With a network, only the fetch starts and the info card keeps
     * its layout visibility.
     */
    @SuppressLint("NewApi")
    private void updateVisibility() {
        if (mIsHaveNetwork) {
            fetchNews();
        } else {
            mInfoCardLayout.setVisibility(View.GONE);
        }
        
        if (!mIsHaveNetwork) {
            mNoNetworkText.setVisibility(View.VISIBLE);
            mContext.registerReceiver(getNetworkReceiver(), 
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            mNoNetworkText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no receiver was created, which is the case whenever a network was present
     * at construction.
     */
    public void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
        }
    }

    /**
     * Signed-in users with a network get page 1 of their own entries from the server. Everyone
     * else uses DataProvider with type 65, whose result arrives in onDataLoaded. A status 200
     * response with null data also falls back to DataProvider. Other statuses and request errors
     * leave the card as it is.
     */
    public void loadMomentCard() {
        if (NetworkUtils.isNetworkAvailable(mContext) && isLoggedIn(mContext)) {
            MomentMineModelListRequest request = new MomentMineModelListRequest("http://api.example/" + MOMENT_URL + "1",
                    new Response.Listener<MomentMineModelResp>() {
                        @Override
                        public void onResponse(MomentMineModelResp resp) {
                            if(resp.getStatus() == 200) {
                                if (resp.getData() == null) {
                                    DataProvider.getInstance(mContext).loadData(65, mContext, true, HomeCardListView.this);
                                } else if (resp.getData().size() > 0) {
                                    // Only the first entry of the page is converted and shown.
                                    CardItem card = toCardItem(resp.getData().get(0));
                                    bindMomentCard(card);
                                } else {
                                    bindMomentCard(null);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            request.execute();
        } else {
            DataProvider.getInstance(mContext).loadData(65, mContext, true, this);
        }
    }

    /**
     * Shown for both the PRE and RUNNING states, and hidden again only by showNewsList; a failed
     * load leaves the loading text visible.
     */
    private void showLoading() {
        mNewsLoadingText.setVisibility(View.VISIBLE);
        mNoNetworkText.setVisibility(View.GONE);
    }
    
    /**
     * Only changes visibility; callers store the choice through SettingsProvider themselves.
     */
    public void setMomentDisplay(boolean isVisible) {
        if (isVisible) {
            mMomentCardLayout.setVisibility(View.VISIBLE);
        } else {
            mMomentCardLayout.setVisibility(View.GONE);
        }
    }
    
    public void setInfoDisplay(boolean isVisible) {
        if (isVisible) {
            mInfoCardLayout.setVisibility(View.VISIBLE);
        } else {
            mInfoCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null card shows the default word, the empty message and the current time. Otherwise it
     * shows the card's title, a shortened description and its own time. The description is
     * rewritten on the CardItem itself, so a card kept in cardList carries the replaced text
     * afterwards. card.desc must not be null.
     */
    private void bindMomentCard(CardItem card) {
        if (card == null) {
            mMomentHW.setText(R.string.home_card_moment_word);
            mMomentPrimaryText.setText(R.string.home_card_moment_empty);
            mMomentSecondaryText.setText(AppUtils.formatTime(System.currentTimeMillis(), mContext));
        } else {
            card.desc = card.desc.replace("#&#&", "----");
            mMomentHW.setText(card.title);
            // Worked example: a 15-character desc with no line break gives cutLength = 10 and end =
            // 10, so the first ten characters plus "..." are shown. "abc\ndefghijkl" (12
            // characters) gives lineBreak = 3 and end = 3, so "abc..." is shown. Any desc under ten
            // characters is shown whole, line break included. A desc that starts with "\n" has
            // lineBreak = 0, so it is cut only at ten characters.
            int lineBreak = card.desc.indexOf("\n");
            int cutLength = Math.min(10, card.desc.length());
            // cut at the first line break, but only add "..." when the text reached ten characters
            int end = cutLength;
            if (lineBreak > 0) {
                end = Math.min(lineBreak, cutLength);
            }
            // end is 0 only for an empty desc, because a line break at index 0 is ignored. In that
            // case the empty text is set as is.
            if (end > 0) {
                // cutLength is above 9 only when desc has at least ten characters. For example,
                // "abcdefghij" with no break gives end = 10 and is shown as "abcdefghij...", with
                // nothing removed.
                if (cutLength > 9) {
                    String shortened = card.desc.substring(0, end) + "...";
                    mMomentPrimaryText.setText(shortened);
                } else {
                    mMomentPrimaryText.setText(card.desc);
                }
            } else {
                mMomentPrimaryText.setText(card.desc);
            }  
            mMomentSecondaryText.setText(AppUtils.formatTime(card.time, mContext));
        }
    }
    
    /**
     * A new CardAdapter is built on every successful load. Focus is cleared and turned off first,
     * so the embedded list cannot take focus when its rows appear.
     */
    private void showNewsList() {
        mNewsList.clearFocus();
        mNewsList.setFocusable(false);
        mNewsList.setFocusableInTouchMode(false);
        mNewsList.setAdapter(new CardAdapter());
        mNoNetworkText.setVisibility(View.GONE);
        mNewsLoadingText.setVisibility(View.GONE);
    }

    /**
     * Only type 65 is handled, with an unchecked cast to ArrayList<CardItem>. Null data leaves the
     * card unchanged, an empty list shows the placeholder, and otherwise the first item is bound.
     */
    @Override
    public void onDataLoaded(int dataType, Object data) {
        switch (dataType) {
            case 65:
                cardList = (ArrayList<CardItem>)data;
                if (cardList != null) {
                    if (cardList.size() == 0) {
                        bindMomentCard(null);
                    } else {
                        bindMomentCard(cardList.get(0));
                    }
                }
                break;
            default:
                break;
        }
        
    }

    /**
     * The source view is matched against the stored views. For each card, the menu icon and its
     * surrounding container open the same popup type.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(mMomentCardLayout)) {
            Intent intent = new Intent(mContext, MomentSplashActivity.class);
            mContext.startActivity(intent);
            Analytics.logEvent(mContext, "home_card_moment_click");
        } else if (v.equals(mMomentCofigImage) || v.equals(mMomontConfigLayout)) {
            new ConfigPopup(mContext, ConfigPopup.TYPE_MOMENT).show();
        } else if (v.equals(mInfoCofigImage) || v.equals(mInfoConfigLayout)) {
            new ConfigPopup(mContext, ConfigPopup.TYPE_INFO).show();
        } else if (v.equals(mInfoMoreLayout)) {
            Intent intent = new Intent(mContext, InfoTabActivity2.class);
            mContext.startActivity(intent);
            Analytics.logEvent(mContext, "home_card_info_more_click");
        }
    }

    /**
     * "discover_news_details" is logged for every click, including ignored ones;
     * "home_card_info_click" is logged only for handled items. newslist is set by the time a row
     * exists, because the adapter is attached only after a successful load.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.logEvent(mContext, "discover_news_details");
        // Position 0 is ignored, and position n maps to newslist index n - 1; for example,
        // position 1 opens newslist.get(0). Positions past the end of the list are ignored.
        if (position == 0 || position - 1 >= newslist.size()) {
            return;
        }

        Intent intent = null;
        NewsItem item = newslist.get(position - 1);
        // Type 1 opens the article detail and passes the first image URL as the thumbnail. Type 2
        // opens the subject screen with the title as its category name. Every other type asks for
        // a download of item.link by broadcast.
        if (item.type == 1) {
            intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("artic_id", item.id);
            intent.putExtra("category_id", Integer.valueOf(item.categoryId));
            intent.putExtra("thumb_url", item.imageUrls[0]);
            intent.putExtra("share_title", item.title);
            intent.putExtra("category_name", item.categoryName);
            mContext.startActivity(intent);
        } else if (item.type == 2) {
            intent = new Intent(mContext, SubjectActivity.class);
            intent.putExtra("subject_id", item.id);
            intent.putExtra("category_name", item.title);
            mContext.startActivity(intent);
        } else {
            // The download broadcast is sent only if a network is available now; otherwise only a
            // toast is shown.
            if (NetworkUtils.isWifiAvailable(mContext) || NetworkUtils.isNetworkAvailable(mContext)) {
                Intent downloadIntent = new Intent("com.kk.dict.action_broadcast_download_file");
                downloadIntent.putExtra("param_download_url", item.link);
                mContext.sendBroadcast(downloadIntent);
                Toast.makeText(mContext, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
            }
        }
        Analytics.logEvent(mContext, "home_card_info_click");
    }

    /**
     * A new task is created on each call, because an AsyncTask instance can run only once. Above
     * API level GINGERBREAD_MR1 it runs on the thread pool, so it is not queued behind other
     * serially executed tasks.
     */
    private void fetchNews() {
        LoadNewsTask task = new LoadNewsTask();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * Reports progress only by posting state messages to handler. onPreExecute and onPostExecute
     * run on the main thread, while the STATE_RUNNING message is posted from the worker thread.
     * All view changes happen in UpdateHandler.
     */
    private class LoadNewsTask extends AsyncTask {
        public static final int STATE_PRE = 1;
        public static final int STATE_RUNNING = 2;
        public static final int STATE_FAILED = 3;
        public static final int STATE_SUCCESS = 4;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Message msg = new Message();
            msg.what = STATE_PRE;
            msg.obj = null;
            handler.sendMessage(msg);
        }

        @Override
        protected Object doInBackground(Object... params) {
            Message msg = new Message();
            msg.what = STATE_RUNNING;
            msg.obj = null;
            handler.sendMessage(msg);

            // Asks for page 1 with 10 items. A null return means failure; any other return is
            // treated as a NewsList by the handler.
            return NewsApi.getInstance().loadMainNews(1, 10, mContext);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A null result posts STATE_FAILED, which the handler only logs.
            if (result == null) {
                Message msg = new Message();
                msg.what = STATE_FAILED;
                msg.obj = null;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = STATE_SUCCESS;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Overrides View.getHandler with a covariant return type. Any code that calls getHandler on
     * this view gets the lazily created UpdateHandler, not the handler of the attached window.
     */
    @Override
    public UpdateHandler getHandler() {
        if (handler == null) {
            handler = new UpdateHandler();
        }

        return handler;
    }

    /**
     * PRE and RUNNING both show the loading text, FAILED only logs, and SUCCESS replaces newslist
     * and attaches a fresh adapter. Any other code is reported through Logger.
     */
    private class UpdateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LoadNewsTask.STATE_PRE:
                case LoadNewsTask.STATE_RUNNING:
                    Log.d(TAG, "update progress");
                    showLoading();
                    break;
                case LoadNewsTask.STATE_FAILED:
                    Log.d(TAG, "update failed");
                    break;
                case LoadNewsTask.STATE_SUCCESS:
                    Log.d(TAG, "update success");
                    // msg.obj is the NewsList from loadMainNews. Its items replace newslist before
                    // the adapter is rebuilt, so getCount sees the new list.
                    newslist = ((NewsList) msg.obj).items;
                    showNewsList();
                    break;
                default:
                    Logger.logUnexpected();
            }
        }
    }

    private NetworkChangeReceiver getNetworkReceiver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkChangeReceiver();
        }

        return mNetworkReceiver;
    }

    /**
     * On each connectivity broadcast with an active, connected network, another news fetch starts.
     * The receiver stays registered, so every later reconnect fetches again until
     * unregisterNetworkReceiver is called.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = getActiveNetworkInfo(connectivityManager);
                if (info != null && NetworkInfo.State.CONNECTED == getNetworkState(info)) {
                    fetchNews();
                }
            }
        }

        /**
         * A SecurityException is reported with the file and line of this method, taken from the
         * first frame of a fresh Throwable, and null is returned. onReceive treats null as no
         * network.
         */
        private NetworkInfo getActiveNetworkInfo(ConnectivityManager manager) {
            NetworkInfo result = null;
            try {
                result = manager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                final StackTraceElement ste = new Throwable().getStackTrace()[0];
                Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString(),
                        "error_report_other", "error_report_other_view");
            }
            return result;
        }

        /**
         * Falls back to UNKNOWN when a SecurityException is thrown; UNKNOWN is not CONNECTED, so
         * no fetch starts.
         */
        private NetworkInfo.State getNetworkState(NetworkInfo info) {
            NetworkInfo.State result = NetworkInfo.State.UNKNOWN;
            try {
                result = info.getState();
            } catch (SecurityException e) {
                final StackTraceElement ste = new Throwable().getStackTrace()[0];
                Analytics.reportError(ste.getFileName() + ":" + ste.getLineNumber(), e.toString(),
                        "error_report_other", "error_report_other_view");
            }
            return result;
        }
    }

    /**
     * Shows at most the first one or two items of newslist, depending on density. For example,
     * density 1.5 with 10 items gives 1 row, density 3 with 1 item gives 1 row, and a null list
     * gives 0.
     */
    class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int rowCount = 1;
            if (mDensity < 2) {
                rowCount = 1;
            } else {
                rowCount = 2;
            }

            if (newslist == null) {
                rowCount = 0;
            } else if (newslist.size() <= rowCount) {
                rowCount = newslist.size();
            }

            return rowCount;
        }

        @Override
        public Object getItem(int position) {
            return newslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps item types 1, 2 and 3 to view types 0 to 2. The declared count of 3 only covers
         * types in that range.
         */
        @Override
        public int getItemViewType(int position) {
            return newslist.get(position).type - 1;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycling is keyed by view type, so a reused convertView carries the holder class
            // that matches item.type. If the tag holds no holder, the null checks below return the
            // row unbound.
            NewsItem item = newslist.get(position);
            NewsViewHolder holder = null;
            AdViewHolder holderAd = null;
            SubjectViewHolder holderSub = null;
            if (convertView == null) {
                if (item.type == 1) {
                    convertView = mInflater.inflate(R.layout.news_info_item_type_withdate_normal,
                            null);
                    holder = new NewsViewHolder();
                    holder.image = convertView.findViewById(R.id.img_vover);
                    holder.date = convertView.findViewById(R.id.type_date);
                    holder.title = convertView.findViewById(R.id.title);
                    holder.typeName = convertView.findViewById(R.id.type_name);
                    convertView.setTag(holder);
                } else if (item.type == 2) {
                    convertView = mInflater.inflate(R.layout.new_info_item_type_subject, null);
                    holderSub = new SubjectViewHolder();
                    holderSub.image1 = convertView.findViewById(R.id.suject_cover1);
                    holderSub.image2 = convertView.findViewById(R.id.suject_cover2);
                    holderSub.image3 = convertView.findViewById(R.id.suject_cover3);
                    holderSub.title = convertView.findViewById(R.id.suject_title);
                    convertView.setTag(holderSub);
                } else {
                    // Every type other than 1 or 2 uses the ad layout, which puts item.desc in the
                    // typeName slot.
                    convertView = mInflater.inflate(R.layout.news_info_item_type_ad, null);
                    holderAd = new AdViewHolder();
                    holderAd.image = convertView.findViewById(R.id.img_vover);
                    holderAd.title = convertView.findViewById(R.id.title);
                    holderAd.typeName = convertView.findViewById(R.id.type_name);
                    TypefaceUtils.applyTypeface(mContext, convertView.findViewById(R.id.title_right));
                    convertView.setTag(holderAd);
                }
            } else {
                if (item.type == 1) {
                    holder = (NewsViewHolder) convertView.getTag();
                } else if (item.type == 2) {
                    holderSub = (SubjectViewHolder) convertView.getTag();
                } else {
                    holderAd = (AdViewHolder) convertView.getTag();
                }
            }

            if (item.type == 1) {
                if (holder == null) {
                    return convertView;
                }

                holder.typeName.setText(item.categoryName);
                holder.title.setText(item.title);
                holder.date.setText(AppUtils.formatTime(item.time, mContext));
                TypefaceUtils.applyTypeface(mContext, holder.title, holder.typeName);
                // Only the first image URL is used; imageUrls must have at least one element.
                ImageLoader.getInstance(mContext).loadImage(item.imageUrls[0], holder.image, R.drawable.news_icon_default);
            } else if (item.type == 2) {
                if (holderSub == null) {
                    return convertView;
                }
                holderSub.title.setText(item.title);
                TypefaceUtils.applyTypeface(mContext, holderSub.title);
                ImageLoader.getInstance(mContext).loadImage(item.imageUrls[0], holderSub.image1, R.drawable.news_icon_default);
                // The second and third covers load only when their URLs exist and are non-empty;
                // otherwise those slots are left untouched.
                if (item.imageUrls.length >= 2 && item.imageUrls[1]!=null && !TextUtils.isEmpty(item.imageUrls[1])) {
                    ImageLoader.getInstance(mContext).loadImage(item.imageUrls[1], holderSub.image2, R.drawable.news_icon_default);
                }
                if (item.imageUrls.length >= 3 && item.imageUrls[2]!=null && !TextUtils.isEmpty(item.imageUrls[2])) {
                    ImageLoader.getInstance(mContext).loadImage(item.imageUrls[2], holderSub.image3, R.drawable.news_icon_default);
                }
            } else {
                if (holderAd == null) {
                    return convertView;
                }

                holderAd.typeName.setText(item.desc);
                holderAd.title.setText(item.title);

                TypefaceUtils.applyTypeface(mContext, holderAd.title, holderAd.typeName);
                ImageLoader.getInstance(mContext).loadImage(item.imageUrls[0], holderAd.image, R.drawable.news_icon_default);
            }

            // The selector background is applied on every bind, whether the row is new or
            // recycled.
            convertView.setBackgroundResource(R.drawable.button_transparent_selector);

            return convertView;
        }
    }
    
    /**
     * Row holders stored in the view tags, so getView looks up child views only once per inflated
     * row.
     */
    private static class NewsViewHolder {        
        NetworkImageView image;        
        TextView title;        
        TextView typeName;        
        TextView date;
    }
    
    private static class AdViewHolder {
        NetworkImageView image;
        TextView title;
        TextView typeName;
    }
    
    private static class SubjectViewHolder {        
        NetworkImageView image1;    
        NetworkImageView image2;
        NetworkImageView image3; 
        TextView title;
    }
    
    /**
     * A small popup placed at the menu icon. "Configure" opens the settings screen, and "remove"
     * hides the card of mType and offers an undo bar.
     */
    private class ConfigPopup implements View.OnClickListener{
        public static final int TYPE_MOMENT = 1;
        public static final int TYPE_INFO = 2;
        private Context mPopupContext;
        private int mType;
        private LinearLayout mConfigure;
        private LinearLayout mRemove;
        private PopupWindow mPopupWindow;
 
        
        public ConfigPopup(Context context, int type) {
            mPopupContext = context;
            mType = type;
            
            LayoutInflater inflater = LayoutInflater.from(mPopupContext);
            View contentView = inflater.inflate(R.layout.home_card_cofnigure_dialog, null);
            mConfigure = contentView.findViewById(R.id.home_card_configure);
            mRemove = contentView.findViewById(R.id.home_card_remove);
            mConfigure.setOnClickListener(ConfigPopup.this);
            mRemove.setOnClickListener(ConfigPopup.this);

            // The popup does not take focus. Outside touches are enabled, together with the
            // transparent background, so tapping outside can close it.
            mPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,  
                    LayoutParams.WRAP_CONTENT, false);  
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));  
            mPopupWindow.setTouchable(true);  
            mPopupWindow.setOutsideTouchable(true);
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            if (v.equals(mConfigure)) {
                intent = new Intent(mPopupContext, SettingActivity.class);
                mPopupContext.startActivity(intent);
                mPopupWindow.dismiss();
            } else if (v.equals(mRemove)) {
                switch (mType) {
                    case TYPE_MOMENT:
                        SettingsProvider.setMomentCardVisible(mPopupContext, false);
                        setMomentDisplay(false);
                        mPopupWindow.dismiss();
                        Analytics.logEvent(mPopupContext, "home_card_moment_remove");
                        break;
                    case TYPE_INFO:
                        SettingsProvider.setInfoCardVisible(mPopupContext, false);
                        setInfoDisplay(false);
                        mPopupWindow.dismiss();
                        Analytics.logEvent(mPopupContext, "home_card_info_remove");
                        break;
                    default:
                        break;
                }
                mListener.onCardChanged();
                showConfigPopup(mType);
            }
        }
        
        /**
         * Any type other than TYPE_MOMENT anchors to the info icon. The popup's top-left corner is
         * placed at the icon's visible top-left in screen coordinates.
         */
        public void show() {
            if(mType == TYPE_MOMENT) {
                Rect rect = getGlobalRect(mMomentCofigImage);
                mPopupWindow.showAtLocation(mMomentCofigImage, Gravity.NO_GRAVITY,
                        rect.left, rect.top);
            } else {
                Rect rect = getGlobalRect(mInfoCofigImage);
                mPopupWindow.showAtLocation(mInfoCofigImage, Gravity.NO_GRAVITY,
                        rect.left, rect.top);
            }
        }
    }
    
    
    /**
     * Shows a full-width bar at the bottom of the root view and closes it after 5000 ms through
     * postDelayed on this view. Revert restores the card's visibility and its stored setting for
     * the captured type, closes the bar and notifies the listener.
     */
    private void showConfigPopup(final int type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.home_card_configure_pop, null);
        final PopupWindow popup = new PopupWindow(view);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.setHeight((int) getResources().getDimension(R.dimen.home_card_remove_popup_height));
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, 5000);
        TextView revertButton = view.findViewById(R.id.home_card_revert);
        revertButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                switch (type) {
                case ConfigPopup.TYPE_MOMENT:
                    SettingsProvider.setMomentCardVisible(mContext, true);
                    setMomentDisplay(true);
                    Analytics.logEvent(mContext, "home_card_moment_revert");
                    break;
                case ConfigPopup.TYPE_INFO:
                    setInfoDisplay(true);
                    SettingsProvider.setInfoCardVisible(mContext, true);
                    Analytics.logEvent(mContext, "home_card_info_revert");
                    break;
                default:
                    break;
                }
                popup.dismiss();
                mListener.onCardChanged();
            }
        });
    }

    /**
     * Loads the font from assets on each call; it is used once, for the moment word.
     */
    private Typeface getTypeFace() {
        return Typeface.createFromAsset(mContext.getAssets(), FONT_PATH);
    }
 
    /**
     * Fills the rectangle with the view's visible area in screen coordinates, which show() uses as
     * the popup position.
     */
    private Rect getGlobalRect(View v) {
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * A user counts as signed in only when openId is non-empty; null also counts as signed out.
     * The method is protected, so subclasses can change the rule.
     */
    protected boolean isLoggedIn(Context context) {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserInfo(context).openId)) {
            return false;
        }
        return true;
    }

    /**
     * The title keeps only the text before the first "#"; for example, "apple#noun" becomes
     * "apple", and a word with no "#" is kept whole. The description and creation time are copied
     * across.
     */
    private CardItem toCardItem(MomentMineModel model) {
        String fullWord = model.getWord();
        String word = fullWord.split("#")[0];
        
        CardItem item = new CardItem();
        item.title = word;
        item.desc = model.getDesc();
        item.time = Long.valueOf(model.getCreateTime());
        return item;
    }
    
    /**
     * Called after the user removes a card or restores it from the undo bar.
     */
    public interface CardListener {
        void onCardChanged();
    }
}
