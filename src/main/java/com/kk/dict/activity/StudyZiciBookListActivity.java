/*
 * Shows one category of literacy course books as a three-column grid that loads in pages of 18.
 * onCreate reads title, classify and range from the intent, builds the grid and its load-more
 * adapter, then asks the shared view model for the first page. Every result arrives through one
 * LiveData observer, which either replaces the book list on a first load or appends to it and
 * advances the page counter on a load-more. Paging stops once a page comes back short. Tapping a
 * book opens its catalog with the same title and the book itself.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.dict.R;
import com.kk.dict.bean.Resource;
import com.kk.dict.bean.Status;
import com.kk.dict.databinding.ActivityStudyZiciBookListBinding;
import com.kk.dict.mvvm.model.StudyZiciBookViewModel;
import com.kk.dict.net.netbean.EBookResp;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 识字课程项目列表界面
 */
public class StudyZiciBookListActivity extends UserAfkActivity implements View.OnClickListener {

	/**
	 * Intent keys read in onCreate; the older course screen fills all three when it opens this
	 * list.
	 */
	public final static String EXTRA_TITLE = "param_title";
	public final static String EXTRA_CLASSIFY = "param_classify";
	public final static String EXTRA_RANGE = "param_range";

	private String title;
	private int classify;
	private String range;

	private ActivityStudyZiciBookListBinding binding;
	/**
	 * Backing list shared by the adapter, the observer and openCatalog; adapter positions index
	 * straight into it.
	 */
	private ArrayList<EBookResp.EBook> books = new ArrayList<>();
	private ListBookAdapter adapter;
	private final int spanCount = 3;

	private GridLayoutManager gridLayoutManager;

	private int itemSpacing;

	private final int firstPage = 1;
	private final int pageSize = 18;
	/**
	 * Last page that loaded successfully; it starts at firstPage and only the observer moves it
	 * forward, so a failed load-more leaves it unchanged and the next attempt asks for the same
	 * page again.
	 */
	private int page;
	/**
	 * Cleared when a page returns fewer than pageSize books and never set back to true; the
	 * adapter reads it through hasMore().
	 */
	private boolean hasMore = true;

	private StudyZiciBookViewModel viewModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityStudyZiciBookListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		title = getIntent().getStringExtra(EXTRA_TITLE);
		// Falls back to -1 when the caller sets no classify; the value goes to the view model
		// unchanged.
		classify = getIntent().getIntExtra(EXTRA_CLASSIFY, -1);
		range = getIntent().getStringExtra(EXTRA_RANGE);

		// The adapter has to exist before the observer is attached, because onChanged notifies it.
		setupList();
		viewModel = new ViewModelProvider(this).get(StudyZiciBookViewModel.class);
		observeBooks();

		binding.loadingView.setVisibility(View.VISIBLE);
		page = firstPage;
		loadPage(page, false);
	}

	private void setupList() {
		binding.btnBack.setOnClickListener(this);
		if (!TextUtils.isEmpty(title)) {
			binding.textTitle.setText(title);
		}

		// 8 dp of space is added above every cell, the top row included.
		itemSpacing = (int) AppUtils.dipToPixels(this, 8);
		gridLayoutManager = new GridLayoutManager(this, spanCount);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

			@Override
			public int getSpanSize(int position) {
				// The row just after the last book spans all three columns, so whatever the
				// adapter shows there fills the width; for example, with 18 books position 18 gets
				// spanCount 3. With no books, position 0 stays one column wide.
				if (position > 0 && position == adapter.getContentCount()) {
					return spanCount;
				}
				return 1;
			}
		});
		RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				outRect.top = itemSpacing;
			}
		};
		binding.contentRecyclerview.addItemDecoration(itemDecoration);
		binding.contentRecyclerview.setLayoutManager(gridLayoutManager);
		adapter = new ListBookAdapter();
		adapter.setLoading(true);
		adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The next page is requested; the page field advances once it has loaded.
				loadPage(page + 1, true);
			}
		});
		binding.contentRecyclerview.setAdapter(adapter);
	}

	private void loadPage(int page, boolean isLoadMore) {
		viewModel.loadBooks(classify, range, page, pageSize, isLoadMore);
	}

	private void observeBooks() {
		viewModel.getBookListData().observe(this, new Observer<Resource<List<EBookResp.EBook>>>() {
			@Override
			public void onChanged(Resource<List<EBookResp.EBook>> data) {
				// The spinner is hidden for every result, success or failure alike.
				binding.loadingView.setVisibility(View.GONE);
				if (data.status == Status.SUCCESS) {
					if (data.code == 200) {
						// arg3 is treated as the load-more flag: false means a fresh first page
						// that replaces the list, true means the next page, so page moves up by
						// one, from 1 to 2 after the first load-more succeeds.
						if (!data.arg3) {
							books.clear();
						} else {
							page += 1;
						}
						// A short page ends paging: with pageSize 18, a page of 12 books sets
						// hasMore to false, and so does an empty one.
						if (data.data.size() < pageSize) {
							hasMore = false;
						}
						books.addAll(data.data);
						adapter.notifyDataSetChanged();
					} else if (data.page == firstPage) {
						if (!TextUtils.isEmpty(data.message)) {
							UIUtil.showShortToast(StudyZiciBookListActivity.this, data.message);
						}
					}
				} else if (data.status == Status.FAILED) {
					UIUtil.showShortToast(StudyZiciBookListActivity.this, R.string.network_disabled);
					binding.failView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void openCatalog(int position) {
		// getAdapterPosition returns NO_POSITION while the holder is being removed or the data is
		// changing, so a tap at that moment is ignored.
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		Intent intent = new Intent(this, StudyZiciBookCatalogActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		// The book goes under the same key the older course screen uses for its catalog intent.
		intent.putExtra("param_ebook", books.get(position));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(binding.btnBack)) {
			finish();
			return;
		}
	}

	private class ListBookAdapter extends LoadMoreAdapter {

		@Override
		protected boolean shouldHideWhenShort() {
			return true;
		}

		@Override
		public int getContentCount() {
			return books.size();
		}

		@Override
		public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
			ListBookViewHolder bookHolder = (ListBookViewHolder) holder;
			EBookResp.EBook book = books.get(position);
			bookHolder.name.setText(book.getName());
			bookHolder.summary.setText(book.getSummary());
			ImageLoader.loadImage(StudyZiciBookListActivity.this, book.getCover(), bookHolder.cover,
					R.drawable.image_placeholder_rect_gray);
			// The listener reads the holder's position at click time rather than the bound
			// position, so it stays right after items shift.
			bookHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openCatalog(bookHolder.getAdapterPosition());
				}
			});
		}

		@Override
		public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position,
													  List<Object> payloads) {
			// Payloads are ignored; a partial update rebinds the whole cell.
			bindContentViewHolder(holder, position);
		}

		@Override
		protected boolean hasMore() {
			return hasMore;
		}

		@Override
		public ListBookViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.item_study_zici_book_cover, parent, false);
			return new ListBookViewHolder(view);
		}
	}

	private class ListBookViewHolder extends RecyclerView.ViewHolder {

		ImageView cover;
		TextView name;
		TextView summary;

		public ListBookViewHolder(@NonNull View itemView) {
			super(itemView);

			cover = itemView.findViewById(R.id.img_book_cover);
			name = itemView.findViewById(R.id.text_book_name);
			summary = itemView.findViewById(R.id.text_book_detail);
		}
	}
}
