/*
 * Shows learning-material topics from DictApiService in a three-column grid, one page at a time,
 * and opens a detail screen for a tapped topic. onCreate builds the views and then requests the
 * first page. The adapter's load-more callback increments page and requests the next page with
 * append set. Every successful response merges into the topics list, which both the adapter and
 * the span lookup read. hasMore becomes false once a page returns fewer than pageSize items, and a
 * failed later page rolls page back.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.R;
import com.kk.dict.databinding.ActivityLearningMaterialTopicListBinding;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.LearningMaterialTopicResp;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class LearningMaterialTopicListActivity extends UserAfkActivity implements View.OnClickListener {
    private ActivityLearningMaterialTopicListBinding binding;
    private TopicAdapter adapter;
    private GridLayoutManager layoutManager;
    private int itemSpacing;
    /**
     * Backing list for the adapter's count and binding and for the span lookup. A non-append
     * success clears it; appended pages extend it in arrival order.
     */
    private ArrayList<LearningMaterialTopicResp.LearningMaterialTopic> topics = new ArrayList<>();
    private final int spanCount = 3;
    /**
     * Page number of the most recent request. It starts at firstPage, is incremented before each
     * load-more request and is decremented when that request fails.
     */
    private int page;
    private final int firstPage = 1;
    /**
     * 18 is a multiple of spanCount, so a full page fills exactly six rows. Any page with fewer
     * than 18 items ends paging.
     */
    private final int pageSize = 18;
    /**
     * Returned by the adapter's hasMore(). It starts true and is only ever set to false, at the
     * end of the data.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLearningMaterialTopicListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // The loading view is hidden again in both the success and the error callbacks of
        // loadTopics.
        binding.loadingView.setVisibility(View.VISIBLE);
        page = firstPage;
        loadTopics(page, false);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(binding.btnBack)) {
            finish();
        }
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;

        public TopicViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.img_book_cover);
            name = view.findViewById(R.id.text_book_name);
        }
    }

    private class TopicAdapter extends LoadMoreAdapter {

        @Override
        protected boolean shouldHideWhenShort() {
            return true;
        }

        @Override
        public int getContentCount() {
            return topics.size();
        }

        @Override
        public void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            LearningMaterialTopicResp.LearningMaterialTopic topic = topics.get(position);
            topicViewHolder.name.setText(topic.getName());
            ImageLoader.loadImage(LearningMaterialTopicListActivity.this, topic.getCover(), topicViewHolder.cover, R.drawable.image_placeholder_rect_gray);
            topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder may be rebound or moved after binding, so the position is read at
                    // click time rather than captured from bind. It is NO_POSITION while the item
                    // is being removed or the adapter is mid-update.
                    int clickedPosition = topicViewHolder.getAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    openTopicDetail(clickedPosition);
                }
            });
        }

        @Override
        public void bindContentViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored; every partial update does a full rebind.
            bindContentViewHolder(holder, position);
        }

        @Override
        protected boolean hasMore() {
            return hasMore;
        }

        @Override
        public TopicViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_learning_material_topic_cover, parent, false);
            return new TopicViewHolder(view);
        }
    }

    /**
     * position must be a valid index into topics. The only caller passes a live adapter position
     * from a content row.
     */
    private void openTopicDetail(int position) {
        Intent intent = new Intent(this, LearningMaterialTopicDetailActivity.class);
        intent.putExtra("param_topic_id", topics.get(position).getTopicId());
        intent.putExtra("param_topic_name", topics.get(position).getName());
        startActivity(intent);
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        // 8dp converted to pixels once and used as the top gap of every grid item.
        itemSpacing = (int) AppUtils.dipToPixels(this, 8.0F);
        layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the item after the last topic takes the whole row
                if (position > 0 && position == adapter.getContentCount()) {
                    return spanCount;
                } else {
                    return 1;
                }
            }
        });
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a top offset is set, so there is no horizontal gap and the first row also
                // gets space above it.
                outRect.top = itemSpacing;
            }
        };
        binding.contentRecyclerview.addItemDecoration(itemDecoration);
        binding.contentRecyclerview.setLayoutManager(layoutManager);
        adapter = new TopicAdapter();
        // Marked as loading before the adapter is attached, because onCreate starts the first
        // request right after initViews.
        adapter.setLoading(true);
        adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request. If the request fails, the error callback
                // undoes it, so the same number is requested again.
                page++;
                loadTopics(page, true);
            }
        });
        binding.contentRecyclerview.setAdapter(adapter);
    }

    private void loadTopics(final int loadPage, final boolean append) {
        ServiceManager serviceManager = ServiceManager.getInstance(this);
        DictApiService dictApiService = serviceManager.getService(DictApiService.class);
        dictApiService.getAllLearningMaterialTopic(loadPage, pageSize, "kkdict")
                .compose(RxUtil.observable_io2main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<LearningMaterialTopicResp>>() {
                    @Override
                    public void accept(ConvertBasicBean<LearningMaterialTopicResp> respConvertBasicBean) throws Exception {
                        binding.loadingView.setVisibility(View.GONE);
                        if (respConvertBasicBean.getStatus() == 200) {
                            if (!append) {
                                topics.clear();
                            }
                            // A page of 7 items sets hasMore to false. If the last page has
                            // exactly 18 items, one more request is made; it returns 0 items and
                            // only then ends paging.
                            if (respConvertBasicBean.getData().getTopics().size() < pageSize) {
                                hasMore = false;
                            }
                            topics.addAll(respConvertBasicBean.getData().getTopics());
                            // Rebinds every row, including topics that were already shown, after a
                            // replace or append.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-200 status leaves topics unchanged. The server message is
                            // toasted only for the first page; later pages fail silently in this
                            // branch.
                            if (loadPage == firstPage) {
                                if (!TextUtils.isEmpty(respConvertBasicBean.getMessage())) {
                                    UIUtil.showShortToast(LearningMaterialTopicListActivity.this, respConvertBasicBean.getMessage());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed first load shows the fail view. A failed later page is retried
                        // on the next load-more.
                        UIUtil.showShortToast(LearningMaterialTopicListActivity.this, R.string.network_disabled);
                        binding.loadingView.setVisibility(View.GONE);
                        // Only appended loads adjust page. A failed first load keeps page at
                        // firstPage and shows the fail view instead.
                        if (append) {
                            page--;
                        } else {
                            binding.failView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
