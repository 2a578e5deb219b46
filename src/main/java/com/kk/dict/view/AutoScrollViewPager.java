/*
 * Shows a horizontally paging banner built from BannerItem entries and advanced on a timer. The
 * host calls setMetrics (and optionally setMaxImages and setAutoScrollInterval) before initViews,
 * which builds the pager from those sizes and adds a "current/total" counter badge. setItems then
 * fills the parallel items and pageViews lists, which the inner BannerAdapter reads by position,
 * and sets pageCount, which is the adapter's count. On request, an ad loader fills a separate
 * frame that prependAdItem inserts as page 0 and removeAdItems takes out again. A Handler-posted
 * runnable moves currentPage forward while dispatchTouchEvent reports no finger down.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.loader.AdListener;
import com.lorvalin.ads.loader.BannerAdLoader;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /**
     * Delay in milliseconds between automatic page advances, used until setAutoScrollInterval
     * replaces it.
     */
    private static final int DEFAULT_SCROLL_INTERVAL = 2000;

    private ListViewPager viewPager;
    private BannerAdapter adapter;
    private LayoutInflater inflater;

    private LinearLayout indicatorLayout, counterLayout;
    private TextView counterText;
    private FrameLayout adLayout;
    /**
     * items and pageViews run in parallel: page i takes entry i of both, so each must hold at
     * least pageCount entries whenever the adapter is asked for pages.
     */
    private List<BannerItem> items;
    private ArrayList<FrameLayout> pageViews;

    /**
     * Index of the visible page, kept current by onPageSelected and the auto-scroll runnable; the
     * counter shows it plus one.
     */
    private int currentPage;
    private int pageCount;
    private int scrollInterval;
    /**
     * True while the runnable is scheduled; it stops startAutoScroll from posting twice, and the
     * runnable clears it itself when fewer than two pages exist.
     */
    private boolean autoScrolling;
    /**
     * Set between a touch's DOWN and its UP or CANCEL; while true the runnable skips its advance.
     */
    private boolean userTouching;

    private int viewWidth, viewHeight;
    private int itemWidth;
    private float density;

    /**
     * Upper bound on pageCount; 0 means no limit.
     */
    private int maxImages;

    private int selectedResId;
    private int unselectedResId;
    private OnBannerItemClickListener itemClickListener;

    private Handler handler;

    private Context context;
    /**
     * Wraps from the last page to page 0 without animation and otherwise animates one page
     * forward. With pageCount 3 the pages go 0, 1, 2, then jump to 0. While a finger is down the
     * advance is skipped, but the runnable is still re-posted, so scrolling resumes after release.
     */
    private Runnable autoScrollRunnable = new Runnable() {

        @Override
        public void run() {
            if (pageCount > 1) {
                if (!userTouching) {
                    if (currentPage == pageCount -1) {
                        currentPage = 0;

                        viewPager.setCurrentItem(currentPage, false);
                    } else {
                        currentPage ++;

                        viewPager.setCurrentItem(currentPage, true);
                    }
                }

                handler.postDelayed(autoScrollRunnable, scrollInterval);
            } else {
                autoScrolling = false;
            }
        } };

    public AutoScrollViewPager(Context context) {
        super(context);

        this.context = context;
        initState();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Syncing with swipes makes the next timed advance continue from the page the user left
        // on.
        currentPage = position;
        updatePageCounter();
    }

    /**
     * Records whether a finger is on the banner and then passes the event on unchanged. CANCEL is
     * handled like UP so the flag cannot stay set when a parent takes over the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                userTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userTouching = false;
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setItems(List<BannerItem> items, boolean honorAd) {
        // A null or empty list is ignored and the previous pages stay. pageCount is the list size
        // capped by a non-zero maxImages: 5 items with maxImages 3 give 3 pages. One fresh frame
        // is inflated per page. This method does not notify the adapter itself. With honorAd the
        // context is cast to Activity for the ad loader.
        if (items != null && items.size() != 0) {
            // 取决于所要显示的Banner个数
            if (maxImages == 0) {
                pageCount = items.size();
            } else {
                if (maxImages <= items.size()) {
                    pageCount = maxImages;
                } else {
                    pageCount = items.size();
                }
            }

            this.items = items;
            pageViews = new ArrayList<FrameLayout>();
            for (int i=0; i<pageCount; i++) {
                FrameLayout view = (FrameLayout) inflater.inflate(R.layout.gc_viewpager_item, null);
                pageViews.add(view);
            }

            if (honorAd) {
                // The ad frame takes the full banner size and is kept in adLayout so prependAdItem
                // can place it as page 0 once the loader reports content.
                adLayout = new FrameLayout(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(viewWidth, viewHeight);
                adLayout.setLayoutParams(layoutParams);

                AdConfig ad = new AdConfig(); {
                    ad.userId = Analytics.getUserId(context);
                    ad.app = new AdConfig.AppInfo();
                    ad.app.appName = "zidian";
                    ad.app.appKey = "YOUR_AD_APP_KEY";
                    ad.app.channel = AppUtils.getChannel(context);

                    ad.gdt = new AdConfig.GdtInfo();
                    ad.gdt.appId = "YOUR_GDT_APP_ID";
                    ad.gdt.posId = "YOUR_GDT_POS_ID";
                }

                // A ready ad inserts the ad page, and dismissal or failure removes it.
                // onAdSourceReady inserts it only for source 1 with the type named in the check.
                new BannerAdLoader((Activity) context, adLayout, false, ad, new AdListener() {
                    @Override
                    public void onAdDismissed() {
                        removeAdItems();
                    }

                    @Override
                    public void onAdReady() {
                        prependAdItem(1, "");
                    }

                    @Override
                    public void onAdTick(long count) {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdFailed(int errCode) {
                        removeAdItems();
                    }

                    @Override
                    public void onAdEvent(String type) {
                        AppUtils.reportAdEvent(context, type);
                    }

                    @Override
                    public void onAdSourceReady(int from, String type) {
                        // 适用百度
                        if (from == 1 && "baidu".equalsIgnoreCase(type)) {
                            prependAdItem(from, type);
                        }
                    }
                });
            }
        }
    }

    // 添加ViewPager广告条目
    public void prependAdItem(int from, String type) {
        // Setting the count to 0 and notifying first makes the pager destroy its current pages
        // before pageViews is cleared, so destroyItem never indexes a list that has been rebuilt
        // under it. The ad entry (type 1) and adLayout go first, followed by every previous item.
        // With 3 items and maxImages 3, the new list holds 4 and pageCount stays 3, so the ad and
        // the first two items show.
        pageCount = 0;
        notifyDataChanged();
        pageViews.clear();

        List<BannerItem> newItems = new ArrayList<BannerItem>();

        BannerItem item = new BannerItem();
        item.setType(1);
        item.setSource(type);
        newItems.add(item);
        pageViews.add(adLayout);

        newItems.addAll(items);

        if (maxImages == 0) {
            pageCount = newItems.size();
        } else {
            if (maxImages <= newItems.size()) {
                pageCount = maxImages;
            } else {
                pageCount = newItems.size();
            }
        }

        items = newItems;

        // Only pageCount-1 frames are inflated because slot 0 already holds adLayout.
        for (int i=0; i<pageCount-1; i++) {
            FrameLayout view = (FrameLayout) inflater.inflate(R.layout.gc_viewpager_item, null);
            pageViews.add(view);
        }

        notifyDataChanged();
        updatePageCounter();
    }

    // 移除广告
    private void removeAdItems() {
        // Does nothing unless some item has type 1. Otherwise it empties the pager at once, then
        // 50 ms later rebuilds from the non-ad items through setItems with honorAd false. That
        // call inflates new frames, recomputes pageCount and requests no new ad.
        boolean containAd = false;
        for (BannerItem bannerItem : items) {
            if (bannerItem.getType() == 1) {
                containAd = true;
            }
        }

        if (containAd) {
            pageCount = 0;
            notifyDataChanged();

            Handler reset = new Handler();
            reset.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List<BannerItem> newItems = new ArrayList<BannerItem>();
                    for (BannerItem bannerItem : items) {
                        if (bannerItem.getType() != 1) {
                            newItems.add(bannerItem);
                        }
                    }

                    setItems(newItems, false);
                    notifyDataChanged();
                    updatePageCounter();
                }
            }, 50);
        }
    }

    /**
     * Data for one page. Type 1 marks the ad slot; any other type is a picture page with an image
     * URL, a placeholder resource and a caption. position is rewritten by the adapter each time
     * the page is instantiated.
     */
    public static class BannerItem {

        private String name;
        private int position;
        private int type;
        private String source;

        public BannerItem() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private String imageUrl;
        private int placeholder;
        private String title;

        public BannerItem(String name, String imageUrl, int placeholder, String title) {
            this.name = name;
            this.imageUrl = imageUrl;
            this.placeholder = placeholder;
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /** The placeholder image shown when there is no URL. */
        public int getImageRes() {
            return placeholder;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Sizes are in pixels, and scale is the display density used to convert dp offsets. Call this
     * before initViews and setItems, which read these values for their layout params.
     */
    public void setMetrics(float scale, int viewWidth, int viewHeight, int itemWidth) {
        density = scale;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.itemWidth = itemWidth;
    }

    /**
     * Takes effect at the next setItems or prependAdItem, not on pages already shown.
     */
    public void setMaxImages(int max) {
        maxImages = max;
    }

    /**
     * Read at each re-post, so a change applies from the next scheduled advance.
     */
    public void setAutoScrollInterval(int interval) {
        scrollInterval = interval;
    }

    /**
     * Serves pages from pageViews and items by index, with pageCount as its count. The page object
     * is the frame view itself, which isViewFromObject matches by identity.
     */
    private class BannerAdapter extends PagerAdapter implements OnClickListener {

        private Context context;

        BannerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return pageCount ;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The bounds check covers destroy calls that arrive after pageViews has shrunk. An ad
            // view found as the frame's first child is destroyed before the frame is detached.
            if(position < pageViews.size()) {
                FrameLayout frameLayout = pageViews.get(position);
                // 销毁广告控件
                if (frameLayout.getChildCount() > 0) {
                    View child = frameLayout.getChildAt(0);
                    if (child instanceof NativeExpressADView) {
                        ((NativeExpressADView) child).destroy();
                    }
                }

                container.removeView(frameLayout);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ListViewPager viewPager = (ListViewPager) container;
            BannerItem bannerItem = items.get(position);
            bannerItem.setPosition(position);
            FrameLayout view = pageViews.get(position);
            if (bannerItem.getType() == 1) {
                if (view.getParent() == null) {
                    viewPager.addView(view);
                }
            } else {
                RelativeLayout imageContent = view.findViewById(R.id.image_centent_id);
                FrameLayout.LayoutParams imageContentParams = new FrameLayout.LayoutParams(itemWidth, viewHeight);
                imageContent.setLayoutParams(imageContentParams);

                NetworkImageView image = view.findViewById(R.id.image_game_id);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
                image.setLayoutParams(layoutParams);
                image.setScaleType(ImageView.ScaleType.FIT_XY);

                TextView text = view.findViewById(R.id.image_detail_text_id);
                text.setGravity(Gravity.CENTER_VERTICAL);

                ImageLoader.getInstance(context).load(bannerItem.imageUrl, image, bannerItem.placeholder);
                image.setTag(bannerItem);
                image.setOnClickListener(this);

                text.setText(bannerItem.title);
                TypefaceUtils.applyTypefaceStyle(context, text);
//                ListViewPager 在存在parent的情况下使用addView()出现异常
                if (view.getParent() == null) {
                    viewPager.addView(view);
                }


            }

            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages,
            // which the ad insert and remove paths rely on to rebuild.
            return POSITION_NONE;
        }

        @Override
        public void onClick(View v) {
            // Only images tagged with a BannerItem reach the listener, and only when one is set.
            if (v.getTag() instanceof BannerItem) {
                BannerItem bannerItem = (BannerItem) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(bannerItem);
                }
            }
        }
    }

    public void startAutoScroll() {
        // The flag makes repeated calls harmless; the first advance comes one interval after the
        // call.
        if (!autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(autoScrollRunnable, scrollInterval);
        }
    }

    public void stopAutoScroll() {
        // Removing the pending callback ends the loop even between advances; release() calls this.
        if (autoScrolling) {
            autoScrolling = false;
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    public void initViews() {
        // viewpager
        viewPager = new ListViewPager(context);
        viewPager.setOffscreenPageLimit(6);
        LayoutParams layoutParams = new LayoutParams(viewWidth, viewHeight);
        // fix viewpager's width
        viewPager.setLayoutParams(layoutParams);

        viewPager.setAdapter(adapter);

        currentPage = 0;

        viewPager.setCurrentItem(currentPage, false);
        viewPager.addOnPageChangeListener(this);
        scaleScrollerDuration(viewPager, 3);

        // dot bar
        indicatorLayout = new LinearLayout(context);
        LayoutParams indicatorLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, viewHeight);
        // dp values are scaled by density: 11 dp at density 2.0 gives 22 px of right padding.
        indicatorLayout.setPadding(0, 0, (int) (11 * density), 0);
        indicatorLayout.setLayoutParams(indicatorLayoutParams);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        counterLayout = new LinearLayout(context);
        LayoutParams counterLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        counterLayoutParams.setMargins(0, (int) (10 * density), (int) (10 * density),0);
        counterLayout.setLayoutParams(counterLayoutParams);
        counterLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
        counterLayout.setVerticalGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout roundFrame = new FrameLayout(context);
        ViewGroup.LayoutParams roundFrameLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roundFrameLayoutParams.width = (int) (30 * density);
        roundFrameLayoutParams.height = (int) (30 * density);
        roundFrame.setLayoutParams(roundFrameLayoutParams);
        roundFrame.setBackgroundResource(R.drawable.banner_index_background);

        counterText = new TextView(context);
        counterText.setTextColor(getResources().getColor(R.color.white));
        counterText.setGravity(Gravity.CENTER);

        roundFrame.addView(counterText);
        counterLayout.addView(roundFrame);

        // add views
        addView(viewPager);
        addView(indicatorLayout);
        addView(counterLayout);

        // Before setItems has run, pageCount is 0, so the badge reads 1/0.
        updatePageCounter();
    }

    public void setOnViewPagerItemClickListener(
            OnBannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The adapter calls onItemClick2, which by default forwards to onBannerItemClick, so an
     * implementer may override either one.
     */
    public interface OnBannerItemClickListener {
        default void onItemClick2(BannerItem bannerItem) {
            onBannerItemClick(bannerItem);
        }

        /** The same click, as the discovery page names it. */
        default void onBannerItemClick(BannerItem bannerItem) {
        }
    }

    public void release() {
        stopAutoScroll();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    private void initState() {
        // Both constructors run this. The Handler binds to the constructing thread's looper, which
        // every post and removal of the auto-scroll runnable uses.
        handler = new Handler();
        scrollInterval = DEFAULT_SCROLL_INTERVAL;
        autoScrolling = false;

        adapter = new BannerAdapter(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void updateIndicators() {
        int current = currentPage % pageCount;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            if (dot != null) {
                if (i == current) {
                    dot.setImageResource(selectedResId);
                } else {
                    dot.setImageResource(unselectedResId);
                }
            }
        }
    }

    private void updatePageCounter() {
        // Formats a 1-based position over the total: currentPage 2 with 5 pages shows 3/5.
        StringBuilder counter = new StringBuilder();
        counter.append(String.valueOf(currentPage + 1)).append("/").append(String.valueOf(pageCount));
        counterText.setText(counter.toString());
    }

    private int getInitSelection() {
        if (pageCount > 1 && adapter.getCount() > 0) {
            return pageCount * 100;
        } else {
            return 0;
        }
    }

    // 通过反射替换ViewPager的Scroller，以放大滚动时长
    private void scaleScrollerDuration(ViewPager viewpager, int factor) {
        // Swaps the pager's private scroller field for a FixedDurationScroller built with the
        // pager's own static interpolator, so only the duration changes. If either field cannot be
        // found or accessed, the pager keeps its default speed and the error is reported with the
        // file and line of this method's stack frame.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            FixedDurationScroller durationScroller = new FixedDurationScroller(getContext(), (Interpolator) sInterpolator.get(null));
            durationScroller.setDurationFactor(factor);
            scroller.set(viewpager, durationScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            StackTraceElement stackTraceElement = stackTraceElements[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_activity", "error_report_activity_key_null");
        } catch (IllegalAccessException e) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            StackTraceElement stackTraceElement = stackTraceElements[0];
            Analytics.reportError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString(), "error_report_activity", "error_report_activity_key_null");
        }
    }

    /**
     * Multiplies each duration passed to the five-argument startScroll by durationFactor: a 200 ms
     * settle with factor 3 lasts 600 ms. The default factor of 1 leaves durations unchanged.
     */
    private class FixedDurationScroller extends Scroller {

        private int durationFactor = 1;

        public FixedDurationScroller(Context context) {
            super(context);
        }

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @SuppressLint("NewApi")
        public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, durationFactor * duration);
        }

        public void setDurationFactor(int factor) {
            durationFactor = factor;
        }

    }
}
