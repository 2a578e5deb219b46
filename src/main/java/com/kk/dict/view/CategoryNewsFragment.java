/*
 * Shows a paged list of articles from one category, fetched with NewsApi.loadArticleList on
 * background AsyncTasks and drawn by an inner BaseAdapter over the shared items list. The category
 * title and id are set through setters that also write them into the fragment arguments.
 * onViewCreated reads any unset field back from those arguments before requesting the first page.
 * Each load-more advances the page counter and requests the next page, and the results are merged
 * into items without duplicates. Tapping a row opens NewsDetailActivity with the entry's fields.
 */
package com.kk.dict.view;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.user.news.ArticleList;
import com.kk.dict.user.news.NewsApi;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryNewsFragment extends Fragment implements AdapterView.OnItemClickListener, PullRefreshListViewNews.OnActionListener {

    /**
     * Created in onCreateView; appendItems notifies it after items changes so the list redraws.
     */
    private CategoryAdapter adapter;
    /**
     * Backing list for the adapter, changed only in onPostExecute and read by adapter callbacks,
     * both on the main thread; a page-1 result clears it and other pages append to it.
     */
    private List<ArticleList.ArticleEntry> items = new ArrayList<>();

    private final String tagTitleKey = "tag_title";
    private final String tagCategoryKey = "tag_category";
    /**
     * An empty title means not yet set, so onViewCreated takes it from the arguments.
     */
    private String categoryTitle = "";
    /**
     * Zero means not yet set, so onViewCreated takes the id from the arguments.
     */
    private int categoryId;

    protected View toTopButton;

    private PullRefreshListViewNews newsList;
    /**
     * Page that the next load requests; it starts at 1, is incremented by onLoadMore and is moved
     * back when a later page fails.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_category, container,false);

        // Hidden until the list calls showToTopButton(true); a click scrolls smoothly back to the
        // first row.
        toTopButton = view.findViewById(R.id.info_tab_to_top_btn);
        toTopButton.setTag("btn_toTop");
        toTopButton.setVisibility(View.GONE);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsList.smoothScrollToPosition(0);
                newsList.setSelected(true);
            }
        });
        newsList=view.findViewById(R.id.info_tab_news_list);
        newsList.setActivity(getActivity());
        newsList.setOnItemClickListener(this);
        newsList.setOnActionListener(this);
        adapter = new CategoryAdapter();
        newsList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null) {
            // Arguments are only a fallback, so values already placed in the fields by the setters
            // win; after the fragment is recreated the fields are empty again and the arguments
            // restore them.
            if(TextUtils.isEmpty(categoryTitle)) {
                categoryTitle = arguments.getString(tagTitleKey);
            }
            if(categoryId == 0) {
                categoryId = arguments.getInt(tagCategoryKey);
            }
        }
        // Requests whatever page the counter holds; only a page-1 result clears the list, so any
        // other page is appended.
        loadPage(page);
    }

    @Override
    public void onRefresh(PullRefreshListViewNews listView) {
        // Pull-to-refresh does not reload anything; it only ends the refresh indicator.
        newsList.stopRefresh();
    }

    @Override
    public void onLoadMore(PullRefreshListViewNews listView) {
        // The counter advances before the load starts, so overlapping load-mores request distinct
        // pages; onCategoryLoaded moves it back on failure.
        page++;
        loadPage(page);
    }

    @Override
    public void showToTopButton(boolean isShow) {
        if(isShow) {
            toTopButton.setVisibility(View.VISIBLE);
        } else {
            toTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses an existing arguments Bundle, so an id stored earlier by setCategoryId is kept
     * alongside the title.
     */
    public void setCategoryTitle(String title) {
        this.categoryTitle = title;
        Bundle arguments = getArguments();
        if(arguments == null) {
            arguments =  new Bundle();
        }
        arguments.putString(tagTitleKey, title);
        setArguments(arguments);
    }

    /**
     * Mirrors setCategoryTitle: the id goes into the field and into the same arguments Bundle, so
     * neither setter overwrites the other's key.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        Bundle arguments = getArguments();
        if(arguments == null) {
            arguments =  new Bundle();
        }
        arguments.putInt(tagCategoryKey, categoryId);
        setArguments(arguments);
    }

    private void loadPage(int page) {
        // Each call starts an independent task on the shared thread pool, so several pages can be
        // in flight at once and finish in any order.
        CategoryLoadTask newsLoadTask = new CategoryLoadTask(page);
        newsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class CategoryLoadTask extends AsyncTask<Void, Void, ArticleList> {
        /**
         * Captured when the task is created, so later changes to the fragment's counter do not
         * change which page this task requests or reports.
         */
        private int page;

        public CategoryLoadTask(int page) {
            this.page = page;
        }

        @Override
        protected ArticleList doInBackground(Void... values) {
            return fetchCategoryNews(values);
        }

        protected ArticleList fetchCategoryNews(Void... values) {
            // Runs off the main thread; a null result or a status other than 200 is treated as a
            // failure in onCategoryLoaded.
            return NewsApi.getInstance().loadArticleList(categoryId, page, pageSize,
                    AppConstants.appContext);
        }

        @Override
        protected void onPostExecute(ArticleList articleList) {
            onCategoryLoaded(articleList);
        }

        protected void onCategoryLoaded(ArticleList articleList) {
            // Both indicators are stopped whatever the outcome, so the list can take the next pull
            // or load-more.
            CategoryNewsFragment.this.newsList.stopRefresh();
            CategoryNewsFragment.this.newsList.stopLoadMore();
            if(articleList != null && articleList.status == 200) {
                if (articleList.entries != null && !articleList.entries.isEmpty()) {
                    // A successful first page replaces the list; later pages append.
                    if (page == 1) {
                        items.clear();
                    }
                    appendItems(articleList);
                } else {
                    // A successful but empty page only shows a toast, and the counter stays
                    // advanced.
                    showNoMoreToast(); //数据取完了
                }
            } else {
                // The counter is moved back only if no later load-more has advanced it since; for
                // example, page 3 failing while the counter is 3 sets it to 2, so the next
                // load-more asks for page 3 again.
                if (page > 1 && CategoryNewsFragment.this.page == page) {
                    CategoryNewsFragment.this.page--;
                }
                showLoadFailedToast();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The entry is taken through the AdapterView rather than from items, so the position is
        // resolved by the list itself.
        ArticleList.ArticleEntry item = (ArticleList.ArticleEntry) adapterView.getItemAtPosition(pos);
        startActivity(new Intent(getActivity(), NewsDetailActivity.class)
                .putExtra("artic_id", item.key)
                .putExtra("category_id", categoryId)
                .putExtra("thumb_url", item.imageUrl)
                .putExtra("share_title", item.name)
                .putExtra("category_name", categoryTitle)
        );
    }

    private void showNoMoreToast() {
        // The task can finish after the fragment is detached, when getActivity returns null, so no
        // toast is shown then.
        if(isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_no_more, Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoadFailedToast() {
        if(isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_load_faild, Toast.LENGTH_SHORT).show();
        }
    }

    private void appendItems(ArticleList news) {
        for(ArticleList.ArticleEntry item : news.entries) {
            // contains relies on ArticleEntry equality, so an entry already present from an
            // earlier or overlapping page is not added twice.
            if(!items.contains(item)) {
                items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Caches a row's views in the row's tag so that a reused row skips findViewById.
     */
    private class ItemHolder {
        NetworkImageView image;
        TextView title;
        TextView type;
        TextView date;
    }

    private class CategoryAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getNews(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ArticleList.ArticleEntry getNews(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list is cleared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on each call and replaced by the cached one when the
            // recycled row carries an ItemHolder; a recycled row with any other tag is discarded
            // and a new row inflated.
            ItemHolder holder = new ItemHolder();
            if(convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                holder.image = convertView.findViewById(R.id.img_vover);
                holder.title = convertView.findViewById(R.id.title);
                holder.date = convertView.findViewById(R.id.type_date);
                holder.type=convertView.findViewById(R.id.type_name);
                convertView.setTag(holder);
            } else {
                if(convertView.getTag() instanceof ItemHolder) {
                    holder = (ItemHolder) convertView.getTag();
                } else {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                    holder.image = convertView.findViewById(R.id.img_vover);
                    holder.title = convertView.findViewById(R.id.title);
                    holder.date = convertView.findViewById(R.id.type_date);
                    holder.type=convertView.findViewById(R.id.type_name);
                    convertView.setTag(holder);
                }
            }

            // Every field is set on each bind because a reused row may still show a different
            // entry.
            ArticleList.ArticleEntry item = getNews(position);
            ImageLoader.getInstance(getActivity()).loadImage(item.imageUrl, holder.image, R.drawable.news_icon_default);
            holder.type.setText(item.siteName);
            holder.date.setText(AppUtils.formatTime(item.createTime, getActivity()));
            holder.title.setText(item.name);
            // The typeface is applied on every bind, to the source and title views but not to the
            // date.
            TypefaceUtils.applyTypeface(getActivity(), holder.type, holder.title);
            return convertView;
        }
    }
}
