/*
 * Keeps an in-memory copy of the history folder, newest first, alongside the sync store.
 * refreshHistory asks SyncManager for the history item list under a fixed queue id, and the
 * listener swaps in and sorts the returned list. addHistory sends one item to SyncManager and
 * remembers it by queue id; only when the add-done event reports success is it put at the front of
 * the list. The listener is registered in the constructor and never removed here, so the single
 * instance receives events for as long as the process runs.
 */
package com.kk.dict.user.sync;

import android.content.Context;
import android.util.Log;

import com.kk.common.utils.DebugUtil;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncEventListener;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.SyncConfig;
import com.lorvalin.sync.data.SyncItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 专门用来监听管理线上历史记录的操作<br />
 * 历史记录实际上是一个特殊的文件夹，其id是history
 */
public class HistoryHelper {
    public static final String TAG = "kksync";
    private static HistoryHelper mInstance = null;
    private Context mContext = null;
    private SyncEventListener mClient = null;
    // 获取本地当前历史记录数据的回话ID
    private static final int GET_LIST_QUEUE_ID= HistoryHelper.class.hashCode();
    // 历史记录列表
    private ArrayList<SyncItem> mHistoryList = null;
    // 正在添加过程中的历史记录列表ID列表
    private ArrayList<Integer> mAddQueueIdList = null;
    // 延迟添加历史记录item
    private HashMap<Integer, FavoriteItem> mPendingAddHistoryList = null;

    // 新旧历史记录对比函数
    private FavoriteItem.TimeComparator mComparator = null;

    public static HistoryHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new HistoryHelper(context);
        }
        return mInstance;
    }

    private HistoryHelper(Context context) {
        mContext = context.getApplicationContext();

        mHistoryList = new ArrayList<SyncItem>();
        mAddQueueIdList = new ArrayList<Integer>();
        mPendingAddHistoryList = new HashMap<Integer, FavoriteItem>();
        // false gives newest-first order, which the add path relies on by inserting at index 0 and
        // dropping the last entry.
        mComparator = new FavoriteItem.TimeComparator(false);

        initClient();
    }

    private void initClient() {
        mClient = new SyncEventCallback() {
            @Override
            public void onKKSyncAddItemDone(int queueId, int ret) {
                if (mAddQueueIdList.contains(queueId)) {
                    // The pending item is removed whatever the result, so a failed add leaves
                    // nothing behind.
                    FavoriteItem item = mPendingAddHistoryList.remove(queueId);
                    if (ret == 0) {
                        if (item != null) {
                            // 插入第一项
                            if (mHistoryList.size() >= 2000) {
                                // 多余的旧数据删除
                                mHistoryList.remove(mHistoryList.size() - 1);
                            }
                            mHistoryList.add(0, item);
                        }
                    }
                    // 清除正在等待的数据
                    mAddQueueIdList.remove(Integer.valueOf(queueId));
                    if (DebugUtil.isDebugPackage()) {
                        Log.d(TAG, "history size: " + mHistoryList.size());
                    }
                }
            }

            @Override
            public void onKKSyncGetItemListDone(int queueId, int ret, HashMap<String, ArrayList<SyncItem>> result) {
                if (queueId == GET_LIST_QUEUE_ID) {
                    if (ret == 0) {
                        ArrayList<SyncItem> list = result.get(FavoriteFolder.HISTORY_ID);
                        if (list != null) {
                            // 清空原来的数据，全部重新覆盖
                            mHistoryList.clear();
                            // The list from result becomes the history list itself; result.clear()
                            // below empties only the map, not this list.
                            mHistoryList = list;
                            try {
                                // Sort failures, such as an item that is not a FavoriteItem, are
                                // caught and leave the list unsorted.
                                Collections.sort(mHistoryList, mComparator);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        result.clear();
                    }
                }
            }
        };
        SyncManager.getInstance(mContext).addEventCallback(mClient);
    }

    public void refreshHistory() {
        SyncManager.getInstance(mContext).getItemList(GET_LIST_QUEUE_ID, SyncUtils.QUERY_HISTORY_FOLDER);
    }


    /**
     * 添加单词到历史记录
     * @param name 单词名称
     * @param pinyin 单词读音
     * @param zipin 字母大小写
     * @param type 字典类型
     */
    public void addHistory(String name, String pinyin, int zipin, int type) {
        // The current time in milliseconds serves as both id and creation time, e.g. 1700 gives id
        // "1700"; two calls in the same millisecond share an id.
        long time = System.currentTimeMillis();
        String id = time + "";
        FavoriteItem item = new FavoriteItem(id, FavoriteFolder.HISTORY_ID);
        item.mName = name;
        item.mPinyin = pinyin;
        item.mZipin = zipin;
        item.mType = type;
        item.mCreateTime = time;
        addHistory(item);
    }

    public void addHistory(FavoriteItem item) {
        // 采用FIFO,超出历史记录维护数量的，将会丢弃旧数据
        if (mHistoryList.size() >= 2000) {
            FavoriteItem last = (FavoriteItem)mHistoryList.get(mHistoryList.size() - 1);
            // 取最后一个元素的ID,删除多余数据
            String id = null;
            if (last != null) {
                // Passes the id of the last and oldest entry, or null if that slot holds null.
                id = last.getId();
            }
            int queueId = SyncManager.getInstance(mContext).addItemAfter(SyncConfig.nextQueueId(), item, id);
            // Only a positive returned queue id is tracked; otherwise the item is dropped without
            // notice.
            if (queueId > 0) {
                mAddQueueIdList.add(queueId);
                mPendingAddHistoryList.put(queueId, item);
            }
        } else {// 直接添加
            int queueId = SyncManager.getInstance(mContext).addItem(SyncConfig.nextQueueId(), item);
            if (queueId > 0) {
                mAddQueueIdList.add(queueId);
                mPendingAddHistoryList.put(queueId, item);
            }
        }
    }
}
