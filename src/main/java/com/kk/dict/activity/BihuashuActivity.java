/*
 * Shows a grid of stroke counts taken from HanziData.strokeCountList along with a banner ad, and
 * opens BihuashuResultActivity for the tapped count. GridAdapter puts each position's label on a
 * button and stores that position's StrokeCount as the tag of both the button and its line view.
 * Both views get an ItemClickListener, which reads the tag back to fill the result screen's count
 * and label extras. The title button closes the screen.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.HanziData;
import com.kk.dict.utils.TypefaceUtils;
import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.banner.BannerAd;

public class BihuashuActivity extends UserAfkActivity implements View.OnClickListener {

    private Button titleButton;
    private GridView gridView;
    private ViewGroup bannerContainer;
    private BannerAd adsManager;

    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_NUMBER = "number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bihuashu);

        titleButton = findViewById(R.id.bihuashu_button_title);
        gridView = findViewById(R.id.bihuashu_gridview_id);
        TextView title = findViewById(R.id.bihuashu_title);
        TypefaceUtils.applyTypefaceStyle(this, title);

        bannerContainer = findViewById(R.id.bannerContainer);
        loadBanner();
        gridView.setAdapter(new GridAdapter());

        titleButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // False is stored before super.onResume, which reads it when it applies the status-bar
        // flags.
        super.setDarkStatusBar(false);
        super.onResume();
        Analytics.onEvent(this, "bihua_bihua_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view.equals(titleButton)) {
            finish();
        }
    }

    // Sets up and loads the banner ad
    private void loadBanner() {
        AdConfig config = new AdConfig();
        config.primary = new AdConfig.PrimarySource();
        config.secondary = new AdConfig.SecondarySource();
        // Both ad sources are filled in before BannerAd is built; ad messages go to
        // AppUtils.handleAdMessage with this activity, and onDestroy destroys the banner.
        config.primary.appName = "zidian";
        config.primary.slotId = "YOUR_BIHUASHU_SLOT_ID";
        config.primary.channel = AppUtils.getChannel(this);

        config.secondary.appId = "YOUR_AD_APP_ID";
        config.secondary.placementId = "YOUR_BIHUASHU_PLACEMENT_ID";

        adsManager = new BannerAd(this, bannerContainer, config);
        adsManager.setEnabled(true);
        adsManager.setListener(new BannerAd.Listener(){
            @Override
            public void onMessage(String msg) {
                AppUtils.handleAdMessage(BihuashuActivity.this, msg);
            }
        });
        adsManager.setStatsKey("ads_bihuashu");
        adsManager.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adsManager != null) {
            adsManager.destroy();
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // getView set this tag to the StrokeCount at the cell's position, so the button and
            // the line open the same result.
            HanziData.StrokeCount tag = (HanziData.StrokeCount) v.getTag();
            Intent intent = new Intent(BihuashuActivity.this, BihuashuResultActivity.class);
            // Sent as an int extra, which BihuashuResultActivity reads first; a count of 0 with no
            // string extra makes that screen close at once.
            intent.putExtra(BihuashuResultActivity.EXTRA_NUMBER, tag.count);
            intent.putExtra(BihuashuResultActivity.EXTRA_NUMBER_WORD, tag.label);
            BihuashuActivity.this.startActivity(intent);
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Count and items come straight from the shared list, so the grid follows its size
            // each time the adapter is queried.
            return HanziData.strokeCountList.size();
        }

        @Override
        public Object getItem(int position) {
            return HanziData.strokeCountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // The second view type keeps the specially laid-out cell at position 31 out of the
            // regular cells' recycling.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The wider "more" cell is only recycled for the same position.
            return position == 31 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled view is reused as it is; only the label, typeface, tags and listeners are
            // rebound, so a regular cell never carries the wider layout because its view type
            // never matches position 31.
            if (null == convertView) {
                view = li.inflate(R.layout.bihuashu_number_gridview_item, null);
            } else {
                view = convertView;
            }

            View line = view.findViewById(R.id.bihuashu_gridview_item_line_id);
            Button btn = view.findViewById(R.id.bihuashu_gridview_item_button_id);
            btn.setText(HanziData.strokeCountList.get(position).label);
            TypefaceUtils.applyTypefaceStyle(BihuashuActivity.this, btn);
            // The last item is the wider "more" button
            if (position == 31) {
                // The width comes from a dimension resource, the height matches the parent, and
                // the margin resource is applied on all four sides.
                int width = getResources().getDimensionPixelSize(R.dimen.dimens_bihuashu_more_button_width);
                int margin = getResources().getDimensionPixelSize(R.dimen.margin);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(margin , margin, margin, margin);
                btn.setLayoutParams(params);
                btn.setBackgroundResource(R.drawable.bihaushu_more_button_selector);
            }
            btn.setTag(HanziData.strokeCountList.get(position));
            line.setTag(HanziData.strokeCountList.get(position));
            // A new listener is made on each bind; it holds no state because the target comes from
            // the view's tag.
            btn.setOnClickListener(new ItemClickListener());
            line.setOnClickListener(new ItemClickListener());
            return view;
        }

    }
}
