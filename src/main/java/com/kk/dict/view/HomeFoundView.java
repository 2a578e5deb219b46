/*
 * Builds the discovery home screen: a banner carousel, a short news list, study material covers,
 * and entries for web games, reference sections and a word app download. Construction inflates the
 * layout and routes every tap to this class. The attribute constructor also starts two background
 * threads, one for news and one for banners, and asks DataRequestManager for material data. The
 * threads post results to messageHandler, which renders them on the thread that built the view;
 * material data comes back through onDataLoaded. If the banner fetch returns nothing, a
 * connectivity receiver is registered to fetch again once a network connects. Owners call release
 * and unregisterConnectivityReceiver when the screen goes away.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.db.DbCallbacks;
import com.kk.dict.data.material.MaterialResult;
import com.kk.dict.activity.EventActivity;
import com.kk.dict.activity.GameActivity;
import com.kk.dict.activity.InfoTabActivity2;
import com.kk.dict.activity.LeyuanActivity;
import com.kk.dict.activity.MaterialAllActivity;
import com.kk.dict.activity.MaterialListActivity;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.activity.TradeActivity;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.news.HomeData;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.utils.AdConfigUtils;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view is its own listener for plain clicks, news row clicks, data callbacks and banner taps,
 * so each callback below tells sources apart by comparing the incoming view or request code
 * against its own fields.
 */
public class HomeFoundView extends RelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener, DbCallbacks.DataLoadListener, AutoScrollViewPager.OnBannerItemClickListener {
    public static final int DEFAULT_REQUEST_CODE_83 = 83;
    public static final int DEFAULT_REQUEST_CODE_102 = 102;

    /**
     * Passed to the banner pager through setAutoScrollInterval each time showBanner runs.
     */
    private static final int AUTO_SCROLL_INTERVAL = 5000;
    /**
     * Cap handed to the pager through setMaxImages before the banner items are set.
     */
    private static final int MAX_BANNER_IMAGES = 10;
    /**
     * Message codes shared by the two loader threads and HomeMessageHandler; each thread posts
     * exactly one message carrying its fetch result in msg.obj.
     */
    private static final int MSG_LOAD_BANNER = 1;
    private static final int MSG_LOAD_NEWS = 2;

    private AutoScrollViewPager bannerPager;
    private PullRefreshListViewNews newsListView;
    /**
     * Null until showNewsList receives a non-empty result; onItemClick and NewsListAdapter read
     * it, and they can only be reached once the list has been made visible.
     */
    private List<NewsList.NewsItem> newsList;
    /**
     * Stays null until a banner fetch comes back empty; BanDataThread also uses the null check as
     * a flag so the receiver is registered at most once per view.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Cast to Activity in initView and showStudyItems, so this view must be created with an
     * Activity context or construction throws ClassCastException.
     */
    private Context mContext;
    /**
     * Hidden together with newsListView until news rows exist; tapping it opens the full news
     * tabs.
     */
    private View newsHeadView;

    private TextView gameClearAwayView;
    private TextView gameClearAwayDekaronView;
    private TextView gameMagic18View;
    private TextView gameHitMoleView;
    private TextView gameFlappyWordView;

    private RelativeLayout hanyuCishuLine;
    private RelativeLayout gushijiLine;
    private RelativeLayout yingyuLine;
    private RelativeLayout wxAccountLine;
    private RelativeLayout yingyuWordLine;

    /**
     * Exactly one of these two is shown, chosen once in initView from the ad configuration.
     */
    private LinearLayout appLayout;
    private View appLayoutTop;

    private LinearLayout studyContentLayout;
    private View studyLineView;
    private View gameLineView;

    /**
     * Kept for NewsListAdapter, which inflates row layouts with it long after initView returns.
     */
    private LayoutInflater inflater;
    /**
     * Created in the field initializer, which runs before any constructor body, so the Handler
     * binds to the looper of the thread constructing the view; it holds the view only weakly.
     */
    private final HomeMessageHandler messageHandler = new HomeMessageHandler(this);
    /**
     * Filtered copy of the last non-empty banner result. It stays null while the built-in fallback
     * images are shown, and onBannerItemClick and ConnectivityReceiver use that null or empty
     * state to pick their path.
     */
    HomeData bannerData;

