/*
 * Fetches the news channel list over HTTP on a background thread, parses the JSON answer and hands
 * the tab titles and ids to one callback on the main thread. load first posts ACTION_START, then
 * the worker posts either ACTION_LOADED or ACTION_FAILED; every report goes through report, which
 * posts to the main looper. The two lists always start with the fixed recommended entry and then
 * follow the server's order.
 */
package com.kk.dict.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kk.common.utils.ReferenceType;
import com.kk.dict.R;
import com.kk.dict.user.HttpRequestUtil;
import com.kk.dict.user.news.CategoryListInfo;
import com.kk.dict.user.news.NewsList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the news channels for the tab screens: the first tab is the main list (id 0, "推荐"),
 * then one tab for each channel the news server lists. The callback runs on the main thread with
 * ACTION_START when loading begins, then ACTION_LOADED with the titles and ids (two lists in the
 * same order) or ACTION_FAILED.
 */
public class ChannelLoader {
    public static final int ACTION_START = 1;
    public static final int ACTION_LOADED = 2;
    public static final int ACTION_FAILED = 3;

    private static final String CHANNEL_LIST_URL = "http://news-cms.example/category/list.do";
    private static final String MAIN_CHANNEL_ID = "0";

    public interface LoaderCallback {
        void onChannelsLoaded(int action, @Nullable NewsList newsList, ArrayList<String> titles,
                ArrayList<String> channelIds);
    }

    private final Context context;
    /**
     * Bound to the main looper so callbacks reach the UI thread even though the request runs on a
     * worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoaderCallback callback;

    public ChannelLoader(Context context) {
        this.context = context;
    }

    public void setCallback(LoaderCallback callback) {
        this.callback = callback;
    }

    public void load() {
        report(ACTION_START, null, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ReferenceType<String> body = new ReferenceType<String>(null);
                // The response text is read back from the holder passed in; any HTTP status other
                // than 200 counts as failure without parsing.
                int code = HttpRequestUtil.httpGetRequest(CHANNEL_LIST_URL, body);
                CategoryListInfo info = code == 200 ? parse(body.value) : null;
                if (info == null) {
                    report(ACTION_FAILED, null, null);
                    return;
                }
                ArrayList<String> titles = new ArrayList<String>();
                ArrayList<String> ids = new ArrayList<String>();
                // The recommended tab with id 0 comes first; for a server list of two channels the
                // callback gets three titles and three ids.
                titles.add(context.getString(R.string.recommend));
                ids.add(MAIN_CHANNEL_ID);
                for (CategoryListInfo.CategoryData data : info.mListData) {
                    titles.add(data.mName);
                    ids.add(data.mId);
                }
                report(ACTION_LOADED, titles, ids);
            }
        }, "ChannelLoader").start();
    }

    private void report(final int action, final ArrayList<String> titles, final ArrayList<String> ids) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the post runs, not when it was queued; a null callback
                // drops the report.
                if (callback != null) {
                    callback.onChannelsLoaded(action, null, titles, ids);
                }
            }
        });
    }

    /** The channel list, or null when the answer is not a status-200 list of id/name pairs. */
    static CategoryListInfo parse(String text) {
        // Empty or null text counts as no list.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            CategoryListInfo info = new CategoryListInfo();
            info.mStatus = json.getInt("status");
            // The JSON's own status must also be 200, separate from the HTTP code.
            if (info.mStatus != 200) {
                return null;
            }
            info.mMessage = json.optString("message");
            info.mListData = new ArrayList<CategoryListInfo.CategoryData>();
            // A missing data array, or an item lacking an id or name, throws, and the catch below
            // turns any such error into null, so one bad item fails the whole list.
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CategoryListInfo.CategoryData data = new CategoryListInfo.CategoryData();
                data.mId = item.getString(CategoryListInfo.ID);
                data.mName = item.getString(CategoryListInfo.NAME);
                info.mListData.add(data);
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
