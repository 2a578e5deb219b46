/*
 * Shows literacy course books in three horizontal rows, one each for primary school, middle school
 * and general. onCreate sets up the rows, attaches an observer to the view model's book-list
 * LiveData, then fires three first-page requests of 12 books with classify 1, one per range
 * string. All three answers come back on the same LiveData, so the observer routes each one by its
 * arg4 range string into the matching adapter, replacing that row's books. Tapping a book opens
 * its catalog, and the two "more" buttons open StudyZiciBookListActivity for the middle or general
 * range.
 */
package com.kk.dict.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityStudyZiciBookOldBinding;
import com.kk.dict.mvvm.model.StudyZiciBookViewModel;
import com.kk.dict.net.netbean.EBookResp;
import com.kk.dict.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 识字课程项目界面
 */
public class StudyZiciBookOldActivity extends UserAfkActivity implements View.OnClickListener {
	private ActivityStudyZiciBookOldBinding binding;

	/**
	 * One adapter per row, each holding its own copy of the books it last received.
	 */
	private OldBookAdapter primaryAdapter;
	private OldBookAdapter middleAdapter;
	private OldBookAdapter generalAdapter;
	private int itemSpacing;

	private StudyZiciBookViewModel viewModel;
	/**
	 * Kept in a field so onDestroy can remove the exact instance registered with observeForever.
	 */
	private Observer<Resource<List<EBookResp.EBook>>> booksObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityStudyZiciBookOldBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupRecyclers();
		// The spinner stays until the first result of any of the three requests arrives; whichever
		// answers first hides it.
		binding.loadingView.setVisibility(View.VISIBLE);
		viewModel = new ViewModelProvider(this).get(StudyZiciBookViewModel.class);

