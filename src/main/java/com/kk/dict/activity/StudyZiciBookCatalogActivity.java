/*
 * Shows one e-book's cover, details and chapter catalog, and opens the word list of a tapped
 * chapter. onCreate reads the book and title from the intent, fills the header views, builds the
 * list adapter and then subscribes to the view model's catalog data before asking it to load. Each
 * result hides the loading view and, on a successful response, refills the shared catalogs list
 * that the adapter and the click handler both read by position.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.stats.EventTracker;

import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityStudyZiciBookCatalogBinding;
import com.kk.dict.mvvm.model.StudyZiciBookViewModel;
import com.kk.dict.net.netbean.EBookCatalogResp;
import com.kk.dict.net.netbean.EBookResp;
import com.kk.dict.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StudyZiciBookCatalogActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Intent keys. EXTRA_EBOOK must hold a parcelable book, because setupViews and loadCatalogs
     * read it without a null check. EXTRA_TITLE is optional.
     */
    public static final String EXTRA_EBOOK = "param_ebook";
    public static final String EXTRA_TITLE = "param_title";

    private CatalogAdapter adapter;
    private StudyZiciBookViewModel viewModel;
    private ActivityStudyZiciBookCatalogBinding binding;
    /**
     * Backing list for the adapter and openCatalogAt. The observer refills it in place, so the
     * adapter keeps the same reference and only needs a notify.
     */
    private ArrayList<EBookCatalogResp.EBookCatalog> catalogs = new ArrayList<>();
    private EBookResp.EBook ebook;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyZiciBookCatalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        title = getIntent().getStringExtra(EXTRA_TITLE);
        ebook = getIntent().getParcelableExtra(EXTRA_EBOOK);

        // Must run before observeCatalogs, because the observer calls adapter.notifyDataSetChanged
        // and the adapter is only created in setupViews.
        setupViews();

        viewModel = new ViewModelProvider(this).get(StudyZiciBookViewModel.class);
        // Subscribing before the load request means the result of loadCatalogs reaches the
        // observer. Because the observer is tied to this activity, it gets updates only while the
        // activity is active.
        observeCatalogs();

        // Stays visible until the first result arrives, and the observer hides it on every result.
        binding.loadingView.setVisibility(View.VISIBLE);
        loadCatalogs();
    }

    private static class CatalogViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;

        public CatalogViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.material_catalog_list_item_name_text_id);
            numberView = itemView.findViewById(R.id.material_catalog_list_item_number_text_id);
        }
    }

    private class CatalogAdapter extends RecyclerView.Adapter<CatalogViewHolder> {

        @Override
        public void onBindViewHolder(CatalogViewHolder holder, int position) {
            EBookCatalogResp.EBookCatalog catalog = catalogs.get(position);
            holder.nameView.setText(catalog.getName());
            holder.numberView.setText(catalog.getSummary());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time instead of being captured at bind,
                    // so a tap opens the row now shown. Taps while the list is updating return
                    // NO_POSITION and are ignored.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        openCatalogAt(holder.getAdapterPosition());
                    }
                }
            });
        }

        @NonNull
        @Override
        public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_study_zici_book_unit,
                    viewGroup, false);
            return new CatalogViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return catalogs.size();
        }
    }

    /**
     * The detail screen reads these keys in its onCreate and uses 0 when an id is missing.
     */
    private void openCatalogAt(int position) {
        Intent intent = new Intent(this, StudyZiciBookDetailActivity.class);
        intent.putExtra(StudyZiciBookDetailActivity.EXTRA_EBOOK_ID, ebook.getId());
        intent.putExtra(StudyZiciBookDetailActivity.EXTRA_CATALOG_ID, catalogs.get(position).getId());
        intent.putExtra(StudyZiciBookDetailActivity.EXTRA_CATALOG_NAME, catalogs.get(position).getName());
        startActivity(intent);
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this);

        // When the title extra is missing or empty, the layout's own title text stays.
        if (!TextUtils.isEmpty(title)) {
            binding.textTitle.setText(title);
        }

        ImageLoader.loadImage(this, ebook.getCover(), binding.imgBookCover, R.drawable.news_icon_default);

        binding.textBookName.setText(ebook.getName());
        binding.materialNameTitleId.setText(ebook.getName());
        binding.textBookDetail.setText(ebook.getSummary());
        binding.materialFanwei.setText(ebook.getRange());
        binding.materialDataPackage.setText(ebook.getKnoledge());

        // The summary block is shown only when the book has content text.
        if (!TextUtils.isEmpty(ebook.getContent())) {
            binding.materialZhaiyaoLine.setVisibility(View.VISIBLE);
            binding.materialDetailContentText.setText(ebook.getContent());
        } else {
            binding.materialZhaiyaoLine.setVisibility(View.GONE);
        }

        binding.bookRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CatalogAdapter();
        binding.bookRecyclerview.setAdapter(adapter);
    }

    private void loadCatalogs() {
        viewModel.loadCatalog(ebook.getId());
    }

    private void observeCatalogs() {
        viewModel.getCatalogData().observe(this, new Observer<Resource<List<EBookCatalogResp.EBookCatalog>>>() {
            @Override
            public void onChanged(Resource<List<EBookCatalogResp.EBookCatalog>> listResource) {
                binding.loadingView.setVisibility(View.GONE);
                // Only a SUCCESS with code 200 replaces the list. The list is cleared first, so an
                // empty response leaves zero rows and shows the empty view.
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.code == 200) {
                        catalogs.clear();
                        catalogs.addAll(listResource.data);
                        adapter.notifyDataSetChanged();
                        if (catalogs.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(listResource.message)) {
                            UIUtil.showShortToast(StudyZiciBookCatalogActivity.this,
                                    R.string.network_disabled);
                        }
                    }
                } else if (listResource.status == Status.FAILED) {
                    // On failure the fail view is shown and the rows already loaded are kept.
                    binding.failView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.equals(binding.btnBack)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onEvent(this, "study_zici_book_catalog_resume");
    }
}
