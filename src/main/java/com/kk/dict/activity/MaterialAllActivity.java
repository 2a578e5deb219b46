/*
 * Shows study materials as a vertical list of categories, each row holding a horizontal strip of
 * covers, with a banner ad below. onCreate wires the views, attaches the adapter to an empty list
 * and asks MaterialManager for the groups. onResult then swaps in the received list, adds a
 * built-in vocabulary entry and refreshes the adapter. Tapping a cover opens
 * MaterialCatalogActivity, or for the built-in entry launches the package app or reveals a
 * download bar. The `downloading` flag, shared by downloadPackage and onResume, blocks repeat
 * download taps.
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
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.data.DataRequester;
import com.kk.dict.data.MaterialManager;
import com.kk.dict.data.material.MaterialCategory;
import com.kk.dict.data.material.MaterialInfo;
import com.kk.dict.stats.StatsAgent;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.FontUtils;
import com.kk.dict.utils.LogUtils;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.dialog.ConfirmDialog;
import com.kk.dict.view.MaterialCoverView;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.banner.BannerAd;

import java.util.ArrayList;
import java.util.List;

public class MaterialAllActivity extends BaseActivity implements View.OnClickListener, DataRequester.ResultListener {
    /**
     * Carries an entry id when opening MaterialCatalogActivity and a category id when opening
     * MaterialListActivity.
     */
    public static final String EXTRA_MATERIAL_ID = "material_id";

    private Button titleButton;
    private TextView titleText;
    private ListView materialListView;
    private MaterialAdapter adapter;
    /**
     * Replaced as a whole in onResult. The adapter reads this field through the outer instance on
     * every call, so it sees the new list after notifyDataSetChanged.
     */
    private List<MaterialGroup> materialGroups;
    private View downloadLine;
    private Button downloadButton;
    private Button downloadCloseButton;
    /**
     * True from the moment a download is started until the next onResume. While true, further
     * download taps only show a toast.
     */
    private boolean downloading;
    private ViewGroup bannerContainer;
    private BannerAd bannerAd;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_material);
        this.titleButton = findViewById(R.id.meterial_list_button_title);
        this.titleText = findViewById(R.id.meterial_list_title_text_id);
        this.materialListView = findViewById(R.id.meterial_list_container);
        this.downloadLine = findViewById(R.id.download_yuwen100_line);
        this.downloadCloseButton = findViewById(R.id.download_yuwen100_close);
        this.downloadButton = findViewById(R.id.download_yuwen100_button);

        FontUtils.setTypeface(this, this.titleText);

        this.titleButton.setOnClickListener(this);
        this.downloadCloseButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);

        // Starting with an empty list lets the adapter report zero rows until the query result
        // arrives.
        this.materialGroups = new ArrayList<MaterialAllActivity.MaterialGroup>();
        this.adapter = new MaterialAdapter();
        this.materialListView.setAdapter(this.adapter);

        this.bannerContainer = findViewById(R.id.bannerContainer);
        initBannerAd();

        // The result comes back through onResult under the same method code 12003. That is the
        // only code onResult handles.
        MaterialManager.getInstance().query(12003, -1L, this);
    }

    // Puts the built-in vocabulary entry first in category 2, creating a "small school" group if none exists
    private void addSmallSchoolVocabulary() {
        MaterialInfo.Entry entry = new MaterialInfo.Entry();
        entry.detail = getResources().getString(R.string.small_school_vocabulary_description);
        entry.name = getResources().getString(R.string.small_school_vocabulary);
        entry.pinyin = getResources().getString(R.string.small_school_vocabulary_pinyin);
        // The id -1 is the marker the cover click listener checks to route this entry to the
        // package app instead of the catalog screen.
        entry.id = -1;
        entry.background = 2;

        for (MaterialGroup group : this.materialGroups) {
            // Only the first group with category id 2 receives the entry, at index 0 so it shows
            // leftmost in that row.
            if (group.category.id == 2) {
                group.entries.add(0, entry);
                return;
            }
        }
        List<MaterialInfo.Entry> list = new ArrayList<MaterialInfo.Entry>();
        list.add(entry);
        MaterialCategory.Entry category = new MaterialCategory.Entry();
        category.name = getResources().getString(R.string.small_school);
        MaterialGroup group = new MaterialGroup(category, list);
        // The new group holds one entry, so its header shows no "more" link. Inserting at 0 makes
        // it the first row.
        this.materialGroups.add(0, group);
    }

    protected void onResume() {
        StatsAgent.onEvent(this, "material_all_resume");
        // Clearing the flag here means that coming back from the download or installer allows a
        // fresh attempt.
        this.downloading = false;
        super.onResume();
    }

    public void onBackPressed() {
        // Back first dismisses a visible download bar and only leaves the screen when the bar is
        // already hidden.
        if (this.downloadLine.getVisibility() == View.VISIBLE) {
            this.downloadLine.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        if (view.equals(this.titleButton)) {
            finish();
        } else if (view.equals(this.downloadCloseButton)) {
            this.downloadLine.setVisibility(View.GONE);
        } else if (view.equals(this.downloadButton)) {
            // The bar is hidden whichever branch downloadPackage takes, including the busy toast
            // and the no-network toast.
            downloadPackage();
            this.downloadLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(int method, Object o) {
        switch (method) {
            case 12003:
                // The query result must be a List<MaterialGroup>. The received list itself is then
                // modified by addSmallSchoolVocabulary rather than copied.
                this.materialGroups = (List<MaterialGroup>) o;
                addSmallSchoolVocabulary();
                this.adapter.notifyDataSetChanged();
                break;
            default:
                LogUtils.unhandledMethod(method);
                break;
        }
    }

    /**
     * Pairs one category with the entries shown as covers in its row.
     */
    public static class MaterialGroup {
        public List<MaterialInfo.Entry> entries;
        public MaterialCategory.Entry category;

        public MaterialGroup(MaterialCategory.Entry category, List<MaterialInfo.Entry> list) {
            this.entries = list;
            this.category = category;
        }
    }

    public class MaterialAdapter extends BaseAdapter {
        LayoutInflater inflater;

        MaterialAdapter() {
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return MaterialAllActivity.this.materialGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return MaterialAllActivity.this.materialGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MaterialGroup item = MaterialAllActivity.this.materialGroups.get(position);
            // A recycled view is reused only if its id matches the scroll-line layout, which
            // assumes the root of material_item_scroll_view carries that id.
            if (convertView == null || convertView.getId() != R.id.material_item_scroll_line) {
                convertView = this.inflater.inflate(R.layout.material_item_scroll_view, null);
            }

            LinearLayout headerLine = convertView.findViewById(R.id.header_line);
            TextView headerNameText = convertView.findViewById(R.id.header_name_text);
            TextView headerMoreText = convertView.findViewById(R.id.header_more);

            // With more than three entries the header shows "more" and opens the full category
            // list. Otherwise the listener is cleared, so a recycled row keeps no stale listener
            // from an earlier category.
            if (item.entries.size() > 3) {
                headerMoreText.setVisibility(View.VISIBLE);
                headerLine.setOnClickListener(new MoreClickListener(item.category));
            } else {
                headerMoreText.setVisibility(View.GONE);
                headerLine.setOnClickListener(null);
            }

            LinearLayout listContent = convertView.findViewById(R.id.list_content_line);
            // Rebuilds the covers for this row on every getView call, recycled or not.
            fillCovers(item.entries, listContent);

            headerNameText.setText(item.category.name);

            FontUtils.setTypeface(MaterialAllActivity.this, headerNameText, headerMoreText);

            return convertView;
        }

        private void fillCovers(List<MaterialInfo.Entry> list, LinearLayout content) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int scrWidth = AppUtils.getScreenWidth(MaterialAllActivity.this);
            float density = AppUtils.getDensity(MaterialAllActivity.this);
            int mar = (int) (6 * density);
            // The width left after the two edge margins and 285dp of covers is split into eighths,
            // and each cover gets one eighth on its left and one on its right. For example, at
            // 1080px and density 3: mar = 18, (1080 - 36 - 855) / 8 = 23px per side. On screens
            // narrower than 2*mar + 285*density the result is negative.
            int padding = (int) ((scrWidth - mar * 2 - 285 * density) / 8);
            // The tag marks a container whose edge margins were already added. Without it, each
            // reuse of a recycled row would widen the padding by another 2 × mar.
            if (content.getTag() == null) {
                content.setPadding(content.getPaddingLeft() + mar, 0, content.getPaddingRight() + mar, 0);
                content.setTag(Boolean.TRUE);
            }
            // One LayoutParams instance is shared by every cover in the row, so all covers get
            // identical side margins.
            params.setMargins(padding, 0, padding, 0);
            // Clears the covers left by whatever row this view showed before.
            content.removeAllViews();

            for (MaterialInfo.Entry entry : list) {
                MaterialCoverView mcv = new MaterialCoverView(MaterialAllActivity.this);
                mcv.setLayoutParams(params);
                mcv.setBackgroundSelector(entry.background);
                mcv.setTextName(entry.name);
                mcv.setTextPinyin(entry.pinyin);
                mcv.setTextDetail(entry.detail);
                // The click listener needs a final copy of the loop variable to know which entry
                // was tapped.
                final MaterialInfo.Entry clicked = entry;
                mcv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // id -1 marks the built-in vocabulary entry, served by the separate package app
                        if (clicked.id == -1) {
                            // If the package app is missing, the download bar is shown instead,
                            // and its button leads to downloadPackage.
                            if (AppUtils.isPackageAppInstalled(MaterialAllActivity.this)) {
                                AppUtils.openPackageApp(MaterialAllActivity.this);
                            } else {
                                MaterialAllActivity.this.downloadLine.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Intent intent = new Intent(MaterialAllActivity.this, MaterialCatalogActivity.class);
                            // Any id other than -1 is passed as-is for the catalog screen to load.
                            intent.putExtra(MaterialAllActivity.EXTRA_MATERIAL_ID, clicked.id);
                            MaterialAllActivity.this.startActivity(intent);
                        }
                    }
                });
                content.addView(mcv);
            }
        }
    }

    /**
     * Holds the category whose header was tapped and opens its full list, keyed by the category
     * id.
     */
    private class MoreClickListener implements View.OnClickListener {
        MaterialCategory.Entry category;

        public MoreClickListener(MaterialCategory.Entry category) {
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MaterialAllActivity.this, MaterialListActivity.class);
            intent.putExtra(MaterialAllActivity.EXTRA_MATERIAL_ID, this.category.id);
            MaterialAllActivity.this.startActivity(intent);
        }
    }

    private void downloadPackage() {
        if (this.downloading) {
            Toast.makeText(this, R.string.package_downloading, Toast.LENGTH_SHORT).show();
        } else {
            // The flag is set before the network check and cleared again when the user declines or
            // there is no network, so only a started download blocks repeat taps until onResume.
            this.downloading = true;
            // On mobile data the download waits for confirmation. Declining clears the flag, while
            // accepting leaves it set until onResume.
            if (NetworkUtils.isMobileConnected(this)) {
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(R.string.mobiledata_download_kkdict_package);
                dialog.setNegativeText(R.string.no);
                dialog.setPositiveText(R.string.yes);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        MaterialAllActivity.this.downloading = false;
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtils.downloadPackageApp(MaterialAllActivity.this);
                    }
                });

                dialog.show();
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                AppUtils.downloadPackageApp(this);
            } else {
                Toast.makeText(this, R.string.trade_without_network, Toast.LENGTH_SHORT).show();
                this.downloading = false;
            }
        }
    }

    /**
     * Builds the ad configuration from app identity, channel and platform placement. It then
     * creates the banner inside bannerContainer and loads it, so bannerContainer must be set
     * before this runs.
     */
    private void initBannerAd() {
        AdConfig banner = new AdConfig();
        banner.app = new AdConfig.AppConfig();
        banner.platform = new AdConfig.PlatformConfig();

        banner.app.appName = "zidian";
        banner.app.appKey = "YOUR_APP_KEY";
        banner.app.channel = AppUtils.getChannel(this);

        banner.platform.appId = "YOUR_APP_ID";
        banner.platform.placementId = "YOUR_PLACEMENT_ID";

        this.bannerAd = new BannerAd(this, this.bannerContainer, banner);
        // Auto-refresh keeps the banner rotating for as long as the activity holds it. The click
        // handler passes the ad's action string to AppUtils.
        this.bannerAd.setAutoRefresh(true);
        this.bannerAd.setOnAdClickListener(new BannerAd.OnAdClickListener() {
            @Override
            public void onAdClick(String action) {
                AppUtils.handleAdClick(MaterialAllActivity.this, action);
            }
        });
        // Sets the position key for this screen before load is called.
        this.bannerAd.setPosition("ads_study_material");
        this.bannerAd.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate ended before initBannerAd assigned the
        // banner. Destroying it releases the banner along with the activity.
        if(this.bannerAd != null){
            this.bannerAd.destroy();
        }
    }
}
