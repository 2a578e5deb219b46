/*
 * Lets the user send a material's file through the Weixin or QQ channel, downloading it first if
 * no local copy exists. A button click records the channel and checks that the matching app is
 * installed. Then getShareFile either shares an existing copy or starts a download. A local
 * broadcast receiver, registered at construction, follows that download's start, pause, abort and
 * finish events for this view's URL. On success it copies the downloaded file to a named path
 * under the app's download folder and shares it with the recorded channel. setMaterialInfo must be
 * called before any click, because the receiver and path building read downloadUrl. cleanup
 * unregisters the receiver and deletes both files recorded by a finished download.
 */
package com.kk.dict.view.learnmaterial;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.FileUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.appapk.AppInfo;
import com.kk.dict.R;
import com.kk.dict.download.DownloadHelper;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.utils.PriceFormatter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import com.kk.dict.stats.EventTracker;

public class MaterialDownloadView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View wxButton, qqButton;
    private int materialId;
    private String materialTitle;
    private String downloadUrl;
    /**
     * Registered in initView and set to null once unregistered, so cleanup and
     * onDetachedFromWindow can both run safely.
     */
    private DownloadReceiver downloadReceiver;
    /**
     * Set only when a download finishes successfully in this view; a copy found already present by
     * getShareFile is not recorded here, so cleanup leaves it in place.
     */
    private String shareFilePath, downloadedFilePath;
    private ProgressDialog progressDialog;
    /**
     * Records the last button clicked; shareFile reads it later when the download finishes, so it
     * decides where an asynchronous download is sent.
     */
    private String shareChannel ;
    private final String QQ_CHANNEL = "QQ";
    private final String WEIXIN_CHANNEL = "WEIXIN";
    private final String FILE_NAME_PREFIX = "字典_学习资料_";

    public MaterialDownloadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialDownloadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater service = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        service.inflate(R.layout.view_material_download, this, true);
        wxButton = findViewById(R.id.btn_send_wx);
        qqButton = findViewById(R.id.btn_send_qq);
        wxButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        registerDownloadReceiver();
    }

    public void setMaterialInfo(int materialId, String materialTitle, String downloadUrl) {
        this.materialId = materialId;
        this.materialTitle = materialTitle;
        this.downloadUrl = downloadUrl;
    }

    /**
     * The local variable holds the copy's path; when no copy exists, sharing is deferred to
     * DownloadReceiver's finish branch.
     */
    private void getShareFile() {
        String shareFilePath = getTempFilePath();
        File file = new File(shareFilePath);
        if (file.exists()) {
            shareFile(shareFilePath);
        } else {
            DownloadHelper.startDownload(context, downloadUrl);
        }
    }

    /* Local path the material is copied to before sharing; keeps the extension of the download URL. */
    private String getTempFilePath() {
        // Takes the last path segment including its leading slash, so name is never empty here;
        // ext is the text from its last dot.
        String name = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
        String ext = "";
        if (!TextUtils.isEmpty(name)) {
            int pos = name.lastIndexOf(".");
            if (pos >= 0) {
                ext = name.substring(pos);
            }
        }
        // For id 12, title "Unit 1" and a URL ending "/b.pdf", this gives prefix + "12_Unit
        // 1.pdf"; a URL ending "/c" gives no extension.
        String fileName = toFileName(
                FILE_NAME_PREFIX +
                materialId + "_" +
                materialTitle +
                ext);
        // Because the name depends only on id, title and extension, a second click finds the same
        // file and shares it without downloading again.
        return StorageUtils.getRootPath() +
                "download/" +
                fileName;
    }

    /**
     * Replaces both slash kinds and the platform separator so a title cannot add directory levels
     * to the path.
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    private void showProgressDialog() {
        // Dismisses any dialog still showing first, so repeated start events never stack spinners.
        hideProgressDialog();
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage(getResources().getString(R.string.info_querying));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * progressDialog is cleared only when it was showing; a dialog the user cancelled stays
     * referenced until the next show replaces it.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    /**
     * Listens for all four download action strings on the local broadcast manager; each handler
     * later filters by URL.
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.kk.dict.action.broadcast_download_media_start");
        filter.addAction("com.kk.dict.action.broadcast_download_media_paused");
        filter.addAction("com.kk.dict.action.broadcast_download_media_finished");
        filter.addAction("com.kk.dict.action.broadcast_download_media_aborted");
        downloadReceiver = new DownloadReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Safe to call twice: the null check skips a second unregister.
     */
    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = null;
    }

    /**
     * Deletes both the downloaded file and its shared copy, each only if it exists and is a
     * regular file.
     */
    public void cleanup() {
        unregisterDownloadReceiver();
        if (!TextUtils.isEmpty(downloadedFilePath)) {
            File file = new File(downloadedFilePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
        if (!TextUtils.isEmpty(shareFilePath)) {
            File file = new File(shareFilePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }

            // The start, pause and abort branches act only when the broadcast URL equals this
            // view's downloadUrl, so other downloads do not show or hide this view's spinner.
            if (action.equals("com.kk.dict.action.broadcast_download_media_start")) {
                String url = intent.getStringExtra("param_download_media_url");
                if (downloadUrl.equals(url)) {
                    showProgressDialog();
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_paused")
                    || action.equals("com.kk.dict.action.broadcast_download_media_aborted")) {
                String url = intent.getStringExtra("param_download_media_url");
                if (downloadUrl.equals(url)) {
                    hideProgressDialog();
                    UIUtil.showLongToast(MaterialDownloadView.this.context, "下载已停止, 请重新下载");
                }
            } else if (action.equals("com.kk.dict.action.broadcast_download_media_finished")) {
                // The spinner is hidden before the URL check, so any finished download ends it,
                // even one for another URL.
                hideProgressDialog();
                String url = intent.getStringExtra("param_download_media_url");
                boolean result = intent.getBooleanExtra("param_download_result", false);
                if (downloadUrl.equals(url)) {
                    if (result && !TextUtils.isEmpty(url)) {
                        // The downloaded file is copied to the named path rather than shared in
                        // place, so the shared file gets a readable name and extension.
                        downloadedFilePath = DownloadHelper.getDownloadFilePath(url);
                        shareFilePath = getTempFilePath();
                        File srcFile = new File(downloadedFilePath);
                        File destFile = new File(shareFilePath);
                        // Sharing uses the channel chosen at click time; a failed copy or failed
                        // download only shows a toast.
                        if (FileUtils.copyFile(srcFile, destFile)) {
                            shareFile(shareFilePath);
                        } else {
                            UIUtil.showLongToast(MaterialDownloadView.this.context, "复制文件失败");
                        }
                    } else {
                        UIUtil.showLongToast(MaterialDownloadView.this.context, "下载失败");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(wxButton)) {
            shareChannel = WEIXIN_CHANNEL;
            // The API object is created on each click only to check that the Weixin app is
            // installed; it is detached when the app is absent.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            if (!wxapi.isWXAppInstalled()) {
                UIUtil.showLongToast(context, R.string.pls_install_wx);
                wxapi.detach();
            } else {
                getShareFile();
                EventTracker.onEvent(context, "main_learning_material_start_learning_download");
            }
        } else if (v.equals(qqButton)) {
            shareChannel = QQ_CHANNEL;
            // QQ is checked by its package name through AppInfo instead of an SDK.
            if (!AppInfo.isAppInstalled(context, "com.tencent.mobileqq")) {
                UIUtil.showLongToast(context, R.string.pls_install_qq);
            } else {
                getShareFile();
                EventTracker.onEvent(context, "main_learning_material_start_learning_download");
            }
        }
    }

    /**
     * With no channel recorded nothing is shared; the MIME type passed is always
     * "application/pdf", whatever extension the file has.
     */
    private void shareFile(String shareFilePath) {
        if (!TextUtils.isEmpty(shareChannel)) {
            if (shareChannel.equals(QQ_CHANNEL)) {
                PriceFormatter.shareFileToQQ(context, shareFilePath, "application/pdf");
            } else if (shareChannel.equals(WEIXIN_CHANNEL)) {
                PriceFormatter.shareFileToWeixin(context, shareFilePath, "application/pdf");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The receiver is unregistered here but not registered again on reattach, since
        // registration happens only in initView.
        unregisterDownloadReceiver();
    }
}
