/*
 * Loads a paged list for news screens and keeps the list's refresh, load-more, footer and empty
 * views in step with each load. init wires the pull-to-refresh list and loads page 1; a header
 * pull or a click on the footer view reloads page 1, and a footer pull loads the next page. Each
 * load runs a LoadTask, which calls the subclass's getItem off the main thread, merges
 * parseResponse output into getItems, and posts one message to LoadHandler, which sets footer
 * visibility, may show a toast and ends the list's spinners. The page field is shared between the
 * trigger methods and LoadTask.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.user.news.BaseResponse;
import com.kk.dict.view.PullRefreshListViewNews;

import java.util.List;

public abstract class NewsBaseActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullRefreshListViewNews.OnRefreshListener {

    public static final String LOG_TAG = "NewsBaseActivity_";

    /**
     * Message codes that LoadTask sends to LoadHandler; each decides whether the footer shows and
     * whether a toast appears.
     */
    protected static final int MSG_HIDE_FOOTER = 1;
    protected static final int MSG_NO_MORE = 2;
    protected static final int MSG_LOAD_FAILED = 3;
    protected static final int MSG_SHOW_FOOTER = 4;

    protected View progressView;
    protected View emptyView;
    PullRefreshListViewNews listView;
    protected View footerView;

    /**
     * One-based page to request; a footer pull raises it, a refresh or footer click resets it to
     * 1, and a failed later page lowers it again.
     */
    protected int page;
    private boolean refreshing;
    private boolean loadingMore;
    protected Context context;
    protected LoadHandler handler;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * listView, footerView and emptyView must already be assigned by the subclass, since this
     * method and loadData dereference them; the first page loads immediately.
     */
    protected void init(Activity activity) {
        handler = new LoadHandler(activity);
        context = activity;
        listView.setOnRefreshListener(this);
        listView.setActivity(activity);
        listView.setOnItemClickListener(this);
        listView.setRefreshEnabled(true);
        listView.setOnItemClickListener(this);

        page = 1;
        footerView.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullRefreshListViewNews view) {
        // Pull refresh stays disabled until LoadHandler re-enables it when the load finishes.
        if (view.equals(listView)) {
            Log.d(LOG_TAG, "onHeaderLoading");
            refreshing = true;
            listView.setRefreshEnabled(false);
            page = 1;
            loadData();
        }
    }


    /**
     * Created in init with the no-argument Handler constructor, so messages are handled on the
     * looper of the thread that called init.
     */
    private class LoadHandler extends Handler {
        private Context context;

        LoadHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE_FOOTER:
                    footerView.setVisibility(View.GONE);
                    break;
                case MSG_NO_MORE:
                    Toast.makeText(context, R.string.news_no_more, Toast.LENGTH_SHORT).show();
                    footerView.setVisibility(View.GONE);
                    break;
                case MSG_LOAD_FAILED:
                    Toast.makeText(context, R.string.news_load_faild, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SHOW_FOOTER:
                    footerView.setVisibility(View.VISIBLE);
                    break;
            }
            // Runs for every message code, so each load outcome ends both spinners, hides the
            // empty view and re-enables pull refresh here.
            listView.stopHeaderRefresh();
            listView.stopFooterLoading();
            emptyView.setVisibility(View.GONE);
            listView.setRefreshEnabled(true);
            listView.setRefreshEnabled(true);
        }
    }

    public void onToTopClick(View v) {
        listView.setSelection(0);
        listView.setSelected(true);
    }

    @Override
    public void setProgressVisible(boolean show) {
        if (show) {
            progressView.setVisibility(View.VISIBLE);
        } else if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The footer acts as a retry that starts again from the first page, replacing the list.
        if (v.equals(footerView)) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onFooterLoadMore(PullRefreshListViewNews view) {
        if (view.equals(listView)) {
            loadingMore = true;
            // The page is raised before loading; if that page fails, LoadTask lowers it again, so
            // after page 3 fails, page is back to 2 and the next pull asks for 3 again.
            page++;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemSelected(position);
    }

    /**
     * on any item in this list be selected
     */
    abstract void onItemSelected(int position);

    /**
     * return Item list
     */
    abstract List<Object> getItems();

    /**
     * return listview adapter
     */
    abstract BaseAdapter getAdapter();

    /**
     * get page size
     */
    abstract int getPageSize();

    /**
     * 获取一页数据
     *
     * @param page page
     * @return response
     */
    abstract Object getItem(int page);

    /**
     * 从response中获取展示得item
     *
     * @param response 接口返回response
     * @return item list
     */
    abstract List<Object> parseResponse(Object response);

    /**
     * The empty view is shown only for a first-page load while nothing is listed; LoadHandler
     * hides it when the load ends.
     */
    protected void loadData() {
        if (page == 1) {
            if (getItems() == null || getItems().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        footerView.setVisibility(View.GONE);

        // The task copies the current page, so later changes to page do not affect a load already
        // running.
        LoadTask task = new LoadTask(page);
        // Above API 10, the thread pool lets loads run in parallel; older versions use plain
        // execute.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }


    /**
     * Fetches one page off the main thread. pageNumber is the page, and 1 means the list is
     * replaced rather than extended.
     */
    class LoadTask extends AsyncTask {

        int pageNumber;

        public LoadTask(int pageNumber) {
            super();
            this.pageNumber = pageNumber;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on a background thread; the result goes to onPostExecute, which treats it as a
            // BaseResponse.
            return getItem(pageNumber);
        }

        @Override
        protected void onPostExecute(Object o) {
            BaseResponse apiResponse = (BaseResponse) o;
            // A load counts as successful only when the response is non-null and its status is
            // 200.
            if (o != null && apiResponse.status == 200) {

                // A null parse result shows the footer as a retry on page 1; on later pages it
                // means there is nothing more.
                if (parseResponse(o) == null) {
                    if (pageNumber == 1) {
                        Message msg = new Message();
                        msg.what = MSG_SHOW_FOOTER;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = MSG_NO_MORE;
                        handler.sendMessage(msg);
                    }
                } else {
                    if (pageNumber == 1) {
                        // Page 1 replaces the current items instead of appending.
                        getItems().clear();
                    }
                    getItems().addAll(parseResponse(o));
                    if (getItems().size() != 0) {
                        // A short later page means the end was reached: with a page size of 20,
                        // page 3 returning 7 items sends MSG_NO_MORE; a short first page just
                        // hides the footer.
                        if (parseResponse(o).size() < getPageSize() && pageNumber != 1) {
                            Message msg = new Message();
                            msg.what = MSG_NO_MORE;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = MSG_HIDE_FOOTER;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // Items are still empty after merging, so the footer is shown to offer a
                        // reload.
                        Message msg = new Message();
                        msg.what = MSG_SHOW_FOOTER;
                        handler.sendMessage(msg);
                    }
                    // Page 1 attaches the adapter anew; later pages only notify it of the appended
                    // items.
                    if (pageNumber == 1) {
                        listView.setAdapter(getAdapter());
                    } else {
                        getAdapter().notifyDataSetChanged();
                    }
                }

            } else {
                // A failed first page shows the footer for retry; a failed later page undoes the
                // increment from onFooterLoadMore and shows a failure toast.
                if (pageNumber == 1) {
                    Message msg = new Message();
                    msg.what = MSG_SHOW_FOOTER;
                    handler.sendMessage(msg);
                } else {
                    page--;
                    Message msg = new Message();
                    msg.what = MSG_LOAD_FAILED;
                    handler.sendMessage(msg);
                }
            }
        }
    }
}
