/*
 * Shows learning-material articles in a swipeable pager, with a title bar and a slide-up bottom
 * bar that holds a numbered list of titles plus previous, next and share buttons. Swipes, button
 * presses and list taps all move the ViewPager, and onPageSelected keeps the title, the
 * highlighted list entry and the list scroll position in step. Sharing first records a channel (QQ
 * or WeChat) from a dialog, then printArticle either shares a PDF already at a path built from the
 * article title or starts a download whose progress arrives by local broadcast. When the download
 * succeeds, the file is copied to that path and shared. shareChannel, downloadUrl and
 * pendingPdfPath are written before the download and read when its broadcasts arrive; tempPaths
 * collects files that onDestroy deletes.
 */
package com.kk.dict.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.FileUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.appapk.AppInfo;
import com.kk.dict.R;
import com.kk.dict.net.ApiUrl;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.download.DownloadHelper;
import com.kk.dict.view.fragment.MaterialArticleDetailFragment;
import com.kk.dict.view.learnmaterial.MaterialShareDialog;
import com.kk.dict.stats.EventTracker;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the click listener for the buttons and as the fragment's content-click callback,
 * so a tap on an article page toggles the bottom bar the same way the menu button does.
 */
@Deprecated
public class LearningMaterialArticleListActivity extends UserAfkActivity implements View.OnClickListener, MaterialArticleDetailFragment.ContentClickListener {

    /**
     * Key under which ParamStore holds the article list. The list travels through that store
     * rather than through the intent, and onCreate finishes the screen when nothing is found
     * there.
     */
    public static final String EXTRA_ARTICLE_LIST = "param_article_list";
    /**
     * Intent extra with the index of the page to open first; defaults to 0 when absent.
     */
    public static final String EXTRA_ARTICLE_INDEX = "param_article_index";

    private ViewPager imageViewPager;
    private ArticlePagerAdapter pagerAdapter;

    private Button prevButton, nextButton, printButton;
    private ImageView articleListMenuButton;

    private TextView titleText;
    private View bottomBar;
    private List<MaterialBean.MaterialResBean> articles;
    private int articleIndex;
    /**
     * Whether the bottom bar is shown. The menu button, content taps and back each flip it
     * together with the matching show or hide call, so the flag and the view stay in agreement.
     */
    private boolean barVisible;
    private LinearLayout articleTitleLayout;
    private ProgressDialog queryingDialog;
    /**
     * shareChannel is set by the share dialog before printArticle runs and is read by
     * sharePdfFile, possibly much later when the download-finished broadcast arrives.
     */
    private String shareChannel, downloadedPath, cachedPdfPath;
    private DownloadProgressReceiver downloadReceiver;
    /**
     * Destination chosen when a download starts; the finished broadcast copies the downloaded file
     * here. Only the latest request is held, so a second request overwrites it.
     */
    private String pendingPdfPath;
    /**
     * Paths recorded by setDownloadedPath and setCachedPdfPath, which onDestroy removes from disk.
     */
    private final List<String> tempPaths = new ArrayList<>();

