/*
 * Pages through the articles of one subject from NewsAgent. load starts a LoadTask for a page, and
 * onLoaded merges the result into items, which SubjectAdapter renders and onItemClick reads back.
 * page holds the last page that loaded, so onLoadMore asks for the one after it, and a failed load
 * leaves it unchanged so the same page is asked for again. Page 1, from onCreate or a pull-down,
 * replaces the list when it arrives, while later pages append. The footer's load-more stays on
 * only while pages come back full.
 */
package com.kk.dict.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.databinding.InfoLayoutBinding;
import com.kk.dict.databinding.NewsInfoItemTypeNormalBinding;
import com.kk.dict.user.news.NewsAgent;
import com.kk.dict.user.news.SubjectListInfo;
import com.kk.dict.user.news.SubjectListInfo.SubjectData;
import com.kk.dict.view.PullRefreshListViewNews;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject: the articles gathered under one name ("subject_id" and its "category_name" title),
 * a page at a time as the list is scrolled to its end; pulling down loads the first page again.
 * An article already listed is not listed twice. A click opens the article.
 */
public class SubjectActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullRefreshListViewNews.OnActionListener {
    /**
     * Used both as the size asked for each page and as the threshold for a full page in merge.
     */
    static final int PAGE_SIZE = 10;
    /**
     * The detail screen is started by class name through setClassName.
     */
    private static final String NEWS_DETAIL = NewsDetailActivity.class.getName();

    private InfoLayoutBinding binding;
    private String subjectId;
    private final List<SubjectData> items = new ArrayList<SubjectData>();
    private final SubjectAdapter adapter = new SubjectAdapter();
    /**
     * Zero until the first page arrives.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        subjectId = getIntent().getStringExtra("subject_id");
        binding.headerTitleTextviewId.setText(getIntent().getStringExtra("category_name"));
        binding.headerBackButtonId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.resultFaild.setVisibility(View.GONE);
        binding.toTopBtn.setVisibility(View.GONE);
        binding.newsList.setActivity(this);
        binding.newsList.setAdapter(adapter);
        binding.newsList.setOnItemClickListener(this);
        binding.newsList.setOnActionListener(this);
        load(1);
    }

    private void load(int page) {
        new LoadTask(getApplicationContext(), page).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onRefresh(PullRefreshListViewNews listView) {
        load(1);
    }

    @Override
    public void onLoadMore(PullRefreshListViewNews listView) {
        // After a failed first load page is still 0, so this asks for page 1.
        load(page + 1);
    }

    /**
     * Puts a loaded page in the list: page 1 replaces it, a later page adds the articles not
     * listed yet. Returns whether more pages may follow (the page was full).
     */
    static boolean merge(List<SubjectData> items, int page, List<SubjectData> loaded) {
        // The list is cleared only when page 1 arrives, so the old articles stay on screen during
        // a refresh.
        if (page == 1) {
            items.clear();
        }
        for (SubjectData data : loaded) {
            boolean listed = false;
            for (SubjectData old : items) {
                // Articles are matched by id, with two null ids counted equal. Each added article
                // is compared against later ones, so duplicates within one page are dropped too.
                if (TextUtils.equals(old.mArticalId, data.mArticalId)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                items.add(data);
            }
        }
        // A page of 10 articles reports more to come, while 7 report the end. A full last page
        // therefore leads to one more request, which comes back short.
        return loaded.size() >= PAGE_SIZE;
    }

    private void onLoaded(int page, SubjectListInfo info) {
        binding.loadingView.setVisibility(View.GONE);
        binding.newsList.stopRefresh();
        if (info == null) {
            // The failure view shows only when nothing is listed, so a failed later page keeps the
            // articles already shown.
            binding.resultFaild.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            Toast.makeText(this, R.string.news_load_faild, Toast.LENGTH_SHORT).show();
            return;
        }
        // Advanced only on success.
        this.page = page;
        // The subject's own name fills the title only when no "category_name" extra came in.
        if (TextUtils.isEmpty(binding.headerTitleTextviewId.getText())) {
            binding.headerTitleTextviewId.setText(info.mSubjectName);
        }
        binding.newsList.setFooterCanRefresh(merge(items, page, info.mListData));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Anything at the position that is not an article is ignored.
        if (!(item instanceof SubjectData)) {
            return;
        }
        SubjectData data = (SubjectData) item;
        int categoryId = 0;
        try {
            // parseInt also throws NumberFormatException on null, so a missing channel id takes
            // the same path.
            categoryId = Integer.parseInt(data.mCategoryId);
        } catch (NumberFormatException e) {
            // an article with no channel opens with channel 0
        }
        startActivity(new Intent().setClassName(this, NEWS_DETAIL)
                .putExtra("artic_id", data.mArticalId)
                .putExtra("category_id", categoryId)
                .putExtra("category_name", data.mCategory)
                .putExtra("thumb_url", data.mThumbUrl)
                .putExtra("share_title", data.mTitle));
    }

    private class LoadTask extends AsyncTask<Void, Void, SubjectListInfo> {
        private final Context context;
        private final int page;

        LoadTask(Context context, int page) {
            this.context = context;
            this.page = page;
        }

        @Override
        protected SubjectListInfo doInBackground(Void... voids) {
            // Runs off the main thread. A null result counts as a failed load in onLoaded.
            return NewsAgent.getInstance().getSubjectList(subjectId, page, PAGE_SIZE, context);
        }

        @Override
        protected void onPostExecute(SubjectListInfo info) {
            // A page that arrives after the screen began closing is dropped.
            if (!isFinishing()) {
                onLoaded(page, info);
            }
        }
    }

    private class SubjectAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is rebound instead of inflated again.
            NewsInfoItemTypeNormalBinding item = convertView == null
                    ? NewsInfoItemTypeNormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : NewsInfoItemTypeNormalBinding.bind(convertView);
            SubjectData data = items.get(position);
            item.title.setText(data.mTitle);
            item.typeName.setText(data.mCategory);
            // Every row uses the text-only form, with the cover image hidden.
            item.imgVover.setVisibility(View.GONE);
            return item.getRoot();
        }
    }
}
