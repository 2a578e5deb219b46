/*
 * Shows a scrolling list of download settings and data package rows, and lets the user download,
 * pause, continue, upgrade and delete packages or move the data directory to another storage
 * volume. initItems builds a fixed list of DownloadItem rows that the adapter, the broadcast
 * receiver and the handler all share and change in place. When a row is bound, DownloadAdapter
 * asks the package managers for the row's current state and attaches click listeners. Those
 * listeners go through network-aware confirmation methods that start or pause downloads. Progress
 * comes back as local broadcasts, which DownloadStateReceiver writes into the matching
 * DownloadItem and posts to the handler, and the handler then redraws that row only if it is
 * visible. The receiver exists from onCreate to onDestroy, so the list only tracks broadcasts
 * while the activity is alive.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kk.dict.R;
import com.kk.dict.data.cizu.CizuRequestConfig;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.stats.Analytics;
import com.kk.dict.provider.DictProviderHelper;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.StoragePaths;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.LoadingDialog;
import com.kk.dict.view.PathPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据包下载界面
 */

public class DownloadActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Each list row is a DownloadItem, and its state is kept in step with broadcasts from
     * DictPackageManager and TypefaceDownloadHelper. The "typeface_kkdict" package always goes through
     * TypefaceDownloadHelper and every other package through DictPackageManager, so each download, pause,
     * delete and state check below branches on that name.
     */
    private View backButton;
    private Button infoButton;
    private ListView listView;
    /**
     * Row model shared by the adapter, the receiver and the handler. For each package row, its
     * position field equals its index in this list, because the handler uses that position to find
     * the on-screen child view.
     */
    private List<DownloadItem> items;
    private DownloadAdapter adapter;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private DownloadStateReceiver receiver;
    /**
     * Snapshot of the code_flag preference, taken once in onCreate. Later changes to the
     * preference are not picked up until the activity is created again.
     */
    private boolean authorized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        backButton = findViewById(R.id.button_title);
        infoButton = findViewById(R.id.download_info);
        listView = findViewById(R.id.download_list_container);
        TextView textView = findViewById(R.id.download_title);

        TypefaceUtils.applyTypefaceStyle(this, textView);

        // Must run before the adapter is created and attached, because getCount and getView read
        // items directly.
        initItems();
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        adapter = new DownloadAdapter();
        listView.setAdapter(adapter);

        // Registered only after the list and adapter exist, because every broadcast ends in a
        // handler message that reads listView and items.
        registerDownloadReceiver();
        authorized = isAuthorized();
    }

    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();
        // Logged on every resume, including when the user comes back from another screen, not only
        // on the first show.
        Analytics.logEvent(this, "download_page_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class tears down, so no later broadcast posts row updates
        // into a list that is going away.
        unregisterDownloadReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(infoButton)) {
            // Opens a fixed article in NewsDetailActivity. It passes the article id as a string,
            // the category id as an int, and a localized category name.
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("artic_id", "176789");
            intent.putExtra("category_id", 69);
            intent.putExtra("category_name", getResources().getString(R.string.setting_info_article));
            startActivity(intent);
        }
    }

    /**
     * Builds the rows in display order: auto setting, path setting, a header, six packages, a
     * second header, ciku_full, then six more packages. Each package takes position = items.size()
     * before it is added, so its position matches its list index. For example, xiangjie gets 3
     * because three rows come before it. This gives zyzx position 16 in a 17-row list. Inserting
     * or reordering rows keeps this rule only if the same pattern is followed.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new DownloadItem(DownloadItem.TYPE_AUTO_SETTING));
        items.add(new DownloadItem(DownloadItem.TYPE_PATH_SETTING));
        items.add(new DownloadItem(DownloadItem.TYPE_MANAGER, R.string.functionpackage_manager, R.string.setting_functionpackagedownload_detail_text));

        int position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "xiangjie", position,
                R.string.detail_xiangjie, R.string.xiangjie_detail_text, R.string.mobiledata_download_detail_package,
                R.string.mobiledata_upgrade_xiangjie_package, R.string.mobiledata_download_xiangjie_package_continue,
                R.string.delete_xiangjie_prompt, "download_page_xiangjie"));
        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "voice", position, R.string.detail_voice_name, R.string.duyin_detail_text,
                R.string.mobiledata_download_voice_package, R.string.mobiledata_upgrade_voice_package, R.string.mobiledata_download_voice_package_continue,
                R.string.delete_voice_prompt, "download_page_voice"));
        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "datum", position, R.string.study_data, R.string.datum_detail_text,
                R.string.mobiledata_download_datum_package, R.string.mobiledata_upgrade_datum_package, R.string.mobiledata_download_datum_package_continue,
                R.string.delete_datum_prompt, "download_page_datum"));
        position = items.size();
        // With the rows above, ciku sits at index 6. This value is saved so the ciku_full row can
        // point back to it through its index field.
        int cikuPosition = position;
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "ciku", position,
                R.string.detail_ciku_name, R.string.ciku_detail_text, R.string.mobiledata_download_ciku_package,
                R.string.mobiledata_upgrade_ciku_package, R.string.mobiledata_download_ciku_package_continue,
                R.string.delete_cidian_prompt, "download_page_ciyu"));
        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "guhanyu", position, R.string.detail_guhanyu, R.string.guhanyu_detail_text,
                R.string.mobiledata_download_guhanyu_package, R.string.mobiledata_upgrade_guhanyu_package, R.string.mobiledata_download_guhanyu_package_continue,
                R.string.delete_guhanyu_prompt, "download_page_guhanyu"));
        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "movie", position, R.string.detail_bishun_name, R.string.bishun_detail_text,
                R.string.mobiledata_download_movie_package_continue, R.string.mobiledata_upgrade_movie_package, R.string.mobiledata_download_movie_package_continue,
                R.string.delete_movie_prompt, "download_page_movie"));

        // Header rows get no resName or position. Because their type is TYPE_MANAGER, findItem
        // never matches them and the handler never redraws them.
        items.add(new DownloadItem(DownloadItem.TYPE_MANAGER, R.string.privilegepackage_manager, R.string.setting_privilegepackagedownload_detail_text));
        position = items.size();
        // Only row built with the eleven-argument constructor. index is cikuPosition (6) and
        // position is its own index (10). IndexedPackageClickListener uses index to fetch the ciku
        // row as the prefix of the pair.
        items.add(new DownloadItem(DownloadItem.TYPE_SPECIAL_PACKAGE, "ciku_full",
                cikuPosition, position, R.string.detail_ciku_full, R.string.ciku_full_detail_text,
                R.string.mobiledata_download_ciku_full_package_continue, R.string.mobiledata_upgrade_ciku_full_package,
                R.string.mobiledata_download_ciku_full_package_continue, R.string.delete_ciku_full_prompt,
                "download_page_ciku_full"));
        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "typeface_kkdict", position, R.string.detail_typeface_kkdict, R.string.typeface_kkdict_detail_text,
                R.string.mobiledata_download_typeface_kkdict_package_continue, R.string.mobiledata_upgrade_typeface_kkdict_package,
                R.string.mobiledata_download_typeface_kkdict_package_continue, R.string.delete_typeface_kkdict_prompt, "download_page_typeface"));

        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "kangxi", position, R.string.detail_kangxi, R.string.kangxi_detail_text,
                R.string.mobiledata_download_kangxi_package_continue, R.string.mobiledata_upgrade_kangxi_package,
                R.string.mobiledata_download_kangxi_package_continue, R.string.delete_kangxi_prompt, "download_page_kangxi"));

        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "shuowen", position, R.string.detail_shuowen, R.string.shuowen_detail_text,
                R.string.mobiledata_download_shuowen_package_continue, R.string.mobiledata_upgrade_shuowen_package,
                R.string.mobiledata_download_shuowen_package_continue, R.string.delete_shuowen_prompt, "download_page_shuowen"));

        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "songben", position, R.string.songben_guangyun, R.string.songben_detail_text,
                R.string.mobiledata_download_songben_package_continue, R.string.mobiledata_upgrade_songben_package,
                R.string.mobiledata_download_songben_package_continue, R.string.delete_songben_prompt, "download_page_songben"));

        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "fangyan", position, R.string.fangyan_huiji, R.string.fangyan_detail_text,
                R.string.mobiledata_download_fangyan_package_continue, R.string.mobiledata_upgrade_fangyan_package,
                R.string.mobiledata_download_fangyan_package_continue, R.string.delete_fangyan_prompt, "download_page_fangyan"));

        position = items.size();
        items.add(new DownloadItem(DownloadItem.TYPE_PACKAGE, "zyzx", position, R.string.detail_ziyuanzixing, R.string.ziyuanzixing_detail_text,
                R.string.mobiledata_download_ziyuanzixing_package_continue, R.string.mobiledata_upgrade_ziyuanzixing_package,
                R.string.mobiledata_download_ziyuanzixing_package_continue, R.string.delete_ziyuanzixing_prompt, "download_page_ziyuanzixing"));
    }

    /**
     * Listens for the six download and delete actions through LocalBroadcastManager, so only
     * broadcasts sent inside this app process arrive. Each action is turned into a DownloadItem
     * update in DownloadStateReceiver.
     */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kk.dict.action.broadcast_download_start");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_step");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_paused");
        intentFilter.addAction("com.kk.dict.action.broadcast_download_finished");
        intentFilter.addAction("com.kk.dict.action.broadcast_delete_start");
        intentFilter.addAction("com.kk.dict.action.broadcast_delete_finished");

        receiver = new DownloadStateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private void unregisterDownloadReceiver() {
        // receiver is null only if registerDownloadReceiver never ran, for example when onCreate
        // failed before that step. In that case there is nothing to unregister.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * When only a non-Wi-Fi connection is available, the user is asked first. Wi-Fi starts the
     * download without a dialog. With no connection only a toast is shown. A download starts only
     * if the package is not already downloading and AppUtils.canStartDownload allows it.
     */
    public void requestDownload(final String resName, int alertRes) {
        // A resource id of zero or below is treated as invalid. The value is logged and nothing is
        // downloaded, not even on Wi-Fi where the dialog would not be shown.
        if (alertRes <= 0) {
            Logger.logInvalidValue(alertRes);
            return;
        }

        // Connected but not on Wi-Fi: the download waits for the user's yes in the dialog, whose
        // title is alertRes.
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(alertRes);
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
                    // The dialog is dismissed before the checks, so it closes even when
                    // isDownloading or canStartDownload refuses the start.
                    dialog.dismiss();
                    if (resName.equals("typeface_kkdict")) {
                        if (!TypefaceDownloadHelper.isDownloading(resName)
                                && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                            TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, resName, false);
                        }
                    } else {
                        if (!DictPackageManager.isDownloading(resName)
                                && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                            DictPackageManager.downloadPackage(DownloadActivity.this, resName, false);
                        }
                    }
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (resName.equals("typeface_kkdict")) {
                if (!TypefaceDownloadHelper.isDownloading(resName)
                        && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                    TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, resName, false);
                }
            } else {
                if (!DictPackageManager.isDownloading(resName) && AppUtils.canStartDownload(this, resName)) {
                    DictPackageManager.downloadPackage(this, resName, false);
                }
            }
        } else {
            // No connection at all: only a short toast is shown and no download is queued for
            // later.
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same network flow as requestDownload, but the action is downloadPackagePair with resName as
     * the prefix package and suffixName as the dependent package.
     */
    private void confirmPairDownload(final String resName, final String suffixName, int alertRes) {
        // Same guard as in requestDownload. An id of zero or below stops the whole pair download.
        if (alertRes <= 0) {
            Logger.logInvalidValue(alertRes);
            return;
        }

        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(alertRes);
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
                    // Here the pair download runs before the dialog is dismissed, the opposite
                    // order from requestDownload.
                    downloadPackagePair(resName, suffixName);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            downloadPackagePair(resName, suffixName);
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This behaves like confirmPairDownload but does not check alertRes. It is used
     * for the upgrade button of an indexed row.
     */
    private void confirmDownloadOnNetwork(final String resName, final String suffixName, int alertRes) {
        // No id check here, so whatever upgradeConfirmResId holds is passed straight to
        // setTitleRes on a non-Wi-Fi connection.
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(alertRes);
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
                    downloadPackagePair(resName, suffixName);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            downloadPackagePair(resName, suffixName);
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Upgrade path for a row that is not paired. The network flow matches requestDownload, but
     * there is no alertRes guard, and upgrading calls the same downloadPackage as a first
     * download.
     */
    private void confirmAndDownloadResource(final String resName, int alertRes) {
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(alertRes);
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
                    dialog.dismiss();

                    if (resName.equals("typeface_kkdict")) {
                        if (!TypefaceDownloadHelper.isDownloading(resName)
                                && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                            TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, resName, false);
                        }
                    } else {
                        if (!DictPackageManager.isDownloading(resName) && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                            DictPackageManager.downloadPackage(DownloadActivity.this, resName, false);
                        }
                    }
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (resName.equals("typeface_kkdict")) {
                if (!TypefaceDownloadHelper.isDownloading(resName)
                        && AppUtils.canStartDownload(DownloadActivity.this, resName)) {
                    TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, resName, false);
                }
            } else {
                if (!DictPackageManager.isDownloading(resName)
                        && AppUtils.canStartDownload(this, resName)) {
                    DictPackageManager.downloadPackage(this, resName, false);
                }
            }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Continue path for a row that is not paired. The dialog title is the item's
     * continueConfirmResId. When the download actually starts, the item is marked
     * STATE_DOWNLOADING and posted, so the row switches to its progress view before the start
     * broadcast arrives.
     */
    private void confirmDownloadItem(final DownloadItem item) {
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(item.continueConfirmResId);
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
                    dialog.dismiss();
                    if (item.resName.equals("typeface_kkdict")) {
                        if (!TypefaceDownloadHelper.isDownloading(item.resName) && AppUtils.canStartDownload(DownloadActivity.this, item.resName)) {
                            TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, item.resName, false);
                            // State changes only inside the started branch. A refused start leaves
                            // the row showing paused.
                            item.state = STATE_DOWNLOADING;
                            postItemUpdate(item);
                        }
                    } else {
                        if (!DictPackageManager.isDownloading(item.resName)
                                && AppUtils.canStartDownload(DownloadActivity.this, item.resName)) {
                            DictPackageManager.downloadPackage(DownloadActivity.this, item.resName, false);
                            item.state = STATE_DOWNLOADING;
                            postItemUpdate(item);
                        }
                    }
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            if (item.resName.equals("typeface_kkdict")) {
                if (!TypefaceDownloadHelper.isDownloading(item.resName)
                        && AppUtils.canStartDownload(DownloadActivity.this, item.resName)) {
                    TypefaceDownloadHelper.downloadPackage(DownloadActivity.this, item.resName, false);
                    item.state = STATE_DOWNLOADING;
                    postItemUpdate(item);
                }
            } else {
                if (!DictPackageManager.isDownloading(item.resName)
                        && AppUtils.canStartDownload(DownloadActivity.this, item.resName)) {
                    DictPackageManager.downloadPackage(DownloadActivity.this, item.resName, false);
                    item.state = STATE_DOWNLOADING;
                    postItemUpdate(item);
                }
            }
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Continue path for the ciku_full row. The dialog title comes from the dependent item, and the
     * actual work is done by downloadItemPair on both rows.
     */
    private void confirmAndProcessPair(final DownloadItem prefixItem, final DownloadItem suffixItem) {
        if (NetworkUtils.isNetworkAvailable(this) && !NetworkUtils.isWifiConnected(this)) {
            final CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setTitleRes(suffixItem.continueConfirmResId);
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
                    downloadItemPair(prefixItem, suffixItem);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            downloadItemPair(prefixItem, suffixItem);
        } else {
            Toast.makeText(this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * view is a visible child of listView. Only package rows carry a ViewHolder tag, so settings
     * and header rows have a null tag and are left untouched.
     */
    private void updateItemView(View view, DownloadItem item) {
        int state = item.state;
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            applyItemState(state, holder, item.progress);
        }
    }

    /**
     * Every case sets each control it owns so that a recycled row does not keep the icons of its
     * previous state. Long click, and with it delete, is enabled only in DOWNLOADED and UPGRADE.
     * The progress bar and step text are clickable only while downloading, and their TAG_PAUSE
     * tags make those clicks pause.
     */
    private void applyItemState(int state, final ViewHolder holder, int progress) {
        switch (state) {
            case STATE_NOT_DOWNLOADED:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_no_text);

                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepView.setVisibility(View.GONE);
                holder.stepView.setClickable(false);
                holder.stepView.setText("");
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;
            case STATE_PAUSED:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_pause_text);

                // Paused rows hide the download icon and show the continue icon, whose
                // TAG_CONTINUE click goes to the continue-confirmation path.
                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.VISIBLE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepView.setVisibility(View.GONE);
                holder.stepView.setClickable(false);
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;
            case STATE_DOWNLOADING:
                holder.itemView.setLongClickable(false);
                // The status text is written on every bind and step update.
                holder.statusView.setText(R.string.setting_download_downloading_text);
                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setClickable(true);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepView.setVisibility(View.VISIBLE);
                holder.stepView.setClickable(true);

                // A progress of 0 or more is shown as a percentage, for example 42 becomes "42%".
                // A negative progress shows empty text.
                final String text = progress >= 0 ? progress + "%" : "";
                // The text is applied through the view's message queue, so it lands after the
                // current bind or update has finished. A quicker synchronous setText elsewhere
                // would be overwritten by this post.
                holder.stepView.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.stepView.setText(text);
                    }
                });
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;
            case STATE_DELETING:
                holder.itemView.setLongClickable(false);
                holder.statusView.setText(R.string.setting_download_deleteing_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                // Only the delete spinner is visible. No button is clickable until a
                // delete-finished broadcast moves the row on.
                holder.deleteProgress.setVisibility(View.VISIBLE);
                holder.stepView.setVisibility(View.GONE);
                holder.stepView.setClickable(false);
                holder.stepView.setText("");
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;
            case STATE_DOWNLOADED:
                holder.itemView.setLongClickable(true);
                holder.statusView.setText(R.string.setting_download_ok_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepView.setVisibility(View.GONE);
                holder.stepView.setClickable(false);
                holder.stepView.setText("");
                holder.upgradeIcon.setVisibility(View.GONE);
                holder.upgradeIcon.setClickable(false);
                break;
            case STATE_UPGRADE:
                holder.itemView.setLongClickable(true);
                holder.statusView.setText(R.string.setting_download_upgrade_text);

                holder.downloadIcon.setVisibility(View.GONE);
                holder.continueIcon.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadProgress.setClickable(false);
                holder.deleteProgress.setVisibility(View.GONE);
                holder.stepView.setVisibility(View.GONE);
                holder.stepView.setClickable(false);
                holder.stepView.setText("");
                // Only the UPGRADE state makes the upgrade icon visible and clickable, so its
                // TAG_UPGRADE click can reach this row only here.
                holder.upgradeIcon.setVisibility(View.VISIBLE);
                holder.upgradeIcon.setClickable(true);
                break;
            default:
                // STATE_UNKNOWN (0), or any value outside the six handled states, is logged, and
                // the row's controls stay as they were.
                Logger.logInvalidValue(state);
                break;
        }
    }

    /**
     * Checks in a fixed order: downloading, then deleting, then downloaded, then paused, and
     * finally not downloaded. A downloaded package becomes STATE_UPGRADE if either hasUpgrade or
     * isUpgradeAvailable is true. For example, a package that is both downloaded and deleting
     * reports STATE_DELETING. Both branches follow the same order and differ only in which manager
     * they ask.
     */
    private int getItemState(String resName) {
        if (resName.equals("typeface_kkdict")) {
            return TypefaceDownloadHelper.isDownloading(resName) ? STATE_DOWNLOADING
                    : (TypefaceDownloadHelper.isDeleting(resName) ? STATE_DELETING
                    : (TypefaceDownloadHelper.isDownloaded(resName) ? (TypefaceDownloadHelper.hasUpgrade(resName) ? STATE_UPGRADE
                    : (TypefaceDownloadHelper.isUpgradeAvailable(this, resName)) ? STATE_UPGRADE : STATE_DOWNLOADED)
                    : (TypefaceDownloadHelper.isPaused(this, resName) ? STATE_PAUSED : STATE_NOT_DOWNLOADED)));
        } else {
            return DictPackageManager.isDownloading(resName) ? STATE_DOWNLOADING
                    : (DictPackageManager.isDeleting(resName) ? STATE_DELETING
                    : (DictPackageManager.isDownloaded(resName) ? (DictPackageManager.hasUpgrade(resName) ? STATE_UPGRADE
                    : (DictPackageManager.isUpgradeAvailable(this, resName)) ? STATE_UPGRADE : STATE_DOWNLOADED)
                    : (DictPackageManager.isPaused(this, resName) ? STATE_PAUSED : STATE_NOT_DOWNLOADED)));
        }
    }

    /**
     * Runs on the main thread from the receiver after the typeface package has been deleted. The
     * download title's typeface is applied again, and every row is rebound.
     */
    private void refreshStorageState() {
        // clear flag
        SettingsProvider.setNeedRefresh(this, false);
        // Only mode 3 is changed, and it becomes 2. Every other stored mode is left as it is.
        if (SettingsProvider.getStorageMode(this) == 3) {
            SettingsProvider.setStorageMode(this, 2);
        }

        // refresh special package state
        TextView textView = findViewById(R.id.download_title);
        TypefaceUtils.applyTypefaceStyle(this, textView);
        // Rebinding makes each package row call getItemState again. This is how the typeface row
        // picks up its new state, since the receiver posts no item for it.
        adapter.notifyDataSetChanged();
    }

    /**
     * A null item is ignored, which covers the receiver branch that leaves item unset. Otherwise
     * the item travels as msg.obj to the handler, which redraws the row on the handler's thread.
     */
    public void postItemUpdate(DownloadItem item) {
        if (item != null) {
            Message msg = handler.obtainMessage();
            msg.obj = item;
            msg.sendToTarget();
        }
    }

    /**
     * Linear scan over package rows only, returning the first row whose resName matches. An
     * unknown name is logged and gives null.
     */
    private DownloadItem findItem(String resName) {
        DownloadItem result = null;

        for (DownloadItem item : items) {
            if ((item.itemType == DownloadItem.TYPE_PACKAGE
                    || item.itemType == DownloadItem.TYPE_SPECIAL_PACKAGE)
                    && item.resName.equals(resName)) {
                result = item;
                break;
            }
        }

        if (result == null) {
            Logger.logInvalidValue(resName);
        }

        return result;
    }

    /**
     * prefixResName is the prefix package (ciku) and suffixResName is the dependent package. The
     * prefix is started only when it is not already downloading and is allowed. If auto download
     * is enabled in CizuRequestConfig, it must also be Wi-Fi only. The dependent package is
     * started only when it is not already downloading.
     */
    private void downloadPackagePair(final String prefixResName, final String suffixResName) {
        // Both branches treat the prefix package the same way. They differ only in that the
        // dependent package is started only when it is not already downloading.
        if (DictPackageManager.isDownloading(suffixResName)) {
            if (CizuRequestConfig.getInstance().isAutoDownloadEnabled()) {
                if (CizuRequestConfig.getInstance().isWifiOnly()
                        && AppUtils.canStartDownload(this, prefixResName)
                        && !DictPackageManager.isDownloading(prefixResName)) {
                    DictPackageManager.downloadPackage(this, prefixResName, false);
                }
            } else {
                if (AppUtils.canStartDownload(this, prefixResName)
                        && !DictPackageManager.isDownloading(prefixResName)) {
                    DictPackageManager.downloadPackage(this, prefixResName, false);
                }
            }
        } else {
            if (CizuRequestConfig.getInstance().isAutoDownloadEnabled()) {
                if (CizuRequestConfig.getInstance().isWifiOnly()
                        && AppUtils.canStartDownload(this, prefixResName)
                        && !DictPackageManager.isDownloading(prefixResName)) {
                    DictPackageManager.downloadPackage(this, prefixResName, false);
                }
            } else {
                if (AppUtils.canStartDownload(this, prefixResName)
                        && !DictPackageManager.isDownloading(prefixResName)) {
                    DictPackageManager.downloadPackage(this, prefixResName, false);
                }
            }

            // This branch already knows the dependent package is not downloading, so only
            // canStartDownload is checked. No row state is changed here, so the rows update when
            // the managers' start broadcasts arrive.
            if (AppUtils.canStartDownload(this, suffixResName)) {
                DictPackageManager.downloadPackage(this, suffixResName, false);
            }
        }
    }

    /**
     * This mirrors downloadPackagePair, but each started item is also marked STATE_DOWNLOADING and
     * posted, so its row updates before the broadcast arrives.
     */
    private void downloadItemPair(DownloadItem prefixItem, DownloadItem suffixItem) {
        // Same decision tree as downloadPackagePair. The difference is that each started item is
        // marked and posted, so each of the two rows updates on its own.
        if (DictPackageManager.isDownloading(suffixItem.resName)) {
            if (CizuRequestConfig.getInstance().isAutoDownloadEnabled()) {
                if (CizuRequestConfig.getInstance().isWifiOnly()
                        && AppUtils.canStartDownload(this, prefixItem.resName)
                        && !DictPackageManager.isDownloading(prefixItem.resName)) {
                    DictPackageManager.downloadPackage(this, prefixItem.resName, false);
                    prefixItem.state = STATE_DOWNLOADING;
                    postItemUpdate(prefixItem);
                }
            } else {
                if (AppUtils.canStartDownload(this, prefixItem.resName)
                        && !DictPackageManager.isDownloading(prefixItem.resName)) {
                    DictPackageManager.downloadPackage(this, prefixItem.resName, false);
                    prefixItem.state = STATE_DOWNLOADING;
                    postItemUpdate(prefixItem);
                }
            }
        } else {
            if (CizuRequestConfig.getInstance().isAutoDownloadEnabled()) {
                if (CizuRequestConfig.getInstance().isWifiOnly()
                        && AppUtils.canStartDownload(this, prefixItem.resName)
                        && !DictPackageManager.isDownloading(prefixItem.resName)) {
                    DictPackageManager.downloadPackage(this, prefixItem.resName, false);
                    prefixItem.state = STATE_DOWNLOADING;
                    postItemUpdate(prefixItem);
                }
            } else {
                if (AppUtils.canStartDownload(this, prefixItem.resName)
                        && !DictPackageManager.isDownloading(prefixItem.resName)) {
                    DictPackageManager.downloadPackage(this, prefixItem.resName, false);
                    prefixItem.state = STATE_DOWNLOADING;
                    postItemUpdate(prefixItem);
                }
            }

            // The dependent item's state changes only if its download was allowed to start.
            if (AppUtils.canStartDownload(this, suffixItem.resName)) {
                DictPackageManager.downloadPackage(this, suffixItem.resName, false);
                suffixItem.state = STATE_DOWNLOADING;
                postItemUpdate(suffixItem);
            }
        }
    }

    /**
     * No network check here, because deleting needs no connection. The row is not changed directly
     * and reacts to the delete-start and delete-finished broadcasts.
     */
    private void confirmDelete(int alertRes, final String resName) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleRes(alertRes);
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
                // A second delete request for a package that is already being deleted is skipped.
                if (resName.equals("typeface_kkdict")) {
                    if (!TypefaceDownloadHelper.isDeleting(resName)) {
                        TypefaceDownloadHelper.deletePackage(DownloadActivity.this, resName);
                    }
                } else {
                    if (!DictPackageManager.isDeleting(resName)) {
                        DictPackageManager.deletePackage(DownloadActivity.this, resName);
                    }
                }
                // Runs whether or not a new delete was started above, so the stored download state
                // for resName becomes 0 even when a delete was already running.
                DictProviderHelper.updateDownloadState(DownloadActivity.this, resName, 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true for a fixed set of seven names and false for any other name. Switching on a
     * null String throws NullPointerException.
     */
    public static boolean isSpecialPackage(String resName) {
        boolean result;
        switch (resName) {
            case "typeface_kkdict":
            case "kangxi":
            case "shuowen":
            case "songben":
            case "fangyan":
            case "zyzx":
            case "ciku_full":
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Listeners read the view tags, the TAG_ constants below, to choose an action.
     */
    private class DownloadAdapter extends BaseAdapter {
        // view tags of the package item buttons
        public static final int TAG_DOWNLOAD = 1;
        /**
         * Each button's tag holds one of these values. Both click listeners unbox the tag and
         * branch on it.
         */
        public static final int TAG_UPGRADE = 2;
        public static final int TAG_CONTINUE = 3;
        public static final int TAG_PAUSE = 4;
        /**
         * Fetched once when the adapter is built and reused for every row inflated after that.
         */
        LayoutInflater inflater;

        public DownloadAdapter() {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply list positions, which is enough because items is never changed
            // after initItems.
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // No row is enabled as a list item, so ListView item clicks never fire. All
            // interaction goes through the listeners on each row's own child views.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Settings rows are inflated fresh on every call and ignore convertView. Header and
         * package rows reuse convertView only when its root id matches their layout. An unknown
         * row type is logged and returns null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DownloadItem item = items.get(position);
            View result = null;

            switch (item.itemType) {
                case DownloadItem.TYPE_AUTO_SETTING:
                    result = createAutoSettingView(item);
                    break;
                case DownloadItem.TYPE_PATH_SETTING:
                    result = createPathSettingView(item);
                    break;
                case DownloadItem.TYPE_MANAGER:
                    result = bindManagerView(convertView, item);
                    break;
                case DownloadItem.TYPE_PACKAGE:
                    result = bindPackageView(convertView, item);
                    break;
                case DownloadItem.TYPE_SPECIAL_PACKAGE:
                    result = bindIndexedPackageView(convertView, item);
                    break;
                default:
                    Logger.logInvalidValue(item.itemType);
                    break;
            }

            return result;
        }

        /**
         * Download, upgrade and continue go through IndexedPackageClickListener, so they act on
         * the ciku/ciku_full pair. Pause (TAG_PAUSE) uses PackageClickListener and affects only
         * this item.
         */
        private View bindIndexedPackageView(View view, DownloadItem item) {
            ViewHolder holder;

            // The list mixes several layouts, so a recycled view is reused only if its root id
            // belongs to the package layout. In that case its ViewHolder comes from the tag.
            if (view != null && view.getId() == R.id.download_item_package_download_root_id) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.download_item_package, null);
                holder = new ViewHolder();
                holder.itemView = view;
                holder.titleView = view.findViewById(R.id.download_item_package_title_id);
                holder.detailView = view.findViewById(R.id.download_item_package_detail_id);
                holder.statusView = view.findViewById(R.id.download_item_package_status_id);
                holder.downloadIcon = view.findViewById(R.id.download_item_package_image_download_id);
                holder.upgradeIcon = view.findViewById(R.id.download_item_package_image_upgrade_id);
                holder.continueIcon = view.findViewById(R.id.download_item_package_image_continue_id);
                holder.downloadProgress = view.findViewById(R.id.download_item_package_progress_download_id);
                holder.deleteProgress = view.findViewById(R.id.download_item_package_progress_delete_id);
                holder.stepView = view.findViewById(R.id.download_item_package_text_download_step_id);
                view.setTag(holder);
            }

            TypefaceUtils.applyTypefaceStyle(DownloadActivity.this, holder.titleView, holder.detailView, holder.stepView, holder.statusView);
            holder.titleView.setText(item.titleResId);
            holder.detailView.setText(item.detailResId);
            // Listeners are created anew on every bind, so a recycled view always acts on the item
            // it is currently bound to and not on a row it showed earlier.
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(item.resName, item.deleteConfirmResId));
            holder.downloadIcon.setTag(TAG_DOWNLOAD);
            holder.downloadIcon.setOnClickListener(new IndexedPackageClickListener(item));
            holder.upgradeIcon.setTag(TAG_UPGRADE);
            holder.upgradeIcon.setOnClickListener(new IndexedPackageClickListener(item));
            holder.continueIcon.setTag(TAG_CONTINUE);
            holder.continueIcon.setOnClickListener(new IndexedPackageClickListener(item));
            holder.downloadProgress.setTag(TAG_PAUSE);
            holder.downloadProgress.setOnClickListener(new PackageClickListener(item));
            holder.stepView.setTag(TAG_PAUSE);
            holder.stepView.setOnClickListener(new PackageClickListener(item));

            // State is recomputed from the managers on every bind, which overwrites whatever the
            // receiver last stored. progress is kept, so a downloading row goes on showing the
            // last step percentage.
            item.state = getItemState(item.resName);
            applyItemState(item.state, holder, item.progress);

            return view;
        }

        /**
         * Same layout and holder as the indexed row. Every button uses PackageClickListener, so
         * download, upgrade, continue and pause affect only this package.
         */
        private View bindPackageView(View view, DownloadItem item) {
            ViewHolder holder;

            if (view != null && view.getId() == R.id.download_item_package_download_root_id) {
                holder = (ViewHolder) view.getTag();
            } else {
                view = inflater.inflate(R.layout.download_item_package, null);
                holder = new ViewHolder();
                holder.itemView = view;
                holder.titleView = view.findViewById(R.id.download_item_package_title_id);
                holder.detailView = view.findViewById(R.id.download_item_package_detail_id);
                holder.statusView = view.findViewById(R.id.download_item_package_status_id);
                holder.downloadIcon = view.findViewById(R.id.download_item_package_image_download_id);
                holder.upgradeIcon = view.findViewById(R.id.download_item_package_image_upgrade_id);
                holder.continueIcon = view.findViewById(R.id.download_item_package_image_continue_id);
                holder.downloadProgress = view.findViewById(R.id.download_item_package_progress_download_id);
                holder.deleteProgress = view.findViewById(R.id.download_item_package_progress_delete_id);
                holder.stepView = view.findViewById(R.id.download_item_package_text_download_step_id);
                view.setTag(holder);
            }

            TypefaceUtils.applyTypefaceStyle(DownloadActivity.this, holder.titleView, holder.detailView, holder.stepView, holder.statusView);
            holder.titleView.setText(item.titleResId);
            holder.detailView.setText(item.detailResId);
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(item.resName, item.deleteConfirmResId));
            holder.downloadIcon.setTag(TAG_DOWNLOAD);
            holder.downloadIcon.setOnClickListener(new PackageClickListener(item));
            holder.upgradeIcon.setTag(TAG_UPGRADE);
            holder.upgradeIcon.setOnClickListener(new PackageClickListener(item));
            holder.continueIcon.setTag(TAG_CONTINUE);
            holder.continueIcon.setOnClickListener(new PackageClickListener(item));
            holder.downloadProgress.setTag(TAG_PAUSE);
            holder.downloadProgress.setOnClickListener(new PackageClickListener(item));
            holder.stepView.setTag(TAG_PAUSE);
            holder.stepView.setOnClickListener(new PackageClickListener(item));

            item.state = getItemState(item.resName);
            applyItemState(item.state, holder, item.progress);

            return view;
        }

        /**
         * Header row with only a name and a detail text. It sets no tag, which is why
         * updateItemView skips it.
         */
        private View bindManagerView(View view, DownloadItem item) {
            if (view == null || view.getId() != R.id.download_manager_root_id) {
                view = inflater.inflate(R.layout.download_item_manager, null);
            }

            TextView nameView = view.findViewById(R.id.download_manager_name_id);
            TextView detailView = view.findViewById(R.id.download_manager_detail_id);
            TypefaceUtils.applyTypefaceStyle(DownloadActivity.this, nameView, detailView);

            nameView.setText(item.titleResId);
            detailView.setText(item.detailResId);

            return view;
        }

        /**
         * Tapping the row shows a toast on systems older than Ice Cream Sandwich or when one or no
         * storage volume is found. Only when two or more volumes exist does it open the picker,
         * whose choice goes to PathSelectListener.
         */
        private View createPathSettingView(DownloadItem item) {
            View view = inflater.inflate(R.layout.download_item_path_setting, null);
            RelativeLayout pathLayout = view.findViewById(R.id.relative_download_path);
            final TextView pathView = view.findViewById(R.id.text_sdcard_usage);

            showCurrentPath(pathView);

            pathLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Toast.makeText(DownloadActivity.this, R.string.sdcard_system_too_old, Toast.LENGTH_SHORT).show();
                    } else {
                        List<StorageUtils.StorageVolume> volumes = StorageUtils.getStorageVolumes(DownloadActivity.this);
                        if (volumes.size() <= 1) {
                            Toast.makeText(DownloadActivity.this, R.string.sdcard_only_one_prompt, Toast.LENGTH_SHORT).show();
                        } else {
                            PathPickerDialog dialog = new PathPickerDialog(DownloadActivity.this, volumes);
                            dialog.setOnPathSelectedListener(new PathSelectListener(pathView));
                            dialog.show();
                        }
                    }
                }
            });

            return view;
        }

        /**
         * The shown path is the stored storage root plus "/kkdict/". For example, a root of
         * "/storage/sdcard1" is shown as "/storage/sdcard1/kkdict/" inside the sdcard_current_path
         * text. MoveDataTask uses the same subdirectory.
         */
        private void showCurrentPath(TextView pathView) {
            String currentPath = SettingsProvider.getStoragePath(DownloadActivity.this);
            String text = String.format(getResources().getString(R.string.sdcard_current_path), currentPath + "/kkdict/");
            pathView.setText(text);
        }

        private View createAutoSettingView(DownloadItem item) {
            View view = inflater.inflate(R.layout.download_item_auto_setting, null);
            final ToggleButton buttonBox = view.findViewById(R.id.toggle_download_auto);

            TextView nameView, detailView;
            nameView = view.findViewById(R.id.download_auto_name_id);
            detailView = view.findViewById(R.id.download_auto_detail_id);

            TypefaceUtils.applyTypefaceStyle(DownloadActivity.this, nameView, detailView);

            // The toggle starts from the stored auto-download preference, and each change is
            // written straight back to it.
            boolean enabled = SettingsProvider.isAutoDownloadOnWifi(DownloadActivity.this);
            buttonBox.setChecked(enabled);
            buttonBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    buttonBox.setChecked(isChecked);
                    SettingsProvider.setAutoDownloadOnWifi(DownloadActivity.this, isChecked);
                    if (isChecked) {
                        // Only switching the toggle on resets the stored check time. Switching it
                        // off leaves that time alone.
                        resetAutoCheckTime();
                    }
                    Analytics.logEvent(DownloadActivity.this, "download_page_wifi_auto");
                }
            });

            return view;
        }

        /**
         * Stores 0 under "time" in the daily_things preferences. apply writes the value
         * asynchronously and does not report failure.
         */
        private void resetAutoCheckTime() {
            SharedPreferences sp = getSharedPreferences("daily_things", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("time", 0);
            editor.apply();
        }

        /**
         * Moves the kkdict directory from srcPath to desPath off the main thread. It returns one
         * of three result codes, and onPostExecute turns that code into a toast and, on success,
         * into new settings.
         */
        private class MoveDataTask extends AsyncTask<Object, Object, Object> {
            private static final int RESULT_NOT_ENOUGH_SPACE = 1;
            private static final int RESULT_FAILED = 2;
            private static final int RESULT_SUCCESS = 3;

            private LoadingDialog progressDialog;
            private Context context;
            private String srcPath, desPath;
            private TextView pathView;

            public MoveDataTask(Context context, String srcPath, String desPath, TextView pathView) {
                this.context = context;
                this.srcPath = srcPath;
                this.desPath = desPath;
                this.pathView = pathView;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progressDialog = new LoadingDialog(context);
                progressDialog.setTitleRes(R.string.package_move_prompt);
                progressDialog.setMessageRes(R.string.package_moving);
                // The loading dialog cannot be cancelled, so the user cannot leave while files are
                // being moved.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected Object doInBackground(Object... params) {
                Integer result;

                String fullSrcPath = srcPath + "/kkdict/";
                long srcDirSize = AppUtils.getDirSize(new File(fullSrcPath));
                long destAvailableSize = AppUtils.getAvailableSize(desPath);

                // the target must keep 64 MB free beyond the moved data
                if (destAvailableSize <= srcDirSize + 67108864L) {
                    // Worked example: a 100 MB source folder needs more than 164 MB free at the
                    // target. Exactly 164 MB still counts as not enough because the test is <=.
                    result = RESULT_NOT_ENOUGH_SPACE;
                } else {
                    String fullDesPath = desPath + "/kkdict/";
                    // Any existing kkdict directory at the destination is deleted before the move,
                    // so its earlier contents are lost.
                    AppUtils.deleteDirectory(new File(fullDesPath));
                    if (AppUtils.moveDirectory(fullSrcPath, fullDesPath)) {
                        // The source is deleted only after moveDirectory reports success. On
                        // failure this code leaves the source directory in place.
                        AppUtils.deleteDirectory(new File(fullSrcPath));
                        result = RESULT_SUCCESS;
                    } else {
                        result = RESULT_FAILED;
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);

                progressDialog.dismiss();
                // The result is always one of the three boxed codes from doInBackground. The
                // default branch only logs.
                switch ((Integer) result) {
                    case RESULT_NOT_ENOUGH_SPACE:
                        Toast.makeText(context, R.string.move_target_storage_not_enough, Toast.LENGTH_SHORT).show();
                        break;
                    case RESULT_SUCCESS:
                        Toast.makeText(context, R.string.move_package_successful, Toast.LENGTH_SHORT).show();
                        // On success the new root is both saved in settings and set on
                        // StoragePaths, the path text is refreshed, and the restart broadcast is
                        // sent through Context.sendBroadcast, not through the local manager.
                        SettingsProvider.setStoragePath(context, desPath);
                        StoragePaths.setRoot(desPath);
                        DownloadAdapter.this.showCurrentPath(pathView);
                        Intent intent = new Intent("com.kk.dict.action.broadcast_self_restart");
                        context.sendBroadcast(intent);
                        break;
                    case RESULT_FAILED:
                        Toast.makeText(context, R.string.move_package_failed, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Logger.logUnexpected();
                        break;
                }
            }
        }

        private class PathSelectListener implements PathPickerDialog.OnPathSelectedListener {
            TextView pathView;

            public PathSelectListener(TextView pathView) {
                this.pathView = pathView;
            }

            @Override
            public void onPathSelected(final String srcPath, final String desPath) {
                // An empty path on either side, or the same source and destination, is ignored
                // without any message.
                if (!TextUtils.isEmpty(srcPath)
                        && !TextUtils.isEmpty(desPath)
                        && !srcPath.equals(desPath)) {
                    // A move is refused while any package in either manager is downloading or
                    // being deleted, because files under the old root may still be in use.
                    if (hasDownloadingItems() || hasDeletingItems()) {
                        Toast.makeText(DownloadActivity.this, R.string.move_in_downloading_deleting_prompt, Toast.LENGTH_SHORT).show();
                    } else {
                        final CustomAlertDialog dialog = new CustomAlertDialog(DownloadActivity.this);
                        dialog.setTitleRes(R.string.move_package_prompt);
                        dialog.setCancelTextRes(R.string.no);
                        dialog.setOkTextRes(R.string.yes);
                        dialog.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOkListener(new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                MoveDataTask moveTask = new MoveDataTask(DownloadActivity.this, srcPath, desPath, pathView);
                                // Above Gingerbread MR1 the task runs on the thread-pool executor,
                                // which is separate from AsyncTask's default serial queue. Older
                                // systems fall back to plain execute.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                    moveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {
                                    moveTask.execute();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            }

            /**
             * Counts packages in both managers, so a download running in either one blocks the
             * move.
             */
            private boolean hasDownloadingItems() {
                int cizuDownloading = DictPackageManager.getDownloadingPackages().size();
                int specialDownloading = TypefaceDownloadHelper.getDownloadingPackages().size();
                return cizuDownloading > 0 || specialDownloading > 0;
            }

            private boolean hasDeletingItems() {
                int cizuDeleting = DictPackageManager.getDeletingPackages().size();
                int specialDeleting = TypefaceDownloadHelper.getDeletingPackages().size();
                return cizuDeleting > 0 || specialDeleting > 0;
            }
        }
    }

    /**
     * Row states stored in DownloadItem.state. getItemState, the receiver and the click paths set
     * them, and applyItemState maps each one to the controls that are visible.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_NOT_DOWNLOADED = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_DOWNLOADED = 4;
    private static final int STATE_DELETING = 5;
    private static final int STATE_UPGRADE = 6;

    /**
     * Mutable row model. state and progress are rewritten by binds, broadcasts and click paths,
     * all of which run on the main thread in the code shown.
     */
    public static class DownloadItem {
        public static final int TYPE_AUTO_SETTING = 1;
        public static final int TYPE_PATH_SETTING = 2;
        public static final int TYPE_MANAGER = 3;
        public static final int TYPE_PACKAGE = 4;
        public static final int TYPE_SPECIAL_PACKAGE = 5;

        public int itemType;
        /**
         * progress holds the last step value from a broadcast. Start sets it to 0 and a successful
         * finish sets it to 100.
         */
        public int state, progress;
        public int position;                // 位于列表中的序位
        /**
         * Set only by the eleven-argument constructor. For ciku_full it is the list index of the
         * ciku row, so the pair listener can find its prefix.
         */
        public int index;                   // 下标：序号
        public String resName;              // 资源名称
        public int titleResId;              // 标题资源
        public int detailResId;             // 说明资源
        public int downloadConfirmResId;    // 首次下载提示ID
        public int upgradeConfirmResId;     // 升级提示ID
        public int continueConfirmResId;    // 暂停后继续提示ID
        public int deleteConfirmResId;      // 删除提示ID
        public String statsEvent;           // 统计信息

        /**
         * Used for the two settings rows, which need only their type.
         */
        public DownloadItem(int type) {
            itemType = type;
        }

        /**
         * Used for header rows, which show a title and a detail text and nothing else.
         */
        public DownloadItem(int type, int titleId, int detailId) {
            itemType = type;
            titleResId = titleId;
            detailResId = detailId;
        }

        public DownloadItem(int type, String resName, int position,
                            int title, int detail,
                            int download, int upgrade, int continueAlert, int delete,
                            String statsEvent) {
            // A special package needs an index, which this constructor cannot set. Such a call is
            // logged, and index stays 0.
            if (type == TYPE_SPECIAL_PACKAGE) {
                Logger.logUnexpected();
            }
            this.itemType = type;
            this.resName = resName;
            this.position = position;
            this.titleResId = title;
            this.detailResId = detail;
            this.downloadConfirmResId = download;
            this.upgradeConfirmResId = upgrade;
            this.continueConfirmResId = continueAlert;
            this.deleteConfirmResId = delete;
            this.statsEvent = statsEvent;
        }

        public DownloadItem(int type, String resName, int index, int position,
                            int title, int detail,
                            int download, int upgrade, int continueAlert, int delete,
                            String statsEvent) {
            this.itemType = type;
            this.resName = resName;
            this.index = index;
            this.position = position;
            this.titleResId = title;
            this.detailResId = detail;
            this.downloadConfirmResId = download;
            this.upgradeConfirmResId = upgrade;
            this.continueConfirmResId = continueAlert;
            this.deleteConfirmResId = delete;
            this.statsEvent = statsEvent;
        }
    }

    /**
     * Cached child views of a package row, stored as the row's tag so that updates and rebinds
     * avoid findViewById.
     */
    private class ViewHolder {
        View itemView;
        TextView titleView;
        TextView detailView;
        TextView statusView;
        ImageView downloadIcon;
        ImageView upgradeIcon;
        ImageView continueIcon;
        ProgressBar downloadProgress;
        ProgressBar deleteProgress;
        TextView stepView;
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * messages are handled on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateVisibleItem((DownloadItem) msg.obj);
        }

        private void updateVisibleItem(DownloadItem item) {
            if (item != null) {
                // Maps the list position to a child index. For example, with first visible 5 and
                // item position 8, child 3 is updated. Rows off screen are skipped and pick up
                // their state from getItemState when they are next bound.
                int position = item.position;
                int first = listView.getFirstVisiblePosition();
                int last = listView.getLastVisiblePosition();
                int childIndex = position - first;
                if (position >= first && position <= last) {
                    View view = listView.getChildAt(childIndex);
                    updateItemView(view, item);
                }
            }
        }
    };

    /**
     * Turns each local broadcast into a change to the matching DownloadItem and then posts it for
     * redrawing. Download broadcasts carry the name in param_download_resname, and delete
     * broadcasts carry it in param_delete_param.
     */
    private class DownloadStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DownloadItem item = null;

            if (action.equals("com.kk.dict.action.broadcast_download_start")) {
                String resName = intent.getStringExtra("param_download_resname");
                item = findItem(resName);
                // A start resets progress to 0, so the step text begins again from 0% for a
                // resumed download.
                item.progress = 0;
                item.state = STATE_DOWNLOADING;
            } else if (action.equals("com.kk.dict.action.broadcast_download_step")) {
                String resName = intent.getStringExtra("param_download_resname");
                // A step broadcast without param_download_step is read as 0.
                int progress = intent.getIntExtra("param_download_step", 0);
                item = findItem(resName);
                item.progress = progress;
                item.state = STATE_DOWNLOADING;
            } else if (action.equals("com.kk.dict.action.broadcast_download_paused")) {
                String resName = intent.getStringExtra("param_download_resname");
                item = findItem(resName);
                item.state = STATE_PAUSED;
            } else if (action.equals("com.kk.dict.action.broadcast_download_finished")) {
                String resName = intent.getStringExtra("param_download_resname");
                boolean success = intent.getBooleanExtra("param_download_result", false);
                if (success) {
                    item = findItem(resName);
                    item.progress = 100;
                    item.state = STATE_DOWNLOADED;
                } else {
                    // A failed download resets progress to 0 and shows the row as paused, so the
                    // user can continue it from the continue icon.
                    item = findItem(resName);
                    item.progress = 0;
                    item.state = STATE_PAUSED;
                }
            } else if (action.equals("com.kk.dict.action.broadcast_delete_start")) {
                String resName = intent.getStringExtra("param_delete_param");
                item = findItem(resName);
                item.state = STATE_DELETING;
            } else if (action.equals("com.kk.dict.action.broadcast_delete_finished")) {
                String resName = intent.getStringExtra("param_delete_param");
                // A missing param_delete_result is taken as success, because the default here is
                // true.
                boolean success = intent.getBooleanExtra("param_delete_result", true);
                if (success) {
                    if (resName.equals("typeface_kkdict")) {
                        // For the typeface package the whole list is refreshed instead, and item
                        // stays null, so the postItemUpdate below does nothing.
                        refreshStorageState();
                    } else {
                        item = findItem(resName);
                        item.state = STATE_NOT_DOWNLOADED;
                    }
                } else {
                    item = findItem(resName);
                    // A failed delete shows the package as downloaded again, which turns
                    // long-press delete back on.
                    item.state = STATE_DOWNLOADED;
                }
            }

            postItemUpdate(item);
        }
    }

    /**
     * Opens the delete confirmation for one package. Long click is enabled only in the DOWNLOADED
     * and UPGRADE states.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        private String resName;
        private int deleteConfirmResId;

        public ItemLongClickListener(String resName, int deleteConfirmResId) {
            this.resName = resName;
            this.deleteConfirmResId = deleteConfirmResId;
        }

        @Override
        public boolean onLongClick(View v) {
            confirmDelete(deleteConfirmResId, resName);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    private class IndexedPackageClickListener implements View.OnClickListener {
        private DownloadItem item;

        public IndexedPackageClickListener(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            // currentItem is the row at this item's index, which for ciku_full is the ciku row. It
            // is passed as the prefix, and this item is the dependent package.
            DownloadItem currentItem = items.get(item.index);

            if (currentItem != null) {
                if (tag == DownloadAdapter.TAG_DOWNLOAD) {
                    confirmPairDownload(currentItem.resName, item.resName, item.downloadConfirmResId);
                    // The stats event is logged when the button is tapped, whether or not the
                    // dialog or the checks then let the download start.
                    Analytics.logEvent(DownloadActivity.this, item.statsEvent);
                } else if (tag == DownloadAdapter.TAG_UPGRADE) {
                    confirmDownloadOnNetwork(currentItem.resName, item.resName, item.upgradeConfirmResId);
                } else if (tag == DownloadAdapter.TAG_CONTINUE) {
                    confirmAndProcessPair(currentItem, item);
                } else if (tag == DownloadAdapter.TAG_PAUSE) {
                    // Pause acts only on this row's own package, never on the paired prefix.
                    if (item.resName.equals("typeface_kkdict")) {
                        TypefaceDownloadHelper.pausePackage(item.resName);
                    } else {
                        DictPackageManager.pausePackage(item.resName);
                    }
                } else {
                    Logger.logInvalidValue(tag);
                }
            }
        }
    }

    /**
     * Click handler for an ordinary package row. The tag selects download (requestDownload),
     * upgrade (confirmAndDownloadResource), continue (confirmDownloadItem) or pause.
     */
    private class PackageClickListener implements View.OnClickListener {
        private DownloadItem item;

        public PackageClickListener(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            if (tag == DownloadAdapter.TAG_DOWNLOAD) {
                requestDownload(item.resName, item.downloadConfirmResId);
                // Logged on every tap, even when there is no network and only the toast appears.
                Analytics.logEvent(DownloadActivity.this, item.statsEvent);
            } else if (tag == DownloadAdapter.TAG_UPGRADE) {
                confirmAndDownloadResource(item.resName, item.upgradeConfirmResId);
            } else if (tag == DownloadAdapter.TAG_CONTINUE) {
                confirmDownloadItem(item);
            } else if (tag == DownloadAdapter.TAG_PAUSE) {
                if (item.resName.equals("typeface_kkdict")) {
                    TypefaceDownloadHelper.pausePackage(item.resName);
                } else {
                    DictPackageManager.pausePackage(item.resName);
                }
            } else {
                Logger.logInvalidValue(tag);
            }
        }
    }

    private boolean isAuthorized() {
        // Gives false when the download_auth_code preferences have no code_flag entry.
        return getSharedPreferences("download_auth_code", Context.MODE_PRIVATE).getBoolean("code_flag", false);
    }

    private void markAuthorized() {
        SharedPreferences.Editor editor = getSharedPreferences("download_auth_code", Context.MODE_PRIVATE).edit();
        // Writes true under code_flag. apply saves asynchronously, and the authorized field is not
        // updated by this method.
        editor.putBoolean("code_flag", true);
        editor.apply();
    }
}
