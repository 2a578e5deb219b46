/*
 * Shows the main news feed: pages from NewsApi.loadMainNews are loaded on background AsyncTasks
 * into a shared items list, and an adapter with several view types draws each entry as an article,
 * a subject, a promotion row or an embedded feed ad, depending on the entry's type. A FeedAdLoader
 * built in onViewCreated reports back through the Listener callbacks. A loaded ad view is stored
 * and marked pending, and insertAd adds a type-4 placeholder entry once more than four entries
 * exist, whether the ad or the news arrives first. An ad error or a closed ad removes that
 * placeholder. Taps open the detail screen, the subject screen or a download broadcast, depending
 * on the entry's type.
 */
package com.kk.dict.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.user.news.NewsList;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.PromotionAd;
import com.lorvalin.ads.feed.FeedAdLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsFragment extends Fragment implements AdapterView.OnItemClickListener, PullRefreshListViewNews.OnActionListener, FeedAdLoader.Listener {

    private NewsAdapter adapter;

    /**
     * The adapter's view types; getItemViewType maps every entry to one of these four, and
     * getViewTypeCount reports four.
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeSubject = 1;
    private final int viewTypeAd = 2;
    private final int viewTypeAdFeed = 3;
    /**
     * Backing list for the adapter, holding news entries plus at most one ad placeholder inserted
     * by insertAd.
     */
    private List<NewsList.NewsItem> items = new ArrayList<NewsList.NewsItem>();

    protected View toTopButton;

    private PullRefreshListViewNews newsList;
    /**
     * Page that the next load requests; it starts at 1, is incremented by onLoadMore and is moved
     * back when a later page fails.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_all, container,false);

        toTopButton = view.findViewById(R.id.info_tab_to_top_btn);
        toTopButton.setTag("btn_toTop");
        toTopButton.setVisibility(View.GONE);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsList.smoothScrollToPosition(0);
                newsList.setSelected(true);
            }
        });
        newsList = view.findViewById(R.id.info_tab_news_list);
        newsList.setActivity(getActivity());
        newsList.setOnItemClickListener(this);
        newsList.setOnActionListener(this);
        adapter = new NewsAdapter();
        newsList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad request goes out before the first page, so either can finish first; insertAd runs
        // after both paths, so the placeholder is placed once both are present.
        loadAd();
        loadPage(page);
    }

    @Override
    public void onRefresh(PullRefreshListViewNews listView) {
        // Pull-to-refresh does not reload anything; it only ends the refresh indicator.
        newsList.stopRefresh();
    }

    @Override
    public void onLoadMore(PullRefreshListViewNews listView) {
        // The counter advances before the load starts, so overlapping load-mores request distinct
        // pages.
        page++;
        loadPage(page);
    }

    @Override
    public void showToTopButton(boolean isShow) {
        if(isShow) {
            toTopButton.setVisibility(View.VISIBLE);
        } else {
            toTopButton.setVisibility(View.GONE);
        }
    }

    private void loadPage(int page) {
        // Each call starts an independent task on the shared thread pool, so pages can complete in
        // any order.
        NewsLoadTask newsLoadTask = new NewsLoadTask(page);
        newsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class NewsLoadTask extends AsyncTask<Void, Void, NewsList> {
        private int page;

        public NewsLoadTask(int page) {
            this.page = page;
        }

        @Override
        protected NewsList doInBackground(Void... values) {
            return fetchNews(values);
        }

        protected NewsList fetchNews(Void... values) {
            // Runs off the main thread; a null result or a status other than 200 is handled as a
            // failure in onNewsLoaded.
            return NewsApi.getInstance().loadMainNews(page, pageSize, AppConstants.appContext);
        }

        @Override
        protected void onPostExecute(NewsList loadedNews) {
            onNewsLoaded(loadedNews);
        }

        protected void onNewsLoaded(NewsList loadedNews) {
            // Both indicators are stopped whatever the outcome, so the list can take the next pull
            // or load-more.
            NewsFragment.this.newsList.stopRefresh();
            NewsFragment.this.newsList.stopLoadMore();
            if(loadedNews != null && loadedNews.status == 200) {
                if (loadedNews.items != null && !loadedNews.items.isEmpty()) {
                    // A successful first page replaces the list, which also drops any ad
                    // placeholder already inserted.
                    if (page == 1) {
                        items.clear();
                    }
                    appendItems(loadedNews);
                    // A pending ad may now be placeable, because the list may just have grown past
                    // four entries.
                    insertAd();
                } else {
                    showNoMoreToast(); //数据取完了
                }
            } else {
                // A failed later page moves the counter back so the next load-more requests it again.
                if (page > 1 && NewsFragment.this.page >= page) {
                    // For example, if page 3 fails while the counter is 3 or 4, the counter
                    // becomes 2, so the next load-more increments it to 3.
                    NewsFragment.this.page = page - 1;
                }
                showLoadFailedToast();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The entry is taken through the AdapterView, so the position is resolved by the list
        // itself.
        NewsList.NewsItem item = (NewsList.NewsItem) adapterView.getItemAtPosition(pos);
        // Type 1 is an article, 2 a subject and 3 a downloadable item; type-4 ad placeholders and
        // any other type do nothing on tap.
        if (item.type == 1){
            // Only the first image URL is passed on, so an article entry needs at least one
            // element in imageUrls.
            startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                    .putExtra("artic_id", item.id)
                    .putExtra("category_id", Integer.valueOf(item.categoryId))
                    .putExtra("thumb_url", item.imageUrls[0])
                    .putExtra("share_title", item.title)
                    .putExtra("category_name", item.categoryName)
            );
        } else if (item.type == 2) {
            startActivity(new Intent(getActivity(), SubjectActivity.class)
                    .putExtra("subject_id", item.id)
                    .putExtra("category_name", item.title));
        } else if(item.type==3){
            // The download is handed off as a broadcast carrying item.link, sent only when Wi-Fi
            // or mobile data is connected; otherwise a toast tells the user there is no network.
            if (NetworkUtils.isWifiConnected(getActivity())||NetworkUtils.isMobileConnected(getActivity())) {
                Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
                intent.putExtra("param_download_url", item.link);
                getActivity().sendBroadcast(intent);
                Toast.makeText(getActivity(), R.string.news_startdownload,
                        Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getActivity(), R.string.without_network_to_download,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showNoMoreToast() {
        // The task can finish after the fragment is detached, when getActivity returns null, so no
        // toast is shown then.
        if(isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_no_more, Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoadFailedToast() {
        if(isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_load_faild, Toast.LENGTH_SHORT).show();
        }
    }

    private void appendItems(NewsList news) {
        for(NewsList.NewsItem item : news.items) {
            // contains relies on NewsItem equality, so an entry already present from an earlier or
            // overlapping page is not added twice.
            if(!items.contains(item)) {
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class NewsAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getNews(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public NewsList.NewsItem getNews(int position) {
            return items.get(position);
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns, which are the four constants 0 to 3.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            int type = items.get(position).type;
            // Type 1 maps to the normal row, 2 to the subject row and 4 to the ad feed; every
            // other value, including 3, uses the promotion ad layout.
            return type == 1?viewTypeNormal:(type==2?viewTypeSubject:(type==4?viewTypeAdFeed:viewTypeAd));
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when the ad placeholder is inserted or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // One holder of each kind is created on each call, but only the one for this row's
            // viewType is filled, either from the recycled row's tag or by inflating a new row.
            DateItemHolder holder = new DateItemHolder();
            ImageTitleHolder titleHolder = new ImageTitleHolder();
            SubjectItemHolder subjectHolder=new SubjectItemHolder();
            AdFeedHolder adFeedHolder = new AdFeedHolder();

            final int viewType = getItemViewType(position);
            if(convertView == null) {
                switch(viewType) {
                    case viewTypeNormal:
                        convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                        holder.image = convertView.findViewById(R.id.img_vover);
                        holder.title = convertView.findViewById(R.id.title);
                        holder.date = convertView.findViewById(R.id.type_date);
                        holder.type=convertView.findViewById(R.id.type_name);
                        convertView.setTag(holder);
                        break;
                    case viewTypeSubject:
                        convertView=getActivity().getLayoutInflater().inflate(R.layout.new_info_item_type_subject, parent, false);
                        subjectHolder.firstCover = convertView.findViewById(R.id.suject_cover1);
                        subjectHolder.secondCover=convertView.findViewById(R.id.suject_cover2);
                        subjectHolder.thirdCover=convertView.findViewById(R.id.suject_cover3);
                        subjectHolder.title=convertView.findViewById(R.id.suject_title);
                        convertView.setTag(subjectHolder);
                        break;
                    case viewTypeAd:
                        convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_ad, parent, false);
                        // For promotion rows the typeface on title_right is applied once, when the
                        // row is inflated, not on each bind.
                        TypefaceUtils.applyTypeface(getActivity(), convertView.findViewById(R.id.title_right));
                        titleHolder.image = convertView.findViewById(R.id.img_vover);
                        titleHolder.title = convertView.findViewById(R.id.title);
                        titleHolder.type = convertView.findViewById(R.id.type_name);
                        convertView.setTag(titleHolder);
                        break;
                    case viewTypeAdFeed:
                        convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_ad_feed, parent, false);
                        adFeedHolder.adContainer = convertView.findViewById(R.id.ad_container);
                        convertView.setTag(adFeedHolder);
                        break;
                    default:
                        // getItemViewType returns only the four constants, so this branch is not
                        // reached with the current mapping.
                        Logger.reportUnexpected();
                        break;
                }
            } else {
                switch(viewType) {
                    case viewTypeNormal:
                        // A recycled row whose tag is not the matching holder class is dropped,
                        // and a fresh row of the right layout is inflated; the same rule applies
                        // to each case below.
                        if(convertView.getTag() instanceof DateItemHolder) {
                            holder = (DateItemHolder) convertView.getTag();
                        } else {
                            convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                            holder.image = convertView.findViewById(R.id.img_vover);
                            holder.title = convertView.findViewById(R.id.title);
                            holder.date = convertView.findViewById(R.id.type_date);
                            holder.type=convertView.findViewById(R.id.type_name);
                            convertView.setTag(holder);
                        }
                        break;
                    case viewTypeSubject:
                        if(convertView.getTag() instanceof SubjectItemHolder) {
                            subjectHolder = (SubjectItemHolder) convertView.getTag();
                        } else {
                            convertView=getActivity().getLayoutInflater().inflate(R.layout.new_info_item_type_subject, parent, false);
                            subjectHolder.firstCover = convertView.findViewById(R.id.suject_cover1);
                            subjectHolder.secondCover=convertView.findViewById(R.id.suject_cover2);
                            subjectHolder.thirdCover=convertView.findViewById(R.id.suject_cover3);
                            subjectHolder.title=convertView.findViewById(R.id.suject_title);
                            convertView.setTag(subjectHolder);
                        }
                        break;
                    case viewTypeAd:
                        if(convertView.getTag() instanceof ImageTitleHolder) {
                            titleHolder = (ImageTitleHolder) convertView.getTag();
                        } else {
                            convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_ad, parent, false);
                            TypefaceUtils.applyTypeface(getActivity(), convertView.findViewById(R.id.title_right));
                            titleHolder.image = convertView.findViewById(R.id.img_vover);
                            titleHolder.title = convertView.findViewById(R.id.title);
                            titleHolder.type = convertView.findViewById(R.id.type_name);
                            convertView.setTag(titleHolder);
                        }
                        break;
                    case viewTypeAdFeed:
                        if(convertView.getTag() instanceof AdFeedHolder) {
                            adFeedHolder = (AdFeedHolder) convertView.getTag();
                        } else {
                            convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_ad_feed, parent, false);
                            adFeedHolder.adContainer = convertView.findViewById(R.id.ad_container);
                            convertView.setTag(adFeedHolder);
                        }
                        break;
                    default:
                        Logger.reportUnexpected();
                        break;
                }
            }

            NewsList.NewsItem item = getNews(position);
            switch(viewType) {
                case viewTypeNormal:
                    // Articles show only the first image URL, loaded into the thumbnail.
                    ImageLoader.getInstance(getActivity()).loadImage(item.imageUrls[0], holder.image, R.drawable.news_icon_default);
                    holder.type.setText(item.categoryName);
                    holder.date.setText(AppUtils.formatTime(item.time, getActivity()));
                    holder.title.setText(item.title);
                    TypefaceUtils.applyTypeface(getActivity(), holder.type, holder.title);
                    break;
                case viewTypeSubject:
                    subjectHolder.title.setText(item.title);
                    TypefaceUtils.applyTypeface(getActivity(), subjectHolder.title);
                    // The first cover is loaded on every bind; the second and third are loaded
                    // only when the array is long enough and the URL is non-empty.
                    ImageLoader.getInstance(getActivity()).loadImage(item.imageUrls[0], subjectHolder.firstCover, R.drawable.news_icon_default);
                    if(item.imageUrls.length >= 2 ) {
                        if(item.imageUrls[1] != null && !TextUtils.isEmpty(item.imageUrls[1])) {
                            ImageLoader.getInstance(getActivity()).loadImage(item.imageUrls[1], subjectHolder.secondCover, R.drawable.news_icon_default);
                        }
                    }
                    if(item.imageUrls.length >= 3 ) {
                        if(item.imageUrls[2] != null && !TextUtils.isEmpty(item.imageUrls[2])) {
                            ImageLoader.getInstance(getActivity()).loadImage(item.imageUrls[2], subjectHolder.thirdCover, R.drawable.news_icon_default);
                        }
                    }
                    break;
                case viewTypeAd:
                    // Promotion rows show the entry's desc in the source slot where articles show
                    // the category name.
                    ImageLoader.getInstance(getActivity()).loadImage(item.imageUrls[0], titleHolder.image, R.drawable.news_icon_default);
                    titleHolder.type.setText(item.desc);
                    titleHolder.title.setText(item.title);
                    TypefaceUtils.applyTypeface(getActivity(), titleHolder.type, titleHolder.title);
                    break;
                case viewTypeAdFeed:
                    // The stored adView is added only to an empty container, so a row that already
                    // holds it is left alone; a Tencent NativeExpressADView is rendered after it
                    // is attached.
                    if(adFeedHolder.adContainer.getChildCount() == 0) {
                        adFeedHolder.adContainer.addView(adView);
                        if(adView instanceof NativeExpressADView) {
                            NativeExpressADView tencentAdView = (NativeExpressADView) adView;
                            tencentAdView.render();
                        }
                    }
                    break;
                default:
                    Logger.reportUnexpected();
                    break;
            }
            return convertView;
        }
    }

    /**
     * Holder for promotion ad rows: image, title and the desc line.
     */
    private class ImageTitleHolder {
        NetworkImageView image;
        TextView title;
        TextView type;
    }

    /**
     * Holder for article rows, which add a formatted date to the image, title and category.
     */
    private class DateItemHolder {
        NetworkImageView image;
        TextView title;
        TextView type;
        TextView date;
    }

    /**
     * Holder for subject rows, which show up to three covers under one title.
     */
    private class SubjectItemHolder{
        NetworkImageView firstCover;
        NetworkImageView secondCover;
        NetworkImageView thirdCover;
        TextView title;
    }

    /**
     * Holder for the feed-ad row; its container receives the stored ad view.
     */
    private class AdFeedHolder {
        FrameLayout adContainer;
    }

    /**
     * Latest ad view delivered by either load callback; it is placed into the ad-feed row when
     * that row is bound.
     */
    private View adView;
    /**
     * True from an ad load callback until insertAd has placed the placeholder entry.
     */
    private boolean pendingAd;
    /**
     * Label recording which callback supplied the ad, copied into the placeholder's extra field.
     */
    private String adSource;
    private void loadAd() {
        // Builds the loader configuration from the analytics client id, the app channel and fixed
        // identifiers; the loader is only constructed, with this fragment as listener, and its
        // results come back through the callbacks below.
        AdConfig adConfig = new AdConfig();
        adConfig.clientId = Analytics.getClientId(getActivity());

        adConfig.appInfo = new AdConfig.AppInfo();
        adConfig.appInfo.name = "zidian";
        adConfig.appInfo.key = "YOUR_AD_APP_KEY";
        adConfig.appInfo.channel = AppUtils.getChannel(getActivity());

        adConfig.tencentInfo = new AdConfig.TencentInfo();
        adConfig.tencentInfo.appId = "YOUR_TENCENT_APP_ID";
        adConfig.tencentInfo.placementId = "YOUR_TENCENT_PLACEMENT_ID";

        new FeedAdLoader(getActivity(), adConfig, this);
    }

    @Override
    public void onAdLoaded(RelativeLayout adView, PromotionAd promotionAd) {
        // Marks the ad as pending and tries to place it at once; if too few news entries are
        // loaded yet, a later successful page places it.
        pendingAd = true;
        adSource = "kkc";
        this.adView = adView;
        insertAd();
    }

    @Override
    public void onAdClosed() {
        // Closing the ad removes its placeholder row from the list.
        removeAd();
    }

    @Override
    public void openAdLink(String adLink) {
        AppUtils.openLink(getActivity(), adLink);
    }

    @Override
    public void onTencentAdLoaded(NativeExpressAD nativeExpressAD, NativeExpressADView adView) {
        // Same flow as onAdLoaded, but with a Tencent view, which the adapter renders after
        // attaching it.
        pendingAd = true;
        adSource = "tengxun";
        this.adView = adView;
        insertAd();
    }

    @Override
    public void onAdError() {
        // A failed ad removes any placeholder already in the list; it does not clear pendingAd.
        removeAd();
    }

    // Places the loaded feed ad as the fifth list entry once enough news are shown.
    private void insertAd() {
        // For example, with 10 news entries the placeholder goes to index 4 and the former fifth
        // entry moves to index 5; with 3 entries nothing happens, and the ad stays pending until a
        // later page brings the count above four.
        if(pendingAd && !items.isEmpty() && items.size() > 4) {
            NewsList.NewsItem adFeed = new NewsList.NewsItem();
            adFeed.type = 4;
            adFeed.extra = adSource;
            items.add(4, adFeed);
            adapter.notifyDataSetChanged();
            // Cleared after insertion, so one load callback adds at most one placeholder.
            pendingAd = false;
        }
    }

    private void removeAd() {
        // Removes only the first type-4 entry found and notifies the adapter only if something was
        // removed.
        boolean isRemoved = false;
        if(!items.isEmpty()) {
            Iterator<NewsList.NewsItem> iterator = items.iterator();
            while(iterator.hasNext()) {
                if(iterator.next().type == 4) {
                    iterator.remove();
                    isRemoved = true;
                    break;
                }
            }
        }
        if(isRemoved) {
            adapter.notifyDataSetChanged();
        }
    }
}
