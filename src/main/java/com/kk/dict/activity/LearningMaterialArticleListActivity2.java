/*
 * Shows a list of learning-material articles in a paged viewer with one fragment per article, plus
 * a bottom menu for notes, a study check-in toggle and sharing the current article as a PDF. The
 * article list comes from ParamStore, and the plan id, material id and start index come from
 * intent extras. Check-in state lives in checkedResIds: it is filled once from the server, then
 * changed locally on each toggle, and the button is redrawn from it whenever the page changes.
 * Sharing first records a channel, then either shares an existing PDF or starts a download whose
 * local broadcasts drive a progress dialog and, at the end, the copy and the share.
 */
package com.kk.dict.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.FileUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.appapk.AppInfo;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.bean.LearningMaterialStudyCheckEvent;
import com.kk.dict.download.DownloadHelper;
import com.kk.dict.mvvm.model.LearningMaterialDatabaseViewModel;
import com.kk.dict.net.ApiUrl;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.net.netbean.MaterialFavouriteCheckBean;
import com.kk.dict.net.netbean.MaterialFavouriteCheckResp;
import com.kk.dict.user.MemberInfo;
import com.kk.dict.utils.ParamStore;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.fragment.LearningMaterialAddNoteDialog;
import com.kk.dict.view.fragment.LearningMaterialNoteListDialog;
import com.kk.dict.view.fragment.MaterialArticleDetailFragment2;
import com.kk.dict.view.learnmaterial.MaterialShareDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import io.reactivex.functions.Consumer;
import com.kk.dict.stats.EventTracker;

/**
 * Implements ContentClickListener so taps inside an article fragment toggle the bottom menu here.
 */
public class LearningMaterialArticleListActivity2 extends UserAfkActivity implements View.OnClickListener, MaterialArticleDetailFragment2.ContentClickListener {

    /**
     * Pager positions index directly into this list for titles, resource ids and fragment content.
     */
    private List<MaterialBean.MaterialResBean> articles;
    private int articleIndex;

    /**
     * Tracks whether the bottom menu is shown; onContentClicked flips it, and onCreate sets it to
     * true.
     */
    private boolean bottomMenuVisible;
    private TextView titleText;
    private TextView pageText;
    private LinearLayout bottomMenu;
    private ArticlePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private TextView addNoteButton;
    private TextView viewNotesButton;
    private TextView studyCheckButton;
    private TextView printButton;

    public static final String PARAM_MATERIAL_PLAN_ID = "param_material_plan_id";
    public static final String PARAM_MATERIAL_ID = "param_material_id";
    public static final String PARAM_ARTICLE_LIST = "param_article_list";
    public static final String PARAM_ARTICLE_INDEX = "param_article_index";

    private LearningMaterialDatabaseViewModel viewModel;

    private int planId, materialId;

    /**
     * Resource ids checked in for the current plan and material; the study check button's state is
     * always read from this set.
     */
    private HashSet<Integer> checkedResIds = new HashSet<>();

    /**
     * Holds qqShareType or weixinShareType, set by the share dialog before any download starts and
     * read only when the file is finally shared.
     */
    private String shareChannel;

    private DownloadStatusReceiver downloadReceiver;
    private ProgressDialog progressDialog;
    /**
     * The downloaded file and its renamed copy; onDestroy deletes both when they are set.
     */
    private String downloadedFilePath;
    private String copiedFilePath;
    /**
     * Joined to ApiUrl.getApiUrl() and followed by a resource id, so resource id 42 gives a URL
     * ending in materialResPdfPreview?materialResId=42.
     */
    private final String pdfPreviewPath ="api/material/materialResPdfPreview?materialResId=";

    private final String qqShareType = "QQ";
    private final String weixinShareType = "WEIXIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_material_article_list2);

        // A missing extra leaves an id at 0, which hides the check button (planId) and makes
        // loadCheckedIds return without a request.
        planId = getIntent().getIntExtra(PARAM_MATERIAL_PLAN_ID, 0);
        materialId = getIntent().getIntExtra(PARAM_MATERIAL_ID, 0);
        articles = (List) ParamStore.getInstance().get(PARAM_ARTICLE_LIST);
        articleIndex = getIntent().getIntExtra(PARAM_ARTICLE_INDEX, 0);
        // Every later lookup indexes into articles, so a missing or empty list ends the activity
        // before any view is bound.
        if (articles == null || articles.isEmpty()) {
            DebugUtil.assertFalse();
            finish();
            return;
        }

