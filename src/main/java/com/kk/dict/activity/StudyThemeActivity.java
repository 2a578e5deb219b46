/*
 * Shows a header row of material covers above a list of study themes, both fetched through
 * DataRequestManager with this activity as the listener. Request 12004 delivers the covers, which
 * showMaterialCovers turns into clickable views that open MaterialListActivity with the item id.
 * Request 12005 delivers the themes, which replace the list the adapter reads. Tapping a theme
 * checks DatumManager: if the data package is missing or needs an upgrade, a confirmation dialog
 * can start the "datum" download; otherwise StudyThemeListActivity opens with the topic's id, name
 * and content.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequestManager;
import com.kk.dict.data.DataRequester;
import com.kk.dict.vocabulary.DatumManager;
import com.kk.dict.data.material.MaterialResult.MaterialItem;
import com.kk.dict.data.study.ThemeResult.ThemeTopic;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.CustomAlertDialog;
import com.kk.dict.view.MaterialCoverView;

import java.util.ArrayList;
import java.util.List;

public class StudyThemeActivity extends BaseActivity implements View.OnClickListener, DataRequester.ResultListener {

    /**
     * Intent extra key that carries a material item's id to MaterialListActivity.
     */
    public static final String MATERIAL_ID_KEY = "material_id";
    private Button backButton;
    private TextView titleText;
    private ListView themeListView;
    private LinearLayout headerView;
    private ThemeAdapter themeAdapter;
    /**
     * Read by ThemeAdapter on every call; onResult swaps in the fetched list and notifies the
     * adapter.
     */
    private List<ThemeTopic> themes;
    private LinearLayout headerLine;
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_study);
        backButton = findViewById(R.id.study_theme_button_title);
        titleText = findViewById(R.id.study_theme_title_text_id);
        themeListView = findViewById(R.id.study_theme_container);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added as a list header, so it scrolls with the themes;
        // cover views are appended to headerLine inside it.
        headerView = (LinearLayout) inflater.inflate(R.layout.study_theme_header, null);
        headerLine = headerView.findViewById(R.id.activity_theme_study_header_line);
        themeListView.addHeaderView(headerView);

        // 添加 font
        TypefaceUtils.applyTypeface(this, titleText, headerView.findViewById(R.id.activity_theme_prompt_text));

        // Both requests report back through onResult, keyed by the request code passed in each
        // call.
        loadMaterialCovers();
        loadThemes();

        // bind listenter
        backButton.setOnClickListener(this);

        themes = new ArrayList<ThemeTopic>();
        themeAdapter = new ThemeAdapter();
        themeListView.setAdapter(themeAdapter);

    }

    @Override
    protected void onResume() {

        Analytics.onEvent(this, "study_theme_resume");

        loading = false;
        super.onResume();
    }

    /**
     * call back to manage click event
     */
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }

    private void loadMaterialCovers() {
        DataRequestManager.getInstance().requestById(12004, -1L, this);
    }

    private void loadThemes() {
        DataRequestManager.getInstance().request(12005, this);
    }

    /**
     * Routes results by request code. The casts assume each code's result type, and unknown codes
     * are only logged.
     */
    @Override
    public void onResult(int requestCode, Object result) {
        switch (requestCode) {
            case 12004: {
                showMaterialCovers((List<MaterialItem>) result);
                break;
            }
            case 12005: {
                // Replaces the list reference rather than copying it, then tells the ListView to
                // re-query its counts and rows.
                themes = (List<ThemeTopic>) result;
                themeAdapter.notifyDataSetChanged();
                break;
            }
            default:
                Logger.log(requestCode);
        }
    }

    /**
     * Spreads the covers across the screen width. A 6dp padding is added on each side of
     * headerLine, and whatever remains after a further 285dp is divided by 6 to give each cover's
     * left and right margin. Example: a width of 1080 px at density 3 gives padding 18 and margin
     * (1080 - 36 - 855) / 6 = 31 after truncation.
     */
    private void showMaterialCovers(List<MaterialItem> results) {
        LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = AppUtils.getScreenWidth(StudyThemeActivity.this);
        float scale = AppUtils.getDensity(StudyThemeActivity.this);
        int paddingWidth = (int) (scale * 6);
        // 计算平均剩余的宽度
        int margin = (int) ((screenWidth - paddingWidth * 2 - 285 * scale) / 6);
        // Adds to the existing padding instead of replacing it, so each call widens it by
        // paddingWidth on each side.
        headerLine.setPadding(headerLine.getPaddingLeft() + paddingWidth, 0, headerLine.getPaddingRight() + paddingWidth, 0);
        // One LayoutParams instance is shared by every cover, so all covers get identical margins.
        coverLayoutParams.setMargins(margin, 0, margin, 0);
        for (final MaterialItem item : results) {
            MaterialCoverView coverView = new MaterialCoverView(StudyThemeActivity.this);
            coverView.setLayoutParams(coverLayoutParams);
            coverView.setBackgroundSelector(item.id);
            coverView.setTextName(item.name);
            coverView.setTextPinyin(item.pinyin);
            coverView.setTextDetail(item.detail);
            // item is final, so each listener captures its own cover's id.
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StudyThemeActivity.this, MaterialListActivity.class);
                    intent.putExtra(MATERIAL_ID_KEY, item.id);
                    startActivity(intent);
                }
            });
            headerLine.addView(coverView);
        }
    }

    // ----- Adapter Class-------
    public class ThemeAdapter extends BaseAdapter {

        /**
         * Created once per adapter from the activity's inflater service and reused for every row.
         */
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // themes starts as an empty list in onCreate, so the list stays blank until onResult
            // handles request 12005.
            return themes.size();
        }

        @Override
        public Object getItem(int position) {
            return themes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the adapter does not report stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ThemeTopic item = themes.get(position);

            // Recycled rows are reused, and every text, background and the click listener are
            // reset below, so a recycled row never keeps a previous theme.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.study_theme_item_view, null);
            }

            TextView abbreviation = convertView.findViewById(R.id.study_theme_item_image_id);
            TextView topicName = convertView.findViewById(R.id.study_theme_item_title_id);
            TextView topicDetail = convertView.findViewById(R.id.study_theme_item_detail);

            abbreviation.setBackgroundResource(iconForIndex(item.id));
            // The first character of the name serves as a badge, drawn over a background chosen by
            // theme id.
            abbreviation.setText(item.name.subSequence(0, 1));
            topicName.setText(item.name);
            topicDetail.setText(item.detail);


            convertView.setOnClickListener(new ThemeClickListener(item));

            TypefaceUtils.applyTypefaceStyle(StudyThemeActivity.this, abbreviation, topicName, topicDetail);
            return convertView;
        }

        /**
         * While a "datum" download is running, shows a toast instead of the dialog. Otherwise the
         * prompt depends on the network: mobile data is checked first, then any connection, and
         * with no connection it shows a toast and returns. Confirming starts the download only if
         * AppUtils.canDownload allows it; either button dismisses.
         */
        private void showDownloadDialog() {
            if (DictPackageManager.isDownloading("datum")) {
                Toast.makeText(StudyThemeActivity.this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            } else {
                int promptTextID = -1;

                if (NetworkUtils.isMobileConnected(StudyThemeActivity.this)) {
                    promptTextID = R.string.mobiledata_download_datum_package_continue;
                } else if (NetworkUtils.isConnected(StudyThemeActivity.this)) {
                    promptTextID = R.string.wifi_download_datum;
                } else {
                    Toast.makeText(StudyThemeActivity.this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                    return;
                }

                CustomAlertDialog dialog = new CustomAlertDialog(StudyThemeActivity.this);
                dialog.setMessage(promptTextID);
                dialog.setNegativeButtonText(R.string.no);
                dialog.setPositiveButtonText(R.string.yes);

                dialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.canDownload(StudyThemeActivity.this, "datum")) {
                            DictPackageManager.startDownload(StudyThemeActivity.this, "datum", false);
                            Toast.makeText(StudyThemeActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }

        /**
         * Follows the same flow as showDownloadDialog, differing only in its two prompt strings;
         * confirming starts the same "datum" download.
         */
        private void showUpgradeDialog() {
            if (DictPackageManager.isDownloading("datum")) {
                Toast.makeText(StudyThemeActivity.this, R.string.package_downloading_before_dialog, Toast.LENGTH_SHORT).show();
            } else {
                int promptTextID = -1;

                if (NetworkUtils.isMobileConnected(StudyThemeActivity.this)) {
                    promptTextID = R.string.mobiledata_upgrade_datum_package;
                } else if (NetworkUtils.isConnected(StudyThemeActivity.this)) {
                    promptTextID = R.string.wifi_upgrade_datum;
                } else {
                    Toast.makeText(StudyThemeActivity.this, R.string.without_network_to_download, Toast.LENGTH_SHORT).show();
                    return;
                }

                CustomAlertDialog dialog = new CustomAlertDialog(StudyThemeActivity.this);
                dialog.setMessage(promptTextID);
                dialog.setNegativeButtonText(R.string.no);
                dialog.setPositiveButtonText(R.string.yes);

                dialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.canDownload(StudyThemeActivity.this, "datum")) {
                            DictPackageManager.startDownload(StudyThemeActivity.this, "datum", false);
                            Toast.makeText(StudyThemeActivity.this, R.string.package_download_start, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }

        /**
         * Cycles three icons by id: ids 0, 1, 2 and 3 map to icons 1, 2, 3 and 1. A negative id
         * gives a negative remainder, reaches default, is logged and returns 0, which
         * setBackgroundResource treats as no background.
         */
        private int iconForIndex(int index) {
            int idResult = 0;
            switch (index % 3) {
                case 0:
                    idResult = R.drawable.study_item_icon_1;
                    break;
                case 1:
                    idResult = R.drawable.study_item_icon_2;
                    break;
                case 2:
                    idResult = R.drawable.study_item_icon_3;
                    break;
                default:
                    Logger.log(index);
                    break;
            }

            return idResult;
        }

        /**
         * Holds the theme bound to a row at bind time, so a click opens that theme even after rows
         * are recycled.
         */
        private class ThemeClickListener implements View.OnClickListener {

            private ThemeTopic theme;

            public ThemeClickListener(ThemeTopic theme) {
                this.theme = theme;
            }

            @Override
            public void onClick(View v) {
                // Order matters: a missing package is offered for download before an upgrade is
                // considered, and the theme screen opens only when the package is present and
                // current.
                if (!DatumManager.getInstance().isDownloaded()) {
                    showDownloadDialog();
                } else if (DatumManager.getInstance().needsUpgrade()) {
                    showUpgradeDialog();
                } else {
                    Intent intent = new Intent(StudyThemeActivity.this, StudyThemeListActivity.class);
                    // Extras here use literal keys, unlike the material screen, which uses
                    // MATERIAL_ID_KEY.
                    intent.putExtra("topic_id", theme.id);
                    intent.putExtra("topic_name", theme.name);
                    intent.putExtra("topic_content", theme.content);
                    startActivity(intent);
                }
            }
        }


    }
}