    /**
     * Only builds the views; unlike the attribute constructor it starts no news, banner or
     * material loading.
     */
    public HomeFoundView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * initView must run first, because the material callback and the handler messages from the
     * threads write into views that initView looks up.
     */
    public HomeFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getListData();
        getBannerData();
        registerDataListener();
    }

    /**
     * Looks up every child once and stores it, wires all click listeners to this class, and sizes
     * the banner pager from the screen width.
     */
    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is what lets the findViewById calls below find them.
        layoutInflater.inflate(R.layout.home_found, this);
        bannerPager = findViewById(R.id.pager_auto_scroll);
        newsListView = findViewById(R.id.news_list);
        // The news list and its header start hidden; showNewsList reveals both only when at least
        // one news item arrives.
        newsListView.setVisibility(GONE);
        newsHeadView = findViewById(R.id.news_head);
        newsHeadView.setOnClickListener(this);
        newsHeadView.setVisibility(GONE);
        newsListView.setOnItemClickListener(this);
        gameClearAwayView = findViewById(R.id.home_found_game_clear_away);
        gameClearAwayDekaronView = findViewById(R.id.home_found_game_clear_away_dekaron);
        gameMagic18View = findViewById(R.id.home_found_game_magic18);
        gameHitMoleView = findViewById(R.id.home_found_game_hitmole);
        gameFlappyWordView = findViewById(R.id.home_found_game_flappy_word);
        hanyuCishuLine = findViewById(R.id.home_found_hanyu_cishu_line_id);
        gushijiLine = findViewById(R.id.home_found_gushiji_line_id);
        studyContentLayout = findViewById(R.id.home_found_study_content_line);
        yingyuLine = findViewById(R.id.home_found_yingyu_line_id);
        wxAccountLine = findViewById(R.id.home_found_wxaccount_line_id);
        yingyuWordLine = findViewById(R.id.home_found_yingyuword_line_id);
        appLayout = findViewById(R.id.home_found_app_layout);
        appLayoutTop = findViewById(R.id.home_found_app_layout_top);
        // When the app layout is enabled the top spacer is removed entirely; otherwise the app
        // layout is removed and the spacer turns INVISIBLE, so it still takes up its space.
        if (AdConfigUtils.isAppLayoutEnabled(mContext)) {
            appLayout.setVisibility(View.VISIBLE);
            appLayoutTop.setVisibility(View.GONE);
        } else {
            appLayout.setVisibility(View.GONE);
            appLayoutTop.setVisibility(View.INVISIBLE);
        }
        studyLineView = findViewById(R.id.study_line);
        gameLineView = findViewById(R.id.game_line);
        studyLineView.setOnClickListener(this);
        gameLineView.setOnClickListener(this);
        final Activity activity = (Activity) mContext;
        int pagerWidth = AppUtils.getScreenWidth(activity); // 图片宽度
        float dm = AppUtils.getDensity(activity);
        // Banner height is half the screen width, for example 1080 px wide gives a 1080 x 540
        // pager.
        int pagerInnerHeight = pagerWidth / 2;
        bannerPager.setMetrics(dm, pagerWidth, pagerInnerHeight, pagerWidth);
        bannerPager.setOnViewPagerItemClickListener(this);
        // Explicit pixel size overrides whatever size the layout XML gave the pager, so the
        // half-width ratio holds on every screen.
        LinearLayout.LayoutParams pagerLayoutParams = new LinearLayout.LayoutParams(pagerWidth,
                pagerInnerHeight);
        bannerPager.setLayoutParams(pagerLayoutParams);
        gameClearAwayView.setOnClickListener(this);
        gameClearAwayDekaronView.setOnClickListener(this);
        gameMagic18View.setOnClickListener(this);
        gameHitMoleView.setOnClickListener(this);
        gameFlappyWordView.setOnClickListener(this);
        hanyuCishuLine.setOnClickListener(this);
        gushijiLine.setOnClickListener(this);
        yingyuLine.setOnClickListener(this);
        wxAccountLine.setOnClickListener(this);
        yingyuWordLine.setOnClickListener(this);
    }

    /**
     * Public so the owner can restyle the section titles and "see more" labels; it is not called
     * from this class.
     */
    public void applyTextTypeface() {
        TypefaceUtils.applyTypefaceStyle(mContext,
                findViewById(R.id.home_found_title),
                findViewById(R.id.home_hound_study_data),
                findViewById(R.id.home_hound_study_data_seemore_text),
                findViewById(R.id.home_found_hanzi_game),
                findViewById(R.id.home_found_hanzi_game_seemore_text),
                findViewById(R.id.home_found_zixun),
                findViewById(R.id.home_found_zixun_seemore_text),
                findViewById(R.id.home_found_trade),
                findViewById(R.id.home_found_gushiji),
                findViewById(R.id.home_found_gushiji_detail),
                findViewById(R.id.home_found_hangyu_cishu),
                findViewById(R.id.home_found_hangyu_cishu_detail),
                findViewById(R.id.home_found_yingyu),
                findViewById(R.id.home_found_yingyu_detail));
    }

    @Override
    public void onClick(View view) {
        if (view.equals(gameClearAwayView)) {
            Analytics.trackEvent(mContext, "discover_linkingk_click");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/Homophony2/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(gameClearAwayDekaronView)) {
            Analytics.trackEvent(mContext, "discover_linkinga_click");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/Homophony/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(gameMagic18View)) {
            Analytics.trackEvent(mContext, "discover_magic18_click");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/Mozi18/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(gameHitMoleView)) {
            Analytics.trackEvent(mContext, "discover_hitmole_click");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/HitMole/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(gameFlappyWordView)) {
            Analytics.trackEvent(mContext, "discover_flappy_word_click");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/FlappyWord/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(hanyuCishuLine)) {
            // The three TradeActivity entries differ only in the "type" extra: 2, 3 or 5.
            Analytics.trackEvent(mContext, "discover_moredict_click");
            Intent intent = new Intent(mContext, TradeActivity.class);
            intent.putExtra("type", 2);
            mContext.startActivity(intent);
        } else if (view.equals(gushijiLine)) {
            Analytics.trackEvent(mContext, "discover_poem_click");
            Intent intent = new Intent(mContext, TradeActivity.class);
            intent.putExtra("type", 3);
            mContext.startActivity(intent);
        } else if (view.equals(yingyuLine)) {
            Analytics.trackEvent(mContext, "discover_yingyu_click");
            Intent intent = new Intent(mContext, TradeActivity.class);
            intent.putExtra("type", 5);
            mContext.startActivity(intent);
        } else if (view.equals(newsHeadView)) {
            Analytics.trackEvent(mContext, "discover_news_more");
            Intent intent = new Intent(mContext, InfoTabActivity2.class);
            mContext.startActivity(intent);
        } else if (view.equals(studyLineView)) {
            Intent intent = new Intent(mContext, MaterialAllActivity.class);
            mContext.startActivity(intent);
        } else if (view.equals(gameLineView)) {
            Intent intent = new Intent(mContext, LeyuanActivity.class);
            mContext.startActivity(intent);
        } else if (view.equals(wxAccountLine)) {
            // The guide dialog is shown first, and the report then records the install channel
            // taken from AppUtils.getChannel.
            new WeixinGuideDialog(mContext).show();
            Analytics.trackEventWithParam(mContext, "wx_account_report", "wx_account_channel", AppUtils.getChannel(mContext));
        } else if (view.equals(yingyuWordLine)) {
            // Three outcomes: offline shows a toast, mobile data asks for confirmation first, and
            // any other connection opens the download address at once.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                if (NetworkUtils.isMobileDataConnected(mContext)) {
                    showMobileDataDownloadDialog();
                } else {
                    AppUtils.openUrl(mContext,
                            "http://upgrade.example/client/dispatch.do?app=kkcpub&resource=yingyuword&channel=official&versionCode=1");
                }
            } else {
                Toast.makeText(mContext, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Confirmation shown before downloading over mobile data. OK opens the same address used in
     * the non-mobile path of onClick and then dismisses; Cancel only dismisses.
     */
    private void showMobileDataDownloadDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.setTitleRes(R.string.mobiledata_app_download);
        dialog.setCancelTextRes(R.string.no);
        dialog.setOkTextRes(R.string.yes);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openUrl(mContext,
                        "http://upgrade.example/client/dispatch.do?app=kkcpub&resource=yingyuword&channel=official&versionCode=1");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDataLoaded(int requestType, Object result) {
        switch (requestType) {
            case 12002:
                List<MaterialResult.MaterialItem> materialItems = (List<MaterialResult.MaterialItem>) result;
                showStudyItems(materialItems);
                break;
        }
    }

    /**
     * Lays out one cover per material item in a row. For example, on a 1080 px screen with density
     * 3, extraPadding = 18, 285 dp = 855 px, so spaceWidth = (1080 - 36 - 855) / 6 = 31 px on each
     * side of every cover.
     */
    private void showStudyItems(List<MaterialResult.MaterialItem> materialItems) {
        final LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int pagerWidth = AppUtils.getScreenWidth((Activity) mContext);
        float dm = AppUtils.getDensity((Activity) mContext);
        int extraPadding = (int) (6.0F * dm);
        // The float result is truncated, so leftover pixels from the division end up unused at the
        // row's right edge.
        int spaceWidth = (int) ((pagerWidth - extraPadding * 2 - dm * 285.0F) / 6.0F);
        // Adds extraPadding to the current left and right padding rather than replacing it, and
        // sets top and bottom padding to 0.
        studyContentLayout.setPadding(
                studyContentLayout.getPaddingLeft() + extraPadding,
                0,
                studyContentLayout.getPaddingRight() + extraPadding,
                0);
        // A single LayoutParams instance with these margins is shared by every cover added below.
        coverParams.setMargins(spaceWidth, 0, spaceWidth, 0);
        // Each click listener captures its own final item, so every cover opens
        // MaterialListActivity with its own material id.
        for (final MaterialResult.MaterialItem item : materialItems) {
            MaterialCoverView materialCoverView = new MaterialCoverView(mContext);
            materialCoverView.setLayoutParams(coverParams);
            materialCoverView.setBackgroundSelector(item.id);
            materialCoverView.setTextName(item.name);
            materialCoverView.setTextPinyin(item.pinyin);
            materialCoverView.setTextDetail(item.detail);
            materialCoverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MaterialListActivity.class);
                    intent.putExtra("material_id",
                            item.id);
                    mContext.startActivity(intent);
                }
            });

            // Covers are appended after any children already in the layout; nothing is removed
            // first.
            studyContentLayout.addView(materialCoverView);
        }
    }

    @Override
    public void onBannerItemClick(AutoScrollViewPager.BannerItem bannerItem) {
        Analytics.trackEvent(mContext, "discover_ads_click");
        int position = bannerItem.getPosition();
        if (bannerData != null && bannerData.items != null && bannerData.items.size() > 0) {
            HomeData.BannerItem item = null;
            // The first server item whose name equals the displayed banner's name wins, so
            // duplicate names all resolve to the earliest entry.
            for (HomeData.BannerItem checkItem : bannerData.items) {
                if (checkItem.name.equals(bannerItem.getName())) {
                    item = checkItem;
                    break;
                }
            }
            if (item == null) {
                return;
            }
            switch (item.type) {
                // Type 1 opens an article and needs both categoryId and source. categoryId goes
                // through Integer.valueOf, so it must hold a decimal number.
                case 1:
                    if (!TextUtils.isEmpty(item.categoryId) && !TextUtils.isEmpty(item.source)) {
                        if (checkNetworkToast()) {
                            mContext.startActivity(new Intent(mContext, NewsDetailActivity.class)
                                    .putExtra("artic_id", String.valueOf(item.source))
                                    .putExtra("category_id", Integer.valueOf(item.categoryId))
                                    .putExtra("thumb_url", item.imageUrl)
                                    .putExtra("share_title", item.title)
                                    .putExtra("category_name", item.categoryName));
                        }
                    }
                    break;
                // Type 2 opens a subject page using source as its id and title as its category
                // name.
                case 2:
                    if (!TextUtils.isEmpty(item.source) && !TextUtils.isEmpty(item.title)) {
                        if (checkNetworkToast()) {
                            mContext.startActivity(new Intent(mContext, SubjectActivity.class)
                                    .putExtra("subject_id", item.source)
                                    .putExtra("category_name", item.title));
                        }
                    }
                    break;
                // Type 3 opens the banner link in EventActivity.
                case 3:
                    if (!TextUtils.isEmpty(item.link)) {
                        if (checkNetworkToast()) {
                            mContext.startActivity(new Intent(mContext, EventActivity.class)
                                    .putExtra("url", item.link));
                        }
                    }
                    break;
                // Type 4 broadcasts a download request for the link instead of starting an
                // activity, and toasts that the download has started.
                case 4:
                    if(NetworkUtils.isMobileDataConnected(mContext) || NetworkUtils.isNetworkAvailable(mContext)) {
                        Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
                        intent.putExtra("param_download_url", item.link);
                        mContext.sendBroadcast(intent);
                        Toast.makeText(mContext, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 5:
                    // link holds "activityClass?key=value&key=value"
                    String url = item.link;
                    // pos > 0 requires a non-empty class name before the '?', and a link with no
                    // '?' does nothing. For example "com.a.B?x=1&y&z=2=3" starts com.a.B with
                    // extra x = "1"; "y" and "z=2=3" are skipped because they do not split into
                    // exactly two parts. All extras are passed as strings.
                    int pos = url.indexOf("?");
                    if (pos > 0) {
                        String className = url.substring(0, pos);
                        String data = url.substring(pos + 1, url.length());
                        String[] params = data.split("&");
                        Intent intent = new Intent();
                        intent.setClassName(mContext, className);
                        for (String param : params) {
                            String[] keyValue = param.split("=");
                            if (keyValue.length == 2) {
                                intent.putExtra(keyValue[0], keyValue[1]);
                            }
                        }
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(mContext, R.string.tuisong_not_supported, Toast.LENGTH_SHORT).show();
                            // Frame 0 of a fresh Throwable is this method itself, so the report
                            // records this file name and line.
                            StackTraceElement st = new Throwable().getStackTrace()[0];
                            Analytics.trackError(st.getFileName() + ":" + st.getLineNumber(),
                                    e.toString(), "error_report_other",
                                    "error_report_other_view");
                        }
                    }
                    break;
            }
            return;
        }
        // Positions 0 to 2 match the order of the three built-in images in showBanner's fallback
        // branch. Any other position does nothing.
        if (position == 0) {
            Intent intent = new Intent(mContext, MaterialListActivity.class);
            intent.putExtra("material_id",
                    2);
            mContext.startActivity(intent);
        } else if (position == 1) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url",
                        "http://games.example/s/canvas/Homophony/index.html?client=c");
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, R.string.without_network, Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            Intent intent = new Intent(mContext, TradeActivity.class);
            intent.putExtra("type", 3);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.trackEvent(mContext, "discover_news_details");
        if (position != 0 && position - 1 < newsList.size()) {
            NewsList.NewsItem item = newsList.get(position - 1);
            if (item.type == 1) {
                if (checkNetworkToast()) {
                    // The article thumbnail comes from imageUrls[0], so type 1 items are expected
                    // to carry at least one image URL.
                    mContext.startActivity(new Intent(mContext, NewsDetailActivity.class)
                            .putExtra("artic_id", item.id)
                            .putExtra("category_id", Integer.valueOf(item.categoryId))
                            .putExtra("thumb_url", item.imageUrls[0])
                            .putExtra("share_title", item.title)
                            .putExtra("category_name", item.categoryName));
                }
            } else if (item.type == 2) {
                if (checkNetworkToast()) {
                    mContext.startActivity(new Intent(mContext, SubjectActivity.class)
                            .putExtra("subject_id", item.id)
                            .putExtra("category_name", item.title));
                }
            } else {
                if(NetworkUtils.isMobileDataConnected(mContext) || NetworkUtils.isNetworkAvailable(mContext)) {
                    Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
                    intent.putExtra("param_download_url", item.link);
                    mContext.sendBroadcast(intent);
                    Toast.makeText(mContext, R.string.news_startdownload, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Stops the pager and drops every pending handler message, so a fetch that finishes after this
     * point is discarded instead of being rendered. The connectivity receiver is left registered;
     * unregisterConnectivityReceiver handles that.
     */
    public void release() {
        bannerPager.release();
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_LOAD_NEWS);
            messageHandler.removeMessages(MSG_LOAD_BANNER);
            // Passing null removes every callback and message regardless of its what code, which
            // also covers the two codes removed just above.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each call starts a new thread; ConnectivityReceiver can call this again, and nothing checks
     * whether an earlier fetch is still running.
     */
    private void getListData() {
        new ListDataThread(this).start();
    }

    private void getBannerData() {
        new BanDataThread(this).start();
    }

    /**
     * A null or empty result leaves the list and header hidden. Otherwise newsList is replaced, a
     * fresh adapter is attached, and the layout is asked to measure again because two children
     * changed from GONE to VISIBLE.
     */
    private void showNewsList(NewsList result) {
        if (result == null || result.items == null || result.items.size() == 0) {
            return;
        }
        newsListView.setVisibility(VISIBLE);
        newsList = result.items;
        newsListView.setAdapter(new NewsListAdapter());
        newsHeadView.setVisibility(VISIBLE);
        requestLayout();
    }

    /**
     * Does nothing when no receiver was ever registered, which is the case whenever the first
     * banner fetch returned items.
     */
    public void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            mContext.unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Stores the new receiver in the field as well as returning it; BanDataThread calls this from
     * its background thread.
     */
    private ConnectivityReceiver createConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver();
        return connectivityReceiver;
    }

    private HomeMessageHandler getMyHandler() {
        return messageHandler;
    }

    /**
     * With no server items, three built-in drawables and string titles are shown with empty names
     * and URLs, and bannerData is left unchanged. Otherwise only items of type 1 to 5 are kept:
     * for example, types [1, 7, 3] give two banners.
     */
    private void showBanner(HomeData result) {
        AutoScrollViewPager.BannerItem[] bannerItems;
        String titles[];
        if (result == null || result.items == null || result.items.size() <= 0) {
            int[] imgs = new int[] {
                R.drawable.home_found_header_image1,
                R.drawable.home_found_header_image2,
                R.drawable.home_found_header_image3,
            };
            bannerItems = new AutoScrollViewPager.BannerItem[imgs.length];
            titles = new String[imgs.length];
            titles[0] = getResources().getString(R.string.home_found_header_title1);
            titles[1] = getResources().getString(R.string.home_found_header_title2);
            titles[2] = getResources().getString(R.string.home_found_header_title3);
            for (int i = 0; i < bannerItems.length; i++) {
                bannerItems[i] = new AutoScrollViewPager.BannerItem("", "",
                        imgs[i], titles[i]);
            }
        } else {
            bannerData = new HomeData();
            bannerData.timestamp = result.timestamp;
            bannerData.version = result.version;
            bannerData.items = new ArrayList<>();
            for (HomeData.BannerItem item : result.items) {
                if (item.type < 1
                        || item.type > 5) {
                    continue;
                }
                bannerData.items.add(item);
            }
            bannerItems = new AutoScrollViewPager.BannerItem[bannerData.items.size()];
            for (int i = 0; i < bannerData.items.size(); i++) {
                String name = bannerData.items.get(i).name;
                String imageUrl = bannerData.items.get(i).imageUrl;
                String title = bannerData.items.get(i).title;
                // Each server banner shows its image URL, with gc_app_ads as the drawable used
                // while the image loads or if it fails.
                bannerItems[i] = new AutoScrollViewPager.BannerItem(name, imageUrl, R.drawable.gc_app_ads, title);
            }
        }
        // The items are set before initViews and notifyDataChanged, so the pager builds its pages
        // from the new list; the click listener is attached again after the rebuild.
        bannerPager.setMaxImages(MAX_BANNER_IMAGES);
        bannerPager.setAutoScrollInterval(AUTO_SCROLL_INTERVAL);
        bannerPager.startAutoScroll();
        bannerPager.setItems(Arrays.asList(bannerItems), true);
        bannerPager.initViews();
        bannerPager.setOnViewPagerItemClickListener(this);
        bannerPager.notifyDataChanged();
    }

    /** toast if network is not available */
    private boolean checkNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, R.string.without_network_toast_text,
                    Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void registerDataListener() {
        // The material list requested here arrives later through onDataLoaded under the same
        // request code, 12002.
        DataRequestManager.getInstance().request(12002,
                -1L, this);
    }

    /**
     * Static, and holds the view weakly, so queued messages do not keep a detached view alive; a
     * message that arrives after the view is collected is dropped.
     */
    private static class HomeMessageHandler extends Handler {
        WeakReference<HomeFoundView> viewRef;

        public HomeMessageHandler(HomeFoundView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The payload may be null; showBanner and showNewsList both treat null as "nothing
            // loaded".
            switch (msg.what) {
                case MSG_LOAD_BANNER:
                    if (viewRef.get() != null) {
                        viewRef.get().showBanner((HomeData) msg.obj);
                    }
                    break;
                case MSG_LOAD_NEWS:
                    if (viewRef.get() != null) {
                        viewRef.get().showNewsList((NewsList) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * Runs the news request off the UI thread and hands the result to the handler. Static with a
     * weak reference, so a long request does not keep the view alive.
     */
    static class ListDataThread extends Thread {
        WeakReference<HomeFoundView> viewRef;

        public ListDataThread(HomeFoundView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            NewsList result = NewsApi.getInstance().loadMainNews(1, 10,
                    viewRef.get().mContext);
            // The view is read again after the blocking call, because it may have been collected
            // while the request ran.
            HomeFoundView view = viewRef.get();
            if (view == null) {
                return;
            }
            // A null or empty result is still posted; showNewsList decides what to do with it.
            Message msg = new Message();
            msg.what = MSG_LOAD_NEWS;
            msg.obj = result;
            view.getMyHandler().sendMessage(msg);
        }
    }

    /**
     * Fetches banners off the UI thread. An empty result also registers the connectivity receiver,
     * and the message is still posted so showBanner can switch to the built-in images.
     */
    static class BanDataThread extends Thread {
        WeakReference<HomeFoundView> viewRef;

        public BanDataThread(HomeFoundView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            HomeData result = NewsApi.getInstance().loadBanners(viewRef.get().mContext,
                    2);
            HomeFoundView view = viewRef.get();
            if (view == null) {
                return;
            }
            // retry when the network comes back if no banners were loaded
            if (result == null || result.items == null
                    || result.items.size() == 0) {
                // The null check lets only the first empty fetch register a receiver; later empty
                // fetches from the retry path reuse the existing one.
                if (view.connectivityReceiver == null) {
                    IntentFilter filter = new IntentFilter(
                            ConnectivityManager.CONNECTIVITY_ACTION);
                    view.connectivityReceiver = view.createConnectivityReceiver();
                    view.mContext.registerReceiver(view.connectivityReceiver, filter);
                }
            }
            Message msg = new Message();
            msg.what = MSG_LOAD_BANNER;
            msg.obj = result;
            view.getMyHandler().sendMessage(msg);
        }
    }

    /**
     * Row holders cache each layout's child views and are stored in the row's tag, so a recycled
     * row needs no further lookups. This one is for rows whose type is neither 1 nor 2.
     */
    private static class AdViewHolder {
        NetworkImageView image;
        TextView titleView;
        TextView typeNameView;
    }

    /**
     * Holder for type 2 rows, with three cover images and a title.
     */
    private static class SubjectViewHolder {
        NetworkImageView cover1;
        NetworkImageView cover2;
        NetworkImageView cover3;
        TextView titleView;
    }

    /**
     * Holder for type 1 article rows, which also show a date.
     */
    private static class NewsViewHolder {
        NetworkImageView image;
        TextView titleView;
        TextView dateView;
        TextView typeNameView;
    }

    /**
     * Inner class so it can read the view's fields and start fetches. On a connected network it
     * refetches news only while the list is still hidden, and refetches banners only when none are
     * loaded; once the list is visible it does nothing, even if banners are missing.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                    .equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager conn = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A null active network, also returned when reading it fails, means nothing is
                // refetched.
                NetworkInfo activeNetInfo = getActiveNetwork(conn);
                if (activeNetInfo != null) {
                    boolean connected = NetworkInfo.State.CONNECTED == getNetworkState(activeNetInfo);
                    if (connected) {
                        if (newsListView.getVisibility() != VISIBLE) {
                            getListData();
                            if (bannerData == null || bannerData.items == null ||
                                    bannerData.items.isEmpty()) {
                                getBannerData();
                            }
                        }
                    }
                }
            }
        }

        /**
         * A SecurityException is reported and turned into null, so onReceive treats it as no
         * network.
         */
        private NetworkInfo getActiveNetwork(ConnectivityManager conn) {
            NetworkInfo activeNetInfo = null;
            try {
                activeNetInfo = conn.getActiveNetworkInfo();
            } catch(SecurityException e) {
                StackTraceElement st = new Throwable().getStackTrace()[0];
                Analytics.trackError(st.getFileName() + ":" + st.getLineNumber(),
                        e.toString(), "error_report_other",
                        "error_report_other_view");
            }
            return activeNetInfo;
        }

        /**
         * Falls back to UNKNOWN on failure, which onReceive counts as not connected.
         */
        private NetworkInfo.State getNetworkState(NetworkInfo activeNetInfo) {
            NetworkInfo.State state = NetworkInfo.State.UNKNOWN;
            try {
                state = activeNetInfo.getState();
            } catch(SecurityException e) {
                StackTraceElement st = new Throwable().getStackTrace()[0];
                Analytics.trackError(st.getFileName() + ":" + st.getLineNumber(),
                        e.toString(), "error_report_other",
                        "error_report_other_view");
            }
            return state;
        }
    }

    /**
     * Adapter over newsList that shows at most the first two items, each with the row layout
     * matching its type.
     */
    class NewsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 10 loaded items give 2 rows, and 1 item gives 1 row.
            return Math.min(2, newsList.size());
        }

        @Override
        public int getViewTypeCount() {
            // One view type per row layout: article, subject, and the ad-style layout.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Maps type 1 to 0, 2 to 1 and 3 to 2. A ListView only recycles rows of the same view
            // type, so the tag cast in getView gets the matching holder.
            return newsList.get(position).type - 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsList.NewsItem item = newsList.get(position);

            NewsViewHolder newsViewHolder = null;
            AdViewHolder adViewHolder = null;
            SubjectViewHolder subjectViewHolder = null;
            if (convertView == null) {
                if (item.type == 1) {
                    convertView = inflater.inflate(R.layout.news_info_item_type_withdate_normal,
                            null);
                    newsViewHolder = new NewsViewHolder();
                    newsViewHolder.image = convertView.findViewById(R.id.img_vover);
                    newsViewHolder.dateView = convertView.findViewById(R.id.type_date);
                    newsViewHolder.titleView = convertView.findViewById(R.id.title);
                    newsViewHolder.typeNameView = convertView.findViewById(R.id.type_name);
                    convertView.setTag(newsViewHolder);
                } else if (item.type == 2) {
                    convertView = inflater.inflate(R.layout.new_info_item_type_subject, null);
                    subjectViewHolder = new SubjectViewHolder();
                    subjectViewHolder.cover1 = convertView.findViewById(R.id.suject_cover1);
                    subjectViewHolder.cover2 = convertView.findViewById(R.id.suject_cover2);
                    subjectViewHolder.cover3 = convertView.findViewById(R.id.suject_cover3);
                    subjectViewHolder.titleView = convertView.findViewById(R.id.suject_title);
                    convertView.setTag(subjectViewHolder);
                } else {
                    convertView = inflater.inflate(R.layout.news_info_item_type_ad, null);
                    adViewHolder = new AdViewHolder();
                    adViewHolder.image = convertView.findViewById(R.id.img_vover);
                    adViewHolder.titleView = convertView.findViewById(R.id.title);
                    adViewHolder.typeNameView = convertView.findViewById(R.id.type_name);
                    // The title_right label is styled only when the row is first created, because
                    // it is not kept in the holder.
                    TypefaceUtils.applyTypeface(mContext, convertView.findViewById(R.id.title_right));
                    convertView.setTag(adViewHolder);
                }
            } else {
                if (item.type == 1) {
                    newsViewHolder = (NewsViewHolder) convertView.getTag();
                } else if (item.type == 2) {
                    subjectViewHolder = (SubjectViewHolder) convertView.getTag();
                } else {
                    adViewHolder = (AdViewHolder) convertView.getTag();
                }
            }
            if (item.type == 1){
                if (newsViewHolder != null){
                    newsViewHolder.typeNameView.setText(item.categoryName);
                    newsViewHolder.titleView.setText(item.title);
                    // The item's time goes through AppUtils.formatDate with the context before
                    // being shown.
                    newsViewHolder.dateView.setText(AppUtils.formatDate(item.time, mContext));
                    TypefaceUtils.applyTypeface(mContext, newsViewHolder.titleView, newsViewHolder.typeNameView);
                    ImageLoader.getInstance(mContext).display(item.imageUrls[0],
                            newsViewHolder.image, R.drawable.news_icon_default);
                }

            } else if (item.type == 2) {
                if (subjectViewHolder != null) {
                    subjectViewHolder.titleView.setText(item.title);
                    TypefaceUtils.applyTypeface(mContext, subjectViewHolder.titleView);
                    ImageLoader.getInstance(mContext).display(item.imageUrls[0],
                            subjectViewHolder.cover1, R.drawable.news_icon_default);
                    // The second and third covers are loaded only when the array has that entry
                    // and it is non-empty; the first cover always reads imageUrls[0].
                    if (item.imageUrls.length >= 2 && item.imageUrls[1] != null &&
                            !TextUtils.isEmpty(item.imageUrls[1])) {
                        ImageLoader.getInstance(mContext).display(item.imageUrls[1],
                                    subjectViewHolder.cover2, R.drawable.news_icon_default);
                    }
                    if (item.imageUrls.length >= 3 && item.imageUrls[2] != null &&
                            !TextUtils.isEmpty(item.imageUrls[2])) {
                        ImageLoader.getInstance(mContext).display(item.imageUrls[2],
                                    subjectViewHolder.cover3, R.drawable.news_icon_default);
                    }
                }
            } else {
                if (adViewHolder != null){
                    // Ad-style rows show the item's desc where article rows show the category
                    // name.
                    adViewHolder.typeNameView.setText(item.desc);
                    adViewHolder.titleView.setText(item.title);
                    TypefaceUtils.applyTypeface(mContext, adViewHolder.titleView, adViewHolder.typeNameView);
                    ImageLoader.getInstance(mContext).display(item.imageUrls[0],
                        adViewHolder.image, R.drawable.news_icon_default);
                }
            }
            return convertView;
        }

    }
}
