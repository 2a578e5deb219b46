/*
 * Shows a material's images in a horizontal RecyclerView whose adapter reads the list field of the
 * enclosing view directly. setMaterialResList swaps that list and tells the adapter to rebind.
 * Tapping an image opens the image list screen at the tapped position. The full list goes through
 * ParamStore and the title through the intent.
 */
package com.kk.dict.view.learnmaterial;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.activity.LearningMaterialImageListActivity;
import com.kk.dict.net.netbean.MaterialBean;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.ParamStore;

import java.util.ArrayList;

import com.kk.dict.stats.EventTracker;

public class MaterialImageView extends LinearLayout {
    private Context context;
    private RecyclerView imageList;
    private ArrayList<MaterialBean.MaterialResBean> materialResList;
    private ImageAdapter imageAdapter;
    private String materialTitle;
    private LayoutInflater inflater;

    public MaterialImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MaterialImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_material_images, this, true);
        imageList = findViewById(R.id.image_recyclerview);
        imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size is allowed because item changes do not resize the RecyclerView itself.
        imageList.setHasFixedSize(true);
        imageAdapter = new ImageAdapter();
        imageList.setAdapter(imageAdapter);
    }

    /**
     * The adapter has no list of its own, so it must be notified after each swap or it keeps
     * binding against stale counts.
     */
    public void setMaterialResList(ArrayList<MaterialBean.MaterialResBean> materialResList) {
        this.materialResList = materialResList;
        imageAdapter.notifyDataSetChanged();
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        @Override
        public void onBindViewHolder(final ImageViewHolder holder, int position) {
            MaterialBean.MaterialResBean resBean = materialResList.get(position);
            // The default news icon shows while the image loads and if it fails.
            ImageLoader.loadImage(context, resBean.getDownloadUrl(), holder.imageView, R.drawable.news_icon_default);
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LearningMaterialImageListActivity.class);
                    intent.putExtra("title", materialTitle);
                    // The position is read at click time, not bind time, so it matches the item's
                    // current place if the list changed after binding.
                    intent.putExtra("index", holder.getAdapterPosition());
                    // The list is handed over through ParamStore under "image_list", not through
                    // the intent; materialTitle is read when tapped, so it must be set before any
                    // tap.
                    ParamStore.getInstance().put("image_list", materialResList);
                    context.startActivity(intent);
                    EventTracker.onEvent(context, "main_learning_material_start_learning_image");
                }
            });
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_material_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero items, so the view can be shown before data arrives.
            if (materialResList == null) {
                return 0;
            }
            return materialResList.size();
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.material_img);
        }
    }
}
