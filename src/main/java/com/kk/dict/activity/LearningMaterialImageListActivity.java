/*
 * Shows a full-screen pager of material images with one zoomable PhotoView per page. The image
 * list is taken from ParamStore under EXTRA_IMAGE_LIST, while the title and the starting index
 * come from intent extras. Tapping any image flips the shared barsVisible flag and shows or hides
 * the top bar line.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.kk.common.utils.DebugUtil;
import com.kk.dict.R;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;

import java.util.ArrayList;

public class LearningMaterialImageListActivity extends UserAfkActivity {
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INDEX = "index";
    private String title;
    private ArrayList<MaterialBean.MaterialResBean> images;
    private int index;
    private View closeButton;
    private TextView titleText;
    private View topBarLine;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView for the window feature to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_learning_material_image_list);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Unchecked cast. The caller must put an ArrayList of MaterialResBean into ParamStore
        // under this key before starting the activity.
        images = (ArrayList<MaterialBean.MaterialResBean>) ParamStore.getInstance().get(EXTRA_IMAGE_LIST);
        // With a missing or empty list the method returns before any view is wired, so the pager
        // gets no adapter and the close button no listener.
        if (images == null || images.isEmpty()) {
            DebugUtil.assertFalse();
            return;
        }
        topBarLine = findViewById(R.id.top_bar_line);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        barsVisible = true;
        viewPager = findViewById(R.id.image_viewpager);
        viewPager.setPageMargin(20);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Index 0 is already the pager's first page, so only a later starting page needs setting.
        if (index > 0) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * One flag shared by every page, so a tap on any image toggles the same top bar line.
     */
    private boolean barsVisible;
    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Pages are kept by position so destroyItem can find the view to remove. An entry stays
         * after removal and is overwritten when that page is created again.
         */
        private SparseArray<ImageView> views = new SparseArray<>();
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ImageView view = views.get(position);
            if (view != null) {
                container.removeView(view);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each call builds a new PhotoView, adds it to the container and starts loading its
            // image, with a default drawable while loading.
            MaterialBean.MaterialResBean res = images.get(position);
            PhotoView imageView = new PhotoView(LearningMaterialImageListActivity.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (barsVisible) {
                        barsVisible = false;
                        topBarLine.setVisibility(View.GONE);
                    } else {
                        barsVisible = true;
                        topBarLine.setVisibility(View.VISIBLE);
                    }
                }
            });
            container.addView(imageView);
            ImageLoader.loadImage(LearningMaterialImageListActivity.this, res.getDownloadUrl(), imageView, R.drawable.news_icon_default);
            views.put(position, imageView);
            // The view itself is the page key, which matches the identity check in
            // isViewFromObject.
            return imageView;
        }
    }
}
