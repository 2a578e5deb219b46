/*
 * Shows one news category as a paged, de-duplicated article list that is filled in the background
 * and opens an article's detail screen when tapped. The category id and name come from the setters
 * or, after recreation, from the fragment arguments those setters also write; onViewCreated reads
 * them and then loads the current page. Each load runs an ArticleListLoadTask whose result is
 * applied on the main thread, where it stops both list indicators, clears the list on page 1,
 * advances page and appends new items. Load-more asks for the page after the last one that
 * returned articles, while pull-to-refresh only stops the refresh indicator.
 */
package com.kk.dict.view.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kk.dict.R;
import com.kk.dict.activity.NewsDetailActivity;
import com.kk.dict.user.news.CategoryArticleListInfo;
import com.kk.dict.user.news.CategoryArticleListInfo.CategoryArticleData;
import com.kk.dict.user.news.NewsAgent;
import com.kk.dict.utils.ImageLoader;
import com.kk.dict.utils.PriceFormatter;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.utils.ViewStyleUtil;
import com.kk.dict.view.PullRefreshListViewNews;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryListFragment extends Fragment implements PullRefreshListViewNews.PullRefreshActionListener, AdapterView.OnItemClickListener {
    protected View toTopButton;
    /**
     * The adapter reads this list and the load task changes it; both happen on the main thread
     * because AsyncTask runs onPostExecute there.
     */
    private List<CategoryArticleData> articles = new ArrayList<>();
    private PullRefreshListViewNews listView;
    /**
     * This is the page number of the last page that returned articles. It is 1 on first creation
     * and advanced only when a later page returns articles, so the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * The same keys are written by the setters and read back in onViewCreated, so they must stay
     * the same in both places.
     */
    private final String titleKey = "tag_title";
    private final String categoryKey = "tag_category";
    private final int pageSize = 10;
    /**
     * 0 means "not set yet": onViewCreated takes the id from the arguments only while this is 0.
     */
    private int categoryId;
    private String categoryName = "";
    private CategoryArticleAdapter adapter;

    private class CategoryArticleAdapter extends BaseAdapter {

        public CategoryArticleAdapter() {
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public CategoryArticleData getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call, but it is replaced by the recycled row's own
            // holder whenever the row carries one.
            ArticleViewHolder holder = new ArticleViewHolder();
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                holder.imageView = convertView.findViewById(R.id.img_vover);
                holder.titleView = convertView.findViewById(R.id.title);
                holder.dateView = convertView.findViewById(R.id.type_date);
                holder.sourceView = convertView.findViewById(R.id.type_name);
                convertView.setTag(holder);
            } else {
                // A recycled row whose tag is not an ArticleViewHolder is inflated again rather
                // than reused, so the holder's views are never missing.
                if (convertView.getTag() instanceof ArticleViewHolder) {
                    holder = (ArticleViewHolder) convertView.getTag();
                } else {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
                    holder.imageView = convertView.findViewById(R.id.img_vover);
                    holder.titleView = convertView.findViewById(R.id.title);
                    holder.dateView = convertView.findViewById(R.id.type_date);
                    holder.sourceView = convertView.findViewById(R.id.type_name);
                    convertView.setTag(holder);
                }
            }


            CategoryArticleData article = this.getItem(position);
            ImageLoader.loadImage(NewsCategoryListFragment.this.getActivity(), article.mImageUrl, holder.imageView, R.drawable.news_icon_default);
            holder.sourceView.setText(article.mSourceName);
            holder.dateView.setText(PriceFormatter.formatTime(article.mCreateTime, NewsCategoryListFragment.this.getActivity()));
            holder.titleView.setText(article.mName);
            // Runs after the texts are set, so the style applies to the final source and title
            // views.
            ViewStyleUtil.applyStyle(NewsCategoryListFragment.this.getActivity(), holder.sourceView, holder.titleView);

            return convertView;
        }
    }

    private class ArticleViewHolder {
        ImageView imageView;//缩略图
        TextView sourceView;//来源
        TextView dateView;//日期
        TextView titleView;//标题
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_news_category, container, false);
        toTopButton = fragmentView.findViewById(R.id.info_tab_to_top_btn);
        toTopButton.setTag("btn_toTop");
        toTopButton.setVisibility(View.GONE);
        toTopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls back to the first row; the button is shown or hidden only by
                // onTopVisibilityChange.
                listView.smoothScrollToPosition(0);
                listView.setSelected(true);
            }

        });

        listView = fragmentView.findViewById(R.id.info_tab_news_list);
        // setActivity runs before the listeners and the adapter are attached to the list.
        listView.setActivity(this.getActivity());
        listView.setOnItemClickListener(this);
        listView.setOnActionListener(this);
        adapter = new CategoryArticleAdapter();
        listView.setAdapter(adapter);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Fields win over arguments. A recreated instance starts with "" and 0, so the values
        // saved by the setters come back from the bundle, while values already set are not
        // overwritten.
        if (bundle != null) {
            if (TextUtils.isEmpty(categoryName)) {
                categoryName = bundle.getString(titleKey);//获取栏目标题
            }
            if (categoryId == 0) {
                categoryId = bundle.getInt(categoryKey);//栏目类型
            }
        }
        // Loads the page field, which is 1 for a new instance; if this instance's view is created
        // again after page has grown, that later page is fetched and the list is not cleared.
        loadPage(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the clicked list view at the given position, not taken
        // from articles by index.
        CategoryArticleData selectedItem = (CategoryArticleData) parent.getItemAtPosition(position);
        this.startActivity(new Intent(this.getActivity(), NewsDetailActivity.class).
                putExtra("artic_id", selectedItem.mId).
                putExtra("category_id", categoryId).
                putExtra("thumb_url", selectedItem.mImageUrl).
                putExtra("share_title", selectedItem.mName).
                putExtra("category_name", categoryName));

    }

    private void showLoadFailedToast() {
        // The task can finish after the fragment has been detached, so no toast is shown without
        // an activity.
        if (isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_load_faild, Toast.LENGTH_SHORT).show();
        }
    }

    private void showNoMoreToast() {
        if (isAdded() && getActivity() != null) {
            Toast.makeText(getActivity(), R.string.news_no_more, Toast.LENGTH_SHORT).show();
        }
    }

    private class ArticleListLoadTask extends AsyncTask<Void, Void, CategoryArticleListInfo> {
        /**
         * Shadows the fragment's page field; the outer value is reached through
         * NewsCategoryListFragment.this.page.
         */
        private int page;

        public ArticleListLoadTask(int page) {
            this.page = page;
        }

        @Override
        protected CategoryArticleListInfo doInBackground(Void... voids) {
            // Runs off the main thread and reads categoryId when it runs, not when the task was
            // created.
            return NewsAgent.getInstance().getCategoryArticleList(categoryId, page, pageSize, StorageUtils.appContext);
        }

        @Override
        protected void onPostExecute(CategoryArticleListInfo result) {
            // Both indicators are stopped whatever the outcome, so the list never stays in a
            // loading state.
            listView.stopRefresh();
            listView.stopLoadMore();
            if (result == null || result.mStatus != 200) {
                showLoadFailedToast();
            } else {
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // number again. Example: page is 3, load-more asks for 4, the list is empty, page
                // stays 3, and the next load-more asks for 4 again.
                if (result.mListData == null || result.mListData.isEmpty()) {
                    showNoMoreToast();
                } else {
                    // A page-1 result replaces the list instead of adding to it.
                    if (page == 1) {
                        articles.clear();
                    }
                    // Math.max stops a late reply from moving page backwards. Example: page is 4
                    // and a page-2 reply arrives, so page stays 4.
                    NewsCategoryListFragment.this.page = Math.max(NewsCategoryListFragment.this.page, page);
                    appendArticles(result);
                }
            }
        }
    }

    private void appendArticles(CategoryArticleListInfo result) {
        for (CategoryArticleData articleData : result.mListData) {
            // contains compares with equals, so an item already listed from an earlier overlapping
            // page is skipped.
            if (!articles.contains(articleData)) {
                articles.add(articleData);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadPage(int page) {
        // The thread pool executor lets several loads run at once, so replies can arrive out of
        // order; the max in onPostExecute covers that.
        new ArticleListLoadTask(page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The id is stored both in the field and in the arguments, so it survives recreation of the
     * fragment.
     */
    public void setCategoryId(int id) {
        this.categoryId = id;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(categoryKey, id);
        setArguments(args);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(titleKey, categoryName);
        setArguments(args);
    }

    @Override
    public void onRefresh(PullRefreshListViewNews listView) {
        // The refresh gesture does not reload anything; it only stops the indicator.
        this.listView.stopRefresh();
    }

    @Override
    public void onLoadMore(PullRefreshListViewNews listView) {
        // Asks for the page after the last one that returned articles.
        loadPage(page + 1);
    }

    @Override
    public void onTopVisibilityChange(boolean visible) {
        if (visible) {
            toTopButton.setVisibility(View.VISIBLE);
        } else {
            toTopButton.setVisibility(View.GONE);
        }
    }

}