    /**
     * Placed after ApiUrl.getApiUrl() and followed by the material resource id to form the
     * download URL.
     */
    private final String previewApiPath = "api/material/materialResPdfPreview?materialResId=";
    /**
     * One entry per article in list order, so pager position i matches entry i here.
     */
    private ArrayList<TextView> articleTextViews = new ArrayList<>();
    private final String qqShareTag = "QQ";
    private final String weixinShareTag = "WEIXIN";
    private final String pdfFileNamePrefix = "字典_学习资料_";
    /**
     * URL of the most recent download request. Starting as an empty string lets the receiver call
     * equals on it before any download, and broadcasts for any other URL fail the comparison.
     */
    private String downloadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_material_article_list);
        articles = (List<MaterialBean.MaterialResBean>) ParamStore.getInstance().get(EXTRA_ARTICLE_LIST);
        articleIndex = getIntent().getIntExtra(EXTRA_ARTICLE_INDEX, 0);
        // With no articles there is nothing to page through; the early return keeps the later
        // steps from touching views that were never set up.
        if (articles == null || articles.isEmpty()) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        initViews();
        // Registered here and removed in onDestroy, so download broadcasts reach this screen only
        // while it exists.
        registerDownloadReceiver();

        addMenuItems(articles);
        // Title and highlight are set directly because selecting the pager's current item (0 at
        // start) does not fire onPageSelected.
        showTitle(articleIndex);
        selectPage(articleIndex);
        highlightMenuItem(articleIndex);

        barVisible = false;
        // The 500 ms delay gives the menu entries time to be laid out; before layout getTop()
        // returns 0 and the scroll would go nowhere.
        titleText.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollMenuTo(articleIndex);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops a late broadcast from opening a dialog on a destroyed
        // activity.
        unregisterDownloadReceiver();
        dismissQueryingDialog();

        // Every downloaded file and renamed copy is temporary. Only regular files are deleted,
        // and a path that was never set is skipped.
        for (String path : tempPaths) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Builds one numbered entry per article, e.g. index 0 with title "A" shows "1. A". The tag
     * holds the zero-based index that tagClickListener reads back.
     */
    private void addMenuItems(List<MaterialBean.MaterialResBean> articles) {
        TextView textView;
        int padding = (int) AppUtils.dipToPixels(this, 5);
        for (int i = 0; i < articles.size(); i++) {
            textView = new TextView(this);
            textView.setTextColor(getResources().getColor(R.color.text_color_onclick));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15sp));
            textView.setText((i + 1) + ". " + articles.get(i).getTitle());
            textView.setTag(i);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(padding, padding, padding, padding);
            textView.setMaxLines(2);
            textView.setOnClickListener(tagClickListener);

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = padding;
            textView.setLayoutParams(layoutParams);

            articleTextViews.add(textView);
            articleTitleLayout.addView(textView);
        }
    }

    private void initViews() {
        titleText = findViewById(R.id.title_text);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bottomBar = findViewById(R.id.bottom_bar_line);
        articleTitleLayout = findViewById(R.id.article_multi_layout);

        imageViewPager = findViewById(R.id.image_viewpager);
        imageViewPager.setPageMargin(20);
        // With this behavior only the visible page's fragment is resumed; neighbouring pages kept
        // by the adapter stay in the started state.
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        imageViewPager.setAdapter(pagerAdapter);
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTitle(position);
                highlightMenuItem(position);
                scrollMenuTo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        articleListMenuButton = findViewById(R.id.btn_article_list_menu);
        articleListMenuButton.setOnClickListener(this);

        prevButton = findViewById(R.id.btn_prev_article);
        printButton = findViewById(R.id.btn_print_article);
        nextButton = findViewById(R.id.btn_next_article);
        prevButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void selectPage(int index) {
        imageViewPager.setCurrentItem(index);
    }

    /**
     * Resets every entry to the normal color, then marks the one at index in red; index must lie
     * within articleTextViews.
     */
    private void highlightMenuItem(int index) {
        for(int i = 0; i < articleTextViews.size(); i ++){
            TextView tv = articleTextViews.get(i);
            tv.setTextColor(getResources().getColor(R.color.text_color_onclick));
        }
        articleTextViews.get(index).setTextColor(getResources().getColor(R.color.text_red_ef4129));
    }

    /**
     * Scrolls the bottom bar's content so the entry's top edge sits at the top of the bar.
     */
    private void scrollMenuTo(int index){
        bottomBar.scrollTo(0, articleTextViews.get(index).getTop());
    }

    private void showTitle(int index) {
        titleText.setText(articles.get(index).getTitle());
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            // Selecting the page also triggers onPageSelected when the page changes, which updates
            // the title and menu scroll.
            int index = (int) v.getTag();
            selectPage(index);
            highlightMenuItem(index);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.equals(prevButton)) {
            // On the first page index becomes -1 and is clamped to 0, so the pager stays put and
            // only a toast appears.
            int index = imageViewPager.getCurrentItem() - 1;
            if (index < 0) {
                index = 0;
                UIUtil.showShortToast(this, "已经是第一篇了");
            }
            imageViewPager.setCurrentItem(index, true);
        } else if (v.equals(printButton)) {
            final MaterialShareDialog dlg = new MaterialShareDialog(this);
            dlg.setListener(new MaterialShareDialog.ShareListener() {
                @Override
                public void onWeixinShare() {
                    setShareChannel(weixinShareTag);
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
                    if (!api.isWXAppInstalled()) {
                        UIUtil.showLongToast(LearningMaterialArticleListActivity.this, R.string.pls_install_wx);
                        api.detach();
                        return;
                    }
                    // printArticle relies on shareChannel having been set at the start of this
                    // callback.
                    printArticle();
                    EventTracker.onEvent(LearningMaterialArticleListActivity.this, "learning_material_article_print");
                }

                @Override
                public void onQqShare() {
                    setShareChannel(qqShareTag);
                    // 判断是否安装了QQ
                    boolean qqInstalled = AppInfo.isAppInstalled(getApplicationContext(), "com.tencent.mobileqq");
                    if (!qqInstalled) {
                        UIUtil.showLongToast(LearningMaterialArticleListActivity.this, R.string.pls_install_qq);
                        return;
                    }
                    printArticle();
                    EventTracker.onEvent(LearningMaterialArticleListActivity.this, "learning_material_article_print");
                }
            });
            dlg.show();
        } else if (v.equals(nextButton)) {
            // With three articles on index 2, the computed 3 is clamped back to 2 and a toast says
            // this is the last one.
            int index = imageViewPager.getCurrentItem() + 1;
            if (index >= articles.size()) {
                index = articles.size() - 1;
                UIUtil.showShortToast(this, "已经是最后一篇了");
            }
            imageViewPager.setCurrentItem(index, true);
        } else if (v.equals(articleListMenuButton)) {
            if (barVisible) {
                barVisible = false;
                hideBottomBar();
            } else {
                barVisible = true;
                showBottomBar();
            }
        }
    }

    private class ArticlePagerAdapter extends FragmentPagerAdapter {

        public ArticlePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment stored for the
            // position; one already added is reused rather than rebuilt.
            return MaterialArticleDetailFragment.newInstance(articles.get(position).getMaterialResId(), articles.get(position).getContent());
        }

        @Override
        public int getCount() {
            return articles.size();
        }
    }

    /**
     * Same toggle as the menu button, keeping barVisible and the bar's visibility together.
     */
    @Override
    public void onContentClicked() {
        if (barVisible) {
            barVisible = false;
            hideBottomBar();
        } else {
            barVisible = true;
            showBottomBar();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the bottom bar; only when it is already hidden does it leave the
        // screen.
        if (barVisible) {
            barVisible = false;
            hideBottomBar();
        } else {
            super.onBackPressed();
        }
    }

    private void showBottomBar() {
        Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_bottom);
        bottomBar.setAnimation(bottomUp);
        // INVISIBLE in the hide path and VISIBLE here keep the bar's layout space either way, so
        // the pager does not shift as it toggles.
        bottomBar.setVisibility(View.VISIBLE);
        // startNow makes the animation begin at once rather than on the next frame's default start
        // time.
        bottomUp.startNow();
    }

    private void hideBottomBar() {
        Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.out_to_bottom);
        bottomBar.setAnimation(bottomDown);
        bottomBar.setVisibility(View.INVISIBLE);
        bottomDown.startNow();
    }

    /** 已有PDF文件则直接分享，否则先下载 */
    private void printArticle() {
        // The path depends only on the current page's title, so two articles with the same title
        // share one file and the second is shared without downloading.
        String pdfFilePath = buildPdfPath();
        File file = new File(pdfFilePath);
        if (file.exists()) {
            sharePdfFile(pdfFilePath);
        } else {
            // Below Android Q the storage permission is required; without it a toast is shown and
            // nothing is downloaded.
            if (!AppUtils.androidQ_Or_Higher()) {  // Android Q 及以上不检查存储权限
                if(!PriceFormatter.hasStoragePermission()){
                    UIUtil.showLongToast(this, R.string.require_permissions_storage);
                    return;
                }
            }
            // Recorded before the download starts so the finished broadcast knows where to copy
            // the file.
            pendingPdfPath = pdfFilePath;
            // The assignment inside the call stores the URL in downloadUrl, which each broadcast's
            // URL is compared against.
            DownloadHelper.startDownload(this, downloadUrl = ApiUrl.getApiUrl() + previewApiPath + articles.get(imageViewPager.getCurrentItem()).getMaterialResId());
        }
    }

    private void showQueryingDialog() {
        // Closes a dialog still showing before creating a new one, so repeated start broadcasts do
        // not stack dialogs.
        dismissQueryingDialog();
        queryingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        queryingDialog.setMessage(getResources().getString(R.string.info_querying));
        queryingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        queryingDialog.setIndeterminate(true);
        // Can be dismissed with back but not by touching outside it.
        queryingDialog.setCancelable(true);
        queryingDialog.setCanceledOnTouchOutside(false);
        queryingDialog.show();
    }

    private void dismissQueryingDialog() {
        // The reference is cleared only when the dialog was showing; otherwise the old object is
        // kept until the next show replaces it.
        if (queryingDialog != null && queryingDialog.isShowing()) {
            queryingDialog.dismiss();
            queryingDialog = null;
        }
    }

    private void registerDownloadReceiver() {
        // The four download states this screen reacts to, received through LocalBroadcastManager
        // so only broadcasts from this process arrive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_download_media_start");
        filter.addAction("com.kk.dict.action.broadcast_download_media_paused");
        filter.addAction("com.kk.dict.action.broadcast_download_media_finished");
        filter.addAction("com.kk.dict.action.broadcast_download_media_aborted");
        downloadReceiver = new DownloadProgressReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        // Nulled even when it was already null, so a repeated call does nothing.
        downloadReceiver = null;
    }

    private class DownloadProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Start and paused broadcasts act only when their URL matches this screen's latest
            // request.
            if (action.equals("com.kk.dict.action.broadcast_download_media_start")) {
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                if(LearningMaterialArticleListActivity.this.downloadUrl.equals(downloadUrl)){
                    showQueryingDialog();
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_paused")) {
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                if(LearningMaterialArticleListActivity.this.downloadUrl.equals(downloadUrl)) {
                    dismissQueryingDialog();
                    UIUtil.showLongToast(LearningMaterialArticleListActivity.this, "下载已停止, 请重新下载");
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_finished")) {
                // The dialog closes for any finished broadcast, before the URL check, so another
                // download finishing also hides it.
                dismissQueryingDialog();
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                // A missing result extra counts as failure.
                boolean success = intent.getBooleanExtra("param_download_result", false);
                if(LearningMaterialArticleListActivity.this.downloadUrl.equals(downloadUrl)){
                    // Success also needs a non-empty URL, since DownloadHelper looks up the local
                    // file by that URL.
                    if (success && !TextUtils.isEmpty(downloadUrl)) {
                        setDownloadedPath(DownloadHelper.getDownloadedFilePath(downloadUrl));

                        // 下载完成后，复制一份再分享。
                        setCachedPdfPath(pendingPdfPath);
                        File sourceFile = new File(LearningMaterialArticleListActivity.this.downloadedPath);
                        File targetFile = new File(LearningMaterialArticleListActivity.this.cachedPdfPath);
                        // The copy's result decides between sharing the copy at the title-based
                        // path and showing a copy-failed toast.
                        if(FileUtils.copyFile(sourceFile, targetFile)){
                            sharePdfFile(LearningMaterialArticleListActivity.this.cachedPdfPath);
                        } else {
                            UIUtil.showLongToast(LearningMaterialArticleListActivity.this, "复制文件失败");
                        }
                    } else {
                        UIUtil.showLongToast(LearningMaterialArticleListActivity.this, "下载失败");
                    }
                }
            }
        }
    }

    /**
     * Null or empty paths are still stored in the field but are not queued for deletion.
     */
    private void setDownloadedPath(String downloadedPath) {
        if (!TextUtils.isEmpty(downloadedPath)) {
            tempPaths.add(downloadedPath);
        }
        this.downloadedPath = downloadedPath;
    }

    private void setCachedPdfPath(String cachedPdfPath){
        if (!TextUtils.isEmpty(cachedPdfPath)) {
            tempPaths.add(cachedPdfPath);
        }
        this.cachedPdfPath = cachedPdfPath;
    }

    private void setShareChannel(String channel) {
        this.shareChannel = channel;
    }

    private void sharePdfFile(String path) {
        // With no channel chosen nothing is shared, and a value other than the two tags is ignored
        // as well.
        if (!TextUtils.isEmpty(shareChannel)) {
            if (shareChannel.equals(qqShareTag)) {
                PriceFormatter.shareToQq(this, path, "application/pdf");
            } else if (shareChannel.equals(weixinShareTag)) {
                PriceFormatter.shareToWeixin(this, path, "application/pdf");
            }
        }
    }

    /**
     * For example, a title "Poem" gives the base directory + "download/" + the prefix +
     * "Poem.pdf"; the title goes into the file name unchanged.
     */
    private String buildPdfPath() {
        String title = articles.get(imageViewPager.getCurrentItem()).getTitle();
        String pdfFileName = pdfFileNamePrefix + title + ".pdf";
        // Plain concatenation, so the base directory string must end with a separator for the file
        // to land inside it.
        return StorageUtils.getBaseDir() + "download/" + pdfFileName;
    }

}