		// The observer is registered before the three requests are made.
		observeBooks();
		viewModel.loadBooks(1, "小学", 1, 12, false);
		viewModel.loadBooks(1, "中学", 1, 12, false);
		viewModel.loadBooks(1, "通用", 1, 12, false);
	}

	private void setupRecyclers() {
		// A 16 dp gap is placed to the left of every cover, the first one included.
		itemSpacing = (int) AppUtils.dipToPixels(this, 16);

		binding.btnBack.setOnClickListener(this);
		binding.btnMiddleSchoolMore.setOnClickListener(this);
		binding.btnCommonMore.setOnClickListener(this);
		binding.smallSchoolRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		binding.middleSchoolRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		binding.commonRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

		// The decoration keeps no state, so one instance is added to all three rows.
		RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				outRect.left = itemSpacing;
			}
		};
		binding.smallSchoolRecyclerview.addItemDecoration(itemDecoration);
		binding.middleSchoolRecyclerview.addItemDecoration(itemDecoration);
		binding.commonRecyclerview.addItemDecoration(itemDecoration);

		primaryAdapter = new OldBookAdapter();
		middleAdapter = new OldBookAdapter();
		generalAdapter = new OldBookAdapter();
		binding.smallSchoolRecyclerview.setAdapter(primaryAdapter);
		binding.middleSchoolRecyclerview.setAdapter(middleAdapter);
		binding.commonRecyclerview.setAdapter(generalAdapter);
	}

	private void observeBooks() {
		// Observed from create to destroy, not only while shown: the three ranges share one value,
		// which keeps only the newest result for an observer that is away.
		booksObserver = new Observer<Resource<List<EBookResp.EBook>>>() {
			@Override
			public void onChanged(Resource<List<EBookResp.EBook>> data) {
				binding.loadingView.setVisibility(View.GONE);
				if (data.status == Status.SUCCESS) {
					if (data.code == 200) {
						// Only results with arg1 equal to 1 are used, and a range string other
						// than the three below is dropped.
						if (data.arg1 == 1) {
							if ("小学".equals(data.arg4)) {
								primaryAdapter.setBooks(data.data);
								primaryAdapter.notifyDataSetChanged();
							} else if ("中学".equals(data.arg4)) {
								middleAdapter.setBooks(data.data);
								middleAdapter.notifyDataSetChanged();
							} else if ("通用".equals(data.arg4)) {
								generalAdapter.setBooks(data.data);
								generalAdapter.notifyDataSetChanged();
							}
						}
					} else {
						if (!TextUtils.isEmpty(data.message)) {
							UIUtil.showShortToast(StudyZiciBookOldActivity.this, data.message);
						}
					}
				} else if (data.status == Status.FAILED) {
					// A network failure shows a toast but leaves the rows as they were; no retry
					// is made here.
					UIUtil.showShortToast(StudyZiciBookOldActivity.this, R.string.network_disabled);
				}
			}
		};
		viewModel.getBookListData().observeForever(booksObserver);
	}

	@Override
	protected void onDestroy() {
		// observeForever is not tied to the lifecycle, so without this removal the observer would
		// keep this activity and its adapters reachable after destroy.
		viewModel.getBookListData().removeObserver(booksObserver);
		super.onDestroy();
	}

	private void openCatalog(EBookResp.EBook book) {
		Intent intent = new Intent(this, StudyZiciBookCatalogActivity.class);
		// The catalog receives only the book here, with no title extra.
		intent.putExtra("param_ebook", book);
		startActivity(intent);
	}

	/**
	 * Passes title, classify and range under the list screen's own extra keys so that screen can
	 * page through the full list of one range.
	 */
	private void openBookList(String title, int classify, String range) {
		Intent intent = new Intent(this, StudyZiciBookListActivity.class);
		intent.putExtra(StudyZiciBookListActivity.EXTRA_TITLE, title);
		intent.putExtra(StudyZiciBookListActivity.EXTRA_CLASSIFY, classify);
		intent.putExtra(StudyZiciBookListActivity.EXTRA_RANGE, range);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(binding.btnBack)) {
			finish();
			return;
		}

		// Clicks on views other than these three are ignored.
		if (v.equals(binding.btnMiddleSchoolMore)) {
			openBookList(getString(R.string.my_study_zici_sys_recommend), 1, "中学");
			return;
		}
		if (v.equals(binding.btnCommonMore)) {
			openBookList(getString(R.string.my_study_zici_sys_recommend), 1, "通用");
			return;
		}
	}

	private class OldBookViewHolder extends RecyclerView.ViewHolder {

		ImageView cover;
		TextView name;
		TextView summary;

		public OldBookViewHolder(@NonNull View itemView) {
			super(itemView);

			cover = itemView.findViewById(R.id.img_book_cover);
			name = itemView.findViewById(R.id.text_book_name);
			summary = itemView.findViewById(R.id.text_book_detail);
		}
	}

	private class OldBookAdapter extends RecyclerView.Adapter<OldBookViewHolder> {
		private List<EBookResp.EBook> books = new ArrayList<>();

		@Override
		public void onBindViewHolder(@NonNull OldBookViewHolder holder, int position) {
			EBookResp.EBook book = books.get(position);
			holder.name.setText(book.getName());
			holder.summary.setText(book.getSummary());
			ImageLoader.loadImage(StudyZiciBookOldActivity.this, book.getCover(), holder.cover,
					R.drawable.image_placeholder_rect_gray);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is checked at click time because a holder that is detached or
					// mid-change reports NO_POSITION.
					if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
						openCatalog(books.get(holder.getAdapterPosition()));
					}
				}
			});
		}

		@NonNull
		@Override
		public OldBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.item_study_zici_old_book_cover, parent, false);
			return new OldBookViewHolder(view);
		}

		/**
		 * Replaces rather than appends: each result for a range holds the whole first page, so the
		 * row shows exactly the latest 12 or fewer books. data must not be null, since addAll on
		 * null throws.
		 */
		public void setBooks(List<EBookResp.EBook> data) {
			books.clear();
			books.addAll(data);
		}

		@Override
		public int getItemCount() {
			return books.size();
		}
	}
}
