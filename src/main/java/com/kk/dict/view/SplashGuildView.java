/*
 * Inflates the guide layout into itself, pages text pages through a ViewPager with one dot each,
 * and shows the enter button only when two flags both hold: the last page has been seen and the
 * data update finished without failure. Page changes and setUpdateComplete both recompute the
 * button through showNavigation, so they may arrive in either order. Enter starts the next
 * activity and finishes the hosting one, so the context must be an Activity.
 */
package com.kk.dict.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;
import com.kk.dict.activity.HomeActivity;
import com.kk.dict.activity.SearchActivity;

/**
 * The guide of the first start, shown by SplashActivity instead of SplashView while the data is
 * set up: three pages, then the enter button, which leaves once the update has finished without
 * failure. A key handed over by DistributeActivity is searched; otherwise home opens.
 */
public class SplashGuildView extends LinearLayout {
    /**
     * Its length sets the page count and the last-page test, and must match the three dots.
     */
    private static final int[] PAGES = {R.string.splash_guide_1, R.string.splash_guide_2,
            R.string.splash_guide_3};

    private final Context context;
    private ImageView[] dots;
    private View navigation;
    private View updatingLayout;
    private TextView updateFailedPrompt, updateFailedReason;
    /**
     * Set only by setUpdateComplete; false until then, and stays false after a failed update.
     */
    private boolean updateCompleted;
    /**
     * Latches once the last page is selected; paging back leaves it true, so the button stays
     * shown.
     */
    private boolean lastPageShown;
    /**
     * Null or empty opens home instead of a search.
     */
    private String keyFromDistribute;

    public SplashGuildView(Context context) {
        this(context, null);
    }

    public SplashGuildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.splash_first, this, true);
        dots = new ImageView[]{findViewById(R.id.image_dot1), findViewById(R.id.image_dot2),
                findViewById(R.id.image_dot3)};
        navigation = findViewById(R.id.relative_navigation);
        updatingLayout = findViewById(R.id.linear_updating);
        updateFailedPrompt = findViewById(R.id.text_update_failed_prompt);
        updateFailedReason = findViewById(R.id.text_update_failed_reason);
        findViewById(R.id.splash_guide_enter).setOnClickListener(v -> enter());

        ViewPager pager = findViewById(R.id.splash_viewpager_id);
        pager.setAdapter(new GuideAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The page listener hears only later changes, so the first page's dots and button state
        // are set here by hand.
        showPage(0);
    }

    public void setFailedPrompt(int resId) {
        updateFailedPrompt.setText(resId);
    }

    public void setFailedReason(int resId) {
        updateFailedReason.setText(resId);
    }

    public void showUpdating() {
        updatingLayout.setVisibility(VISIBLE);
    }

    /**
     * A failed update keeps the guide with its failure texts; the enter button stays hidden.
     */
    public void setUpdateComplete(boolean isUpdatingFailed) {
        // INVISIBLE rather than GONE keeps the layout's space.
        updatingLayout.setVisibility(INVISIBLE);
        // E.g. a failed update with the last page already seen still leaves the button INVISIBLE.
        updateCompleted = !isUpdatingFailed;
        showNavigation();
    }

    public void setKeyFromDistribute(String keyFromDistribute) {
        this.keyFromDistribute = keyFromDistribute;
    }

    private void showPage(int position) {
        for (int i = 0; i < dots.length; i++) {
            // The current dot is fully opaque, the rest 0.3; e.g. position 1 gives 0.3, 1, 0.3.
            dots[i].setAlpha(i == position ? 1f : 0.3f);
        }
        // With three pages, position 2 is the last.
        if (position == PAGES.length - 1) {
            lastPageShown = true;
        }
        showNavigation();
    }

    private void showNavigation() {
        navigation.setVisibility(lastPageShown && updateCompleted ? VISIBLE : INVISIBLE);
    }

    private void enter() {
        Intent intent = new Intent();
        // An empty key opens HomeActivity with CLEAR_TOP; otherwise SearchActivity gets the key as
        // its default_input extra.
        if (TextUtils.isEmpty(keyFromDistribute)) {
            intent.setClass(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setClass(context, SearchActivity.class);
            intent.putExtra("default_input", keyFromDistribute);
        }
        // Finishing after the start drops the guide from the back stack; the cast throws
        // ClassCastException when the context is not an Activity.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Each page is a centred TextView built on demand and used as its own key, which is why
     * isViewFromObject compares identity.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(context);
            page.setGravity(Gravity.CENTER);
            // The size unit here is sp.
            page.setTextSize(20);
            page.setText(PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
