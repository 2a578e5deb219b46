/*
 * Shows a paged news list with at most one inserted ad row at a time. After the view is created,
 * pages are fetched by LoadNewsTask on a background executor, and an ad is requested through
 * AdLoader for users without membership or the ads privilege. Both results meet in newsList, the
 * list that NewsAdapter renders. An ad that arrives before five news items exist waits in
 * pendingAd until a later successful load calls insertAdItem. Load-more advances the shared page
 * counter before each request and a failed request steps it back, while pull-to-refresh only stops
 * its indicator; clicks open an article or subject screen or broadcast a download request.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.dict.R;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.activity.SubjectActivity;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.user.news.IndexListInfo;
import com.kk.dict.user.news.IndexListInfo.IndexData;
import com.kk.dict.user.news.NewsAgent;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.PullRefreshListViewNews;
import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.KkcAdListener;
import com.lorvalin.ads.view.AdLoader;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.kk.dict.stats.EventTracker;

public class NewsAllFragment extends Fragment
        implements PullRefreshListViewNews.PullRefreshActionListener, AdLoader.AdLoadListener,
        AdapterView.OnItemClickListener {
    /**
     * Custom pull-to-refresh list; it calls back into this fragment for refresh, load-more, to-top
     * visibility and errors.
     */
    private PullRefreshListViewNews listView;
    private NewsAdapter adapter;
    protected View toTopButton;
    /**
     * True from the moment an ad view arrives until insertAdItem has placed it into newsList.
     */
    private boolean pendingAd;
    /**
     * Either "kkc" or "tengxun", copied into the placeholder item's mAdThirdType when the ad row
     * is inserted.
     */
    private String adSource;
    /**
     * The one ad view that every ad-feed row shows; getView moves it into whichever container
     * renders that row.
     */
    private View adView;
    /**
     * Backing data for NewsAdapter; every change is followed by notifyDataSetChanged so the list
     * stays in step.
     */
    private List<IndexData> newsList = new ArrayList<>();
    /**
     * Last page requested by this fragment, starting at 1; onLoadMore moves it forward and
     * LoadNewsTask may move it back.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The to-top button stays hidden here, but setToTopVisible can show it again when the list
        // view asks.
        View contentView = inflater.inflate(R.layout.fragment_news_all, container, false);

        toTopButton = contentView.findViewById(R.id.info_tab_to_top_btn);
        toTopButton.setTag("btn_toTop");
        /**
         * 隐藏置顶功能
         */
        toTopButton.setVisibility(View.GONE);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
                listView.setSelected(true);
            }
        });
        // The fragment is both item-click and action listener, so loading, errors and to-top
        // visibility all return here.
        listView = contentView.findViewById(R.id.info_tab_news_list);
        listView.setActivity(getActivity());
        listView.setOnItemClickListener(this);
        listView.setOnActionListener(this);
        adapter = new NewsAdapter();
        listView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are requested only for users who are neither members nor holders of the ads
        // privilege, and only when no ad has been loaded yet. News is loaded at the current page
        // only while the list is still empty, which is page 1 on first creation.
        if (adView == null && !MemberInfo.isMember() && !MemberInfo.getAdsPrivilege()) {
            loadAd();
        }
        if (newsList.isEmpty()) {
            loadNews(page);
        }
    }

    private void loadAd() {
        // The config carries two ad positions, one for the kkc network and one for the Tencent
        // network; each reports back through its own callback below.
        AdPosConfig adPosConfig = new AdPosConfig();
        adPosConfig.adCode = EventTracker.getAdCode(getActivity());

        AdPosConfig.KkcPosAd kkcPosAd = new AdPosConfig.KkcPosAd();
        kkcPosAd.appId = "YOUR_KKC_APP_ID";
        kkcPosAd.posId = "YOUR_KKC_POS_ID";
        kkcPosAd.imageUrl = StorageUtils.getImageUrl();
        kkcPosAd.clickUrl = StorageUtils.getClickUrl(getActivity());
        adPosConfig.kkcPosAd = kkcPosAd;

        AdPosConfig.TxPosAd txPosAd = new AdPosConfig.TxPosAd();
        txPosAd.posId = "YOUR_TENCENT_POS_ID";
        adPosConfig.txPosAd = txPosAd;

        // The loader is not kept in a field; results arrive only through this fragment's
        // AdLoadListener callbacks.
        new AdLoader(getActivity(), adPosConfig, 1, this);
    }

    @Override
    public void onRefresh(PullRefreshListViewNews view) {
        // Pull-to-refresh does not reload data; it only ends the refresh indicator.
        listView.stopRefresh();
    }

    @Override
    public void onNativeAdLoaded(NativeExpressAD template, NativeExpressADView adView) {
        // Both load callbacks record the ad and try to insert it at once; with five or fewer news
        // items the attempt is deferred until a later page arrives.
        pendingAd = true;
        adSource = "tengxun";
        this.adView = adView;
        insertAdItem();
    }

    @Override
    public void onKkcAdLoaded(RelativeLayout relativeLayout, KkcAdListener listener) {
        pendingAd = true;
        adSource = "kkc";
        this.adView = relativeLayout;
        insertAdItem();
    }

    @Override
    public void onAdDismissed() {
        // Dismissal and closing are handled the same way: the ad row leaves the list, while adView
        // itself is kept.
        removeAdItem();
    }

    @Override
    public void onAdClosed() {
        removeAdItem();
    }

    // Inserts the loaded ad as the fifth list item once enough news items are present
    private void insertAdItem() {
        // At least five news items are needed. Example: with 10 items the placeholder goes to
        // index 4, items 4 to 9 shift to 5 to 10, and the size becomes 11.
        if (!pendingAd || newsList.isEmpty() || newsList.size() <= 4) {
            return;
        }
        // The placeholder carries only its type and ad source; getView takes the actual view from
        // the adView field.
        IndexData data = new IndexData();
        data.mType = IndexListInfo.TYPE_AD_FEED;
        data.mAdThirdType = adSource;
        newsList.add(4, data);
        adapter.notifyDataSetChanged();
        // Cleared after insertion so each loaded ad is added once, even though later pages also
        // call this method.
        pendingAd = false;
    }

    private void removeAdItem() {
        if (newsList.isEmpty()) {
            return;
        }
        // An iterator is used so the entry can be removed while looping; only the first ad-feed
        // entry found is removed.
        Iterator<IndexData> iterator = newsList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mType == IndexListInfo.TYPE_AD_FEED) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onLoadMore(PullRefreshListViewNews view) {
        // The page number is advanced before the request is made, so it moves forward even if that
        // load returns nothing. A failed load steps it back.
        loadNews(++page);
    }

    private void loadNews(int page) {
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting on the serial default executor.
        new LoadNewsTask(page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setToTopVisible(boolean isToTopVisible) {
        if (isToTopVisible)
            toTopButton.setVisibility(View.VISIBLE);
        else
            toTopButton.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        PriceFormatter.showMessage(getActivity(), msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent view; ad-feed items and any unknown types fall
        // through every branch and do nothing on click.
        IndexData indexData = (IndexData) parent.getItemAtPosition(position);
        int type = indexData.mType;

        if (type == IndexListInfo.TYPE_ARTICLE) {
            // 点击单个文章跳转文章信息界面
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("artic_id", indexData.mId);
            intent.putExtra("category_id", Integer.valueOf(indexData.mCategoryId));
            // Assumes every article carries at least one image URL; the first one is passed as the
            // share thumbnail.
            intent.putExtra("thumb_url", indexData.mImageUrls[0]);
            intent.putExtra("share_title", indexData.mTitle);
            intent.putExtra("category_name", indexData.mCategoryName);
            startActivity(intent);
        } else if (type == IndexListInfo.TYPE_SUBJECT) {
            // 点击专题跳转专题列表界面
            startActivity(new Intent(getActivity(), SubjectActivity.class)
                    .putExtra("subject_id", indexData.mId)
                    .putExtra("category_name", indexData.mTitle));
        } else if (type == IndexListInfo.TYPE_ADVERTISEMENT) {
            // The download is blocked only when neither mobile data nor an internet connection is
            // reported.
            if (!NetWorkUtil.isMobileDataConnected(getActivity()) && !(NetWorkUtil.isInternetConnected(getActivity()))) {
                Toast.makeText(getActivity(), R.string.without_network_to_download,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // 点击file发送下载广播
            Intent intent = new Intent("com.kk.dict.action_broadcast_download_file");
            intent.putExtra("param_download_url", indexData.mLink);
            getActivity().sendBroadcast(intent);
            Toast.makeText(getActivity(), R.string.news_startdownload, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders newsList with four row layouts; rows are recycled per view type and checked against
     * their holder class before reuse.
     */
    private class NewsAdapter extends BaseAdapter {

        /**
         * Values 0 to 3 must stay below getViewTypeCount, because the list recycles views per type
         * index.
         */
        private final int viewTypeNormal = 0;
        private final int viewTypeSubject = 1;
        private final int viewTypeAd = 2;
        private final int viewTypeAdFeed = 3;

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public IndexData getItem(int position) {
            return newsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the ad row is inserted or removed.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int type = newsList.get(position).mType;
            if (type == IndexListInfo.TYPE_ARTICLE) {
                return viewTypeNormal;
            } else if (type == IndexListInfo.TYPE_SUBJECT) {
                return viewTypeSubject;
            } else if (type == IndexListInfo.TYPE_AD_FEED) {
                return viewTypeAdFeed;
            } else {
                // Any type other than article, subject or ad feed, including TYPE_ADVERTISEMENT,
                // uses the ad layout.
                return viewTypeAd;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // All four holders are created on every call, but only the one matching the row type
            // is filled and used.
            NormalHolder normalHolder = new NormalHolder();
            AdHolder adHolder = new AdHolder();
            SubjectHolder subjectHolder = new SubjectHolder();
            FeedAdHolder feedAdHolder = new FeedAdHolder();
            int type = getItemViewType(position);
            // A fresh row is inflated and its holder stored in the tag, so later calls can reuse
            // the looked-up views.
            if (convertView == null) {
                if (type == viewTypeNormal) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.news_info_item_type_withdate_normal, parent, false);
                    normalHolder.cover = convertView
                            .findViewById(R.id.img_vover);
                    normalHolder.title = convertView
                            .findViewById(R.id.title);
                    normalHolder.date = convertView
                            .findViewById(R.id.type_date);
                    normalHolder.typeName = convertView
                            .findViewById(R.id.type_name);
                    convertView.setTag(normalHolder);
                } else if (type == viewTypeSubject) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.new_info_item_type_subject, parent, false);
                    subjectHolder.cover1 = convertView
                            .findViewById(R.id.suject_cover1);
                    subjectHolder.cover2 = convertView
                            .findViewById(R.id.suject_cover2);
                    subjectHolder.cover3 = convertView
                            .findViewById(R.id.suject_cover3);
                    subjectHolder.title = convertView
                            .findViewById(R.id.suject_title);
                    convertView.setTag(subjectHolder);
                } else if (type == viewTypeAd) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.news_info_item_type_ad, parent, false);
                    // The styled title_right view is not kept in the holder, so its style is
                    // applied only when the row is inflated.
                    ViewStyleUtil.applyStyle(getActivity(), convertView.findViewById(R.id.title_right));
                    adHolder.cover = convertView
                            .findViewById(R.id.img_vover);
                    adHolder.title = convertView
                            .findViewById(R.id.title);
                    adHolder.typeName = convertView
                            .findViewById(R.id.type_name);
                    convertView.setTag(adHolder);
                } else if (type == viewTypeAdFeed) {
                    convertView = getActivity().getLayoutInflater().inflate(
                            R.layout.news_info_item_type_ad_feed, parent, false);
                    feedAdHolder.adContainer = convertView
                            .findViewById(R.id.ad_container);
                    convertView.setTag(feedAdHolder);
                } else {// should not happen
                    DebugUtil.assertFalse();
                }
            } else {
                // reuse the recycled view only when its holder matches the item type
                if (type == viewTypeNormal) {
                    // A recycled view whose tag belongs to another layout is replaced by a new
                    // inflation instead of being cast.
                    if (convertView.getTag() instanceof NormalHolder) {
                        normalHolder = (NormalHolder) convertView.getTag();
                    } else {
                        convertView = getActivity().getLayoutInflater().inflate(
                                R.layout.news_info_item_type_withdate_normal, parent, false);
                        normalHolder.cover = convertView
                                .findViewById(R.id.img_vover);
                        normalHolder.title = convertView
                                .findViewById(R.id.title);
                        normalHolder.date = convertView
                                .findViewById(R.id.type_date);
                        normalHolder.typeName = convertView
                                .findViewById(R.id.type_name);
                        convertView.setTag(normalHolder);
                    }
                } else if (type == viewTypeSubject) {
                    if (convertView.getTag() instanceof SubjectHolder) {
                        subjectHolder = (SubjectHolder) convertView.getTag();
                    } else {
                        convertView = getActivity().getLayoutInflater().inflate(
                                R.layout.new_info_item_type_subject, parent, false);
                        subjectHolder.cover1 = convertView
                                .findViewById(R.id.suject_cover1);
                        subjectHolder.cover2 = convertView
                                .findViewById(R.id.suject_cover2);
                        subjectHolder.cover3 = convertView
                                .findViewById(R.id.suject_cover3);
                        subjectHolder.title = convertView
                                .findViewById(R.id.suject_title);
                        convertView.setTag(subjectHolder);
                    }
                } else if (type == viewTypeAd) {
                    if (convertView.getTag() instanceof AdHolder) {
                        adHolder = (AdHolder) convertView.getTag();
                    } else {
                        convertView = getActivity().getLayoutInflater().inflate(
                                R.layout.news_info_item_type_ad, parent, false);
                        ViewStyleUtil.applyStyle(getActivity(), convertView.findViewById(R.id.title_right));
                        adHolder.cover = convertView
                                .findViewById(R.id.img_vover);
                        adHolder.title = convertView
                                .findViewById(R.id.title);
                        adHolder.typeName = convertView
                                .findViewById(R.id.type_name);
                        convertView.setTag(adHolder);
                    }
                } else if (type == viewTypeAdFeed) {
                    if (convertView.getTag() instanceof FeedAdHolder) {
                        feedAdHolder = (FeedAdHolder) convertView.getTag();
                    } else {
                        convertView = getActivity().getLayoutInflater().inflate(
                                R.layout.news_info_item_type_ad_feed, parent, false);
                        feedAdHolder.adContainer = convertView
                                .findViewById(R.id.ad_container);
                        convertView.setTag(feedAdHolder);
                    }
                } else {// should not happen
                    DebugUtil.assertFalse();
                }
            }

            // Binding runs after the holder is settled, for new and recycled rows alike.
            IndexData itemData = getItem(position);
            if (type == viewTypeNormal) {
                // The default icon is shown until the first image URL loads.
                ImageLoader.loadImage(getActivity(),
                        itemData.mImageUrls[0], normalHolder.cover, R.drawable.news_icon_default);
                normalHolder.typeName.setText(itemData.mCategoryName);
                normalHolder.date
                        .setText(PriceFormatter.formatTime(itemData.mTime, getActivity()));
                normalHolder.title.setText(itemData.mTitle);
                ViewStyleUtil.applyStyle(getActivity(), normalHolder.typeName, normalHolder.title);
            } else if (type == viewTypeSubject) {
                subjectHolder.title.setText(itemData.mTitle);
                ViewStyleUtil.applyStyle(getActivity(), subjectHolder.title);
                ImageLoader.loadImage(getActivity(), itemData.mImageUrls[0],
                        subjectHolder.cover1, R.drawable.news_icon_default);
                // The second and third covers load only when the array is long enough and the URL
                // is non-empty; otherwise those image views are left untouched.
                if (itemData.mImageUrls.length >= 2) {
                    String secondUrl = itemData.mImageUrls[1];
                    if (null != secondUrl && !TextUtils.isEmpty(secondUrl)) {
                        ImageLoader.loadImage(getActivity(), itemData.mImageUrls[1],
                                subjectHolder.cover2, R.drawable.news_icon_default);
                    }
                }
                if (itemData.mImageUrls.length >= 3) {
                    String thirdUrl = itemData.mImageUrls[2];
                    if (null != thirdUrl && !TextUtils.isEmpty(thirdUrl)) {
                        ImageLoader.loadImage(getActivity(), itemData.mImageUrls[2],
                                subjectHolder.cover3, R.drawable.news_icon_default);
                    }
                }
            } else if (type == viewTypeAd) {
                ImageLoader.loadImage(getActivity(), itemData.mImageUrls[0],
                        adHolder.cover, R.drawable.news_icon_default);
                // Ad rows put the item's description where article rows show the category name.
                adHolder.typeName.setText(itemData.mDesc);
                adHolder.title.setText(itemData.mTitle);
                ViewStyleUtil.applyStyle(getActivity(), adHolder.typeName, adHolder.title);
            } else if (type == viewTypeAdFeed) {
                // A container that already holds a child is left as it is, so binding the same row
                // again does not add the ad twice.
                if (feedAdHolder.adContainer.getChildCount() == 0) {
                    // A view can have only one parent, so the ad is detached from its previous
                    // container before it is added here.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    feedAdHolder.adContainer.addView(adView);
                    // Tencent express ads are rendered only after being attached; kkc ads are
                    // shown as they are.
                    if (adView instanceof NativeExpressADView) {
                        ((NativeExpressADView) adView).render();
                    }
                }
            } else {
                DebugUtil.assertFalse();
            }
            return convertView;
        }

        /**
         * View lookups for an article row: cover image, category name, formatted date and title.
         */
        private class NormalHolder {
            ImageView cover;
            TextView typeName;
            TextView date;
            TextView title;
        }

        /**
         * View lookups for an advertisement row; typeName shows the item description.
         */
        private class AdHolder {
            ImageView cover;
            TextView typeName;
            TextView title;
        }

        /**
         * View lookups for a subject row with up to three cover images.
         */
        private class SubjectHolder {
            ImageView cover1;
            ImageView cover2;
            ImageView cover3;
            TextView title;
        }

        /**
         * Holds the frame that receives the shared ad view.
         */
        private class FeedAdHolder {
            FrameLayout adContainer;
        }
    }

    private class LoadNewsTask extends AsyncTask<Void, Void, IndexListInfo> {
        /**
         * The page this task requested, kept apart from the fragment's page field so onPostExecute
         * can tell whether that field has moved since.
         */
        private int page;

        public LoadNewsTask(int page) {
            this.page = page;
        }

        @Override
        protected IndexListInfo doInBackground(Void... voids) {
            // Runs off the main thread and uses the stored application context, so it does not
            // depend on the fragment's activity.
            return NewsAgent.getInstance().getIndexList(page, pageSize, StorageUtils.appContext);
        }

        @Override
        protected void onPostExecute(IndexListInfo indexListInfo) {
            // Both indicators are stopped whatever the outcome, since the task does not record
            // whether it came from refresh or load-more.
            listView.stopRefresh();
            listView.stopLoadMore();
            // Success means a non-null result with status 200; anything else counts as a failed
            // load.
            if (indexListInfo != null && indexListInfo.mStatus == 200) {
                if (indexListInfo.mListData != null && !indexListInfo.mListData.isEmpty()) {
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        newsList.clear();
                    }
                    appendNewsData(indexListInfo);
                    // Retries the deferred insertion now that the list may hold five or more
                    // items.
                    insertAdItem();
                } else {
                    showNoMoreToast();
                }
            } else {
                // Rolls back only if no newer load-more has advanced the counter. Example: page
                // moves to 3 and the request fails, so page returns to 2 and the next load-more
                // asks for 3 again; if page had already reached 4, it is left alone. Page 1 is
                // never decremented.
                if (page > 1 && page == NewsAllFragment.this.page) {
                    NewsAllFragment.this.page--;
                }
                showLoadFailedToast();
            }
        }
    }

    private void appendNewsData(IndexListInfo indexListInfo) {
        // Items already in the list, as judged by IndexData equality, are skipped, so overlapping
        // pages do not show duplicates.
        for (IndexData news : indexListInfo.mListData) {
            if (!newsList.contains(news)) {
                newsList.add(news);
            }
        }
        // A single notification after the loop refreshes the list once per page.
        adapter.notifyDataSetChanged();
    }

    private void showLoadFailedToast() {
        // The task can finish after the fragment is detached, so the toast is shown only while an
        // activity is still attached.
        if (isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_load_faild, Toast.LENGTH_SHORT).show();
        }
    }

    private void showNoMoreToast() {
        if (isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_no_more, Toast.LENGTH_SHORT).show();
        }
    }
}