        initViews();
        registerDownloadReceiver();
        // For start index 0 the pager's selected item does not change, so no onPageSelected fires
        // and the title must be set here directly.
        updatePageTitle(articleIndex);
        setCurrentPage(articleIndex);
        bottomMenuVisible = true;

        viewModel = new ViewModelProvider(this).get(LearningMaterialDatabaseViewModel.class);
        resetState();

        // Asynchronous; until the response arrives, the check button shows its layout state.
        loadCheckedIds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();

        // Removes the temporary PDF files made by a share in this activity.
        if (!TextUtils.isEmpty(downloadedFilePath)) {
            File downloadFile = new File(downloadedFilePath);
            FileUtils.deleteDirectory(downloadFile);
        }
        if (!TextUtils.isEmpty(copiedFilePath)) {
            File copiedFile = new File(copiedFilePath);
            FileUtils.deleteDirectory(copiedFile);
        }
    }

    private void resetState() {
        // empty
    }

    private void loadCheckedIds() {
        // Check-ins need both a plan and a material id, so nothing is requested without them.
        if (planId <= 0 || materialId <= 0) {
            return;
        }

        DictApiService service = ServiceManager.getInstance(this).getService(DictApiService.class);
        // Only page 1 with a page size of 100 is requested; no further pages are fetched.
        service.getFavouriteCheckinList(planId, materialId, 1, 100, "kkdict")
                .compose(RxUtil.observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<MaterialFavouriteCheckResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<MaterialFavouriteCheckResp> bean) throws Exception {
                        // The set is replaced only on a status 200 with data, so a failed response
                        // keeps whatever the set already holds.
                        if (bean.getStatus() == 200 && bean.getData() != null) {
                            checkedResIds.clear();

                            MaterialFavouriteCheckResp resp = bean.getData();
                            List<MaterialFavouriteCheckBean> checkins = resp.checkins;
                            if (checkins != null && !checkins.isEmpty()) {
                                for (MaterialFavouriteCheckBean checkin : resp.checkins) {
                                    checkedResIds.add(checkin.resId);
                                }
                            }

                            // Uses the page showing when the response arrives, which may differ
                            // from the start page if the user has already swiped.
                            int currentIndex = viewPager.getCurrentItem();
                            int currentResId = articles.get(currentIndex).getMaterialResId();
                            updateStudyCheckButton(containsResId(currentResId));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped, which leaves checkedResIds empty and the button
                    // unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ignore
                    }
                });
    }

    private boolean containsResId(int resId) {
        return checkedResIds.contains(resId);
    }

    private void initViews() {
        titleText = findViewById(R.id.title_text);
        pageText = findViewById(R.id.text_page);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // bottom menu
        bottomMenu = findViewById(R.id.bottom_menu);
        addNoteButton = findViewById(R.id.btn_add_note);
        viewNotesButton = findViewById(R.id.btn_view_notes);
        studyCheckButton = findViewById(R.id.btn_add_study_check);
        printButton = findViewById(R.id.btn_print);
        addNoteButton.setOnClickListener(this);
        viewNotesButton.setOnClickListener(this);
        studyCheckButton.setOnClickListener(this);
        printButton.setOnClickListener(this);

        // The button is shown only with a plan, because check-ins are sent per plan.
        if (planId > 0) {
            studyCheckButton.setVisibility(View.VISIBLE);
        } else {
            studyCheckButton.setVisibility(View.GONE);
        }

        viewPager = findViewById(R.id.image_viewpager);
        // Adds a 20-pixel gap between neighbouring pages.
        viewPager.setPageMargin(20);
        // With this behaviour only the visible fragment is resumed; off-screen fragments stay at
        // most started.
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the title, page counter and check button in step with the page the user has
            // landed on.
            @Override
            public void onPageSelected(int position) {
                updatePageTitle(position);

                int currentResId = articles.get(position).getMaterialResId();
                updateStudyCheckButton(containsResId(currentResId));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setCurrentPage(int position) {
        // Jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    private void updatePageTitle(int page) {
        titleText.setText(articles.get(page).getTitle());
        // Shows a 1-based counter, so position 0 of 5 articles reads "1/5".
        pageText.setText((page + 1) + "/" + articles.size());
    }

    @Override
    public void onContentClicked() {
        if (bottomMenuVisible) {
            bottomMenuVisible = false;
            hideBottomMenu();
        } else {
            bottomMenuVisible = true;
            showBottomMenu();
        }
    }

    private void hideBottomMenu() {
        bottomMenu.setVisibility(View.GONE);
    }

    private void showBottomMenu() {
        bottomMenu.setVisibility(View.VISIBLE);
    }

    /**
     * FragmentStatePagerAdapter drops off-screen fragments and keeps only their saved state, so
     * getItem rebuilds a fragment from articles whenever one is needed again.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {
        public ArticlePagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MaterialArticleDetailFragment2.newInstance(articles.get(position).getMaterialResId(),
                    articles.get(position).getTitle(),
                    articles.get(position).getContent());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view; every branch acts on the resource of the page showing at
        // click time.
        if (view.equals(addNoteButton)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            LearningMaterialAddNoteDialog dialog = new LearningMaterialAddNoteDialog();
            int resId = articles.get(viewPager.getCurrentItem()).getMaterialResId();
            dialog.setResId(resId);
            dialog.show(fragmentManager, "add_note_dialog");
        } else if (view.equals(viewNotesButton)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            LearningMaterialNoteListDialog dialog = new LearningMaterialNoteListDialog();
            int resId = articles.get(viewPager.getCurrentItem()).getMaterialResId();
            dialog.setResId(resId);
            dialog.show(fragmentManager, "view_notes_dialog");
        } else if (view.equals(studyCheckButton)) {
            // Check-ins are limited to members; other users get a toast and nothing changes.
            if (!MemberInfo.isMember()) {
                UIUtil.showShortToast(this, R.string.member_privilege_required);
                return;
            }
            // Updates are optimistic: the button and the local set change first, then the view
            // model sends the check-in (1 marks, 0 clears), and an RxBus event lets other screens
            // follow without reloading.
            int currentResId = articles.get(viewPager.getCurrentItem()).getMaterialResId();
            if (containsResId(currentResId)) {
                updateStudyCheckButton(false);
                checkedResIds.remove(currentResId);
                viewModel.checkinMaterial(planId, materialId, currentResId, 0);
                UIUtil.showShortToast(this, R.string.my_study_zici_check_cancel);

                RxBus.getDefault().post(new LearningMaterialStudyCheckEvent(materialId, currentResId, false));
            } else {
                updateStudyCheckButton(true);
                checkedResIds.add(currentResId);
                viewModel.checkinMaterial(planId, materialId, currentResId, 1);
                UIUtil.showShortToast(this, R.string.my_study_zici_checked);

                RxBus.getDefault().post(new LearningMaterialStudyCheckEvent(materialId, currentResId, true));
            }

        } else if (view.equals(printButton)) {
            // Each share callback stores its channel before starting, because the share may happen
            // later, after an asynchronous download.
            MaterialShareDialog dialog = new MaterialShareDialog(this);
            dialog.setListener(new MaterialShareDialog.ShareListener() {
                @Override
                public void onWeixinShare() {
                    shareChannel = weixinShareType;

                    // The API object is created here to test whether the app is installed, and it
                    // is detached before returning when it is not.
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
                    if (!api.isWXAppInstalled()) {
                        UIUtil.showLongToast(LearningMaterialArticleListActivity2.this, R.string.pls_install_wx);
                        api.detach();
                        return;
                    }

                    shareOrDownloadPdf();

                    EventTracker.onEvent(LearningMaterialArticleListActivity2.this, "learning_material_article_print");
                }

                @Override
                public void onQqShare() {
                    shareChannel = qqShareType;
                    // Checks the QQ package by name; when it is missing, only a toast is shown and
                    // no download starts.
                    boolean isInstalled = AppInfo.isAppInstalled(getApplicationContext(), "com.tencent.mobileqq");
                    if (!isInstalled) {
                        UIUtil.showLongToast(LearningMaterialArticleListActivity2.this, R.string.pls_install_qq);
                        return;
                    }

                    shareOrDownloadPdf();

                    EventTracker.onEvent(LearningMaterialArticleListActivity2.this, "learning_material_article_print");
                }
            });
            dialog.show();
        }
    }

    private void updateStudyCheckButton(boolean isChecked) {
        if (isChecked) {
            studyCheckButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_study_zici_review_checked, 0, 0);
            studyCheckButton.setText(R.string.my_study_zici_checked);
        } else {
            studyCheckButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_study_zici_review_uncheck, 0, 0);
            studyCheckButton.setText(R.string.my_study_zici_uncheck);
        }
    }

    /**
     * Reacts only to broadcasts whose URL matches pendingDownloadUrl, so downloads started
     * elsewhere do not open or close this screen's dialog, except as noted for the finished case.
     */
    private class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("com.kk.dict.action.broadcast_download_media_start")) {
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                // pendingDownloadUrl starts as "", so equals can be called on it before any
                // download, and a null extra simply does not match.
                if (pendingDownloadUrl.equals(downloadUrl)) {
                    showProgressDialog();
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_paused")) {
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                if (pendingDownloadUrl.equals(downloadUrl)) {
                    dismissProgressDialog();
                    UIUtil.showLongToast(LearningMaterialArticleListActivity2.this, "下载已停止, 请重新下载");
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_finished")) {
                // The dialog is dismissed before the URL check, so any finished download closes
                // it.
                dismissProgressDialog();
                String downloadUrl = intent.getStringExtra("param_download_media_url");
                boolean success = intent.getBooleanExtra("param_download_result", false);
                if (pendingDownloadUrl.equals(downloadUrl)) {
                    if (success && !TextUtils.isEmpty(downloadUrl)) {
                        // On success the downloaded file is copied to pendingPdfPath, named by
                        // article title, so a later share of the same article in this activity
                        // finds it through buildPdfPath and skips the download.
                        downloadedFilePath = DownloadHelper.getDownloadedFilePath(downloadUrl);
                        // 复制文件
                        copiedFilePath = pendingPdfPath;

                        boolean copySuccess = FileUtils.copyFile(new File(downloadedFilePath), new File(copiedFilePath));
                        if (copySuccess) {
                            shareFileToApp(copiedFilePath);
                        } else {
                            UIUtil.showLongToast(LearningMaterialArticleListActivity2.this, "复制文件失败");
                        }
                    } else {
                        // Reached when the result flag is false or the URL extra is empty.
                        UIUtil.showLongToast(LearningMaterialArticleListActivity2.this, "下载失败");
                    }
                }

            }
        }
    }

    /**
     * Set just before a download starts and matched against the URL in every download broadcast.
     */
    private String pendingDownloadUrl = "";
    private String pendingPdfPath;
    /**
     * Builds the title-based target path, e.g. a title "Unit 1" gives the app root dir +
     * "download/" + fileNamePrefix + "Unit 1.pdf"; the title is used as it is.
     */
    private String buildPdfPath() {
        String title = articles.get(viewPager.getCurrentItem()).getTitle();
        return StorageUtils.getAppRootDir() + "download/" + fileNamePrefix + title + ".pdf";
    }

    private final String fileNamePrefix = "字典_学习资料_";

    /**
     * Shares straight away when the PDF for the current page already exists; otherwise it
     * downloads first, and the receiver shares once the download finishes.
     */
    private void shareOrDownloadPdf() {
        // 检查是否下载文件
        File copiedFile = new File(buildPdfPath());
        if (copiedFile.exists()) {
            shareFileToApp(buildPdfPath());
        } else {
            // 先下载
            if (!AppUtils.androidQ_Or_Higher() && !PriceFormatter.hasStoragePermission()) {
                UIUtil.showLongToast(this, R.string.require_permissions_storage);
                return;
            }

            String fromUrl = ApiUrl.getApiUrl() + pdfPreviewPath +
                    articles.get(viewPager.getCurrentItem()).getMaterialResId();
            // The URL and target path are captured before the download starts, so the receiver can
            // match the broadcasts and still copy to the right name if the user changes page
            // meanwhile.
            pendingDownloadUrl = fromUrl;
            pendingPdfPath = buildPdfPath();
            DownloadHelper.startDownload(this, fromUrl);
        }
    }

    private void shareFileToApp(String filepath) {
        // With no channel chosen, the file is not shared anywhere.
        if (TextUtils.isEmpty(shareChannel)) {
            return;
        }
        if (shareChannel.equals(qqShareType)) {
            PriceFormatter.shareFileToQq(this, filepath, "application/pdf");
        } else if (shareChannel.equals(weixinShareType)) {
            PriceFormatter.shareFileToWeixin(this, filepath, "application/pdf");
        }
    }

    /**
     * Broadcasts go through LocalBroadcastManager, so only senders inside this app process reach
     * the receiver; the receiver has branches for the start, paused and finished actions.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_download_media_start");
        filter.addAction("com.kk.dict.action.broadcast_download_media_paused");
        filter.addAction("com.kk.dict.action.broadcast_download_media_finished");
        filter.addAction("com.kk.dict.action.broadcast_download_media_aborted");
        downloadReceiver = new DownloadStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }


    private void unregisterDownloadReceiver() {
        // Guards against onDestroy after onCreate finished early, when no receiver was ever
        // registered.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = null;
    }

    private void showProgressDialog() {
        // Closes any earlier dialog first, so at most one progress dialog is on screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(getResources().getString(R.string.info_querying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // The field is cleared after dismissing, so repeated calls, such as paused followed by
        // finished, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
