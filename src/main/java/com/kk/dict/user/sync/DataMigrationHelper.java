/*
 * Reads the old locally stored favorite folders, their words and the lookup history, converts them
 * into sync folders and items, and hands them to SyncManager as one import so they reach the cloud
 * sync store. migrationData is the entry point: it checks a SharedPreferences flag and the
 * mMigrating guard, starts a HandlerThread, and posts one message. That message runs
 * onBackMigration, which builds mImportDataSet, registers an import listener, stops the worker
 * thread and calls importData. When the import-done event with the matching queue id arrives, the
 * flag is saved on success or a toast is shown on failure. The data set is then emptied, and a
 * message to the handler made on the calling thread unregisters the listener and clears
 * mMigrating.
 */
package com.kk.dict.user.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kk.common.utils.DebugUtil;
import com.kk.dict.R;
import com.kk.dict.provider.FavoriteProvider;
import com.kk.dict.provider.HistoryProvider;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.lorvalin.sync.SyncEventListener;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.data.SyncFolder;
import com.lorvalin.sync.data.SyncItem;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进行旧数据的迁移工作<br />
 * 将旧的本地数据导入云同步
 */
public class DataMigrationHelper {
    private static final String TAG = "kksync";
    private static DataMigrationHelper mInstance = null;

    private Context mContext = null;
    /**
     * Listener registered by initSyncClient just before the import; it stays registered until
     * MSG_UI_CLEAN_CLIENT is handled.
     */
    private SyncEventListener mClient = null;

    private HandlerThread mBackThread = null;
    /**
     * Handler on the looper of the thread that first called migrationData; it is used only to
     * remove the listener and reset mMigrating on that thread.
     */
    private Handler mUIHandler = null;
    /**
     * Handler of the worker thread; it is null whenever no worker thread is running, which is how
     * startWorkThread knows to create a new one.
     */
    private Handler mBackHandler = null;
    /**
     * Holds the start time of onBackMigration, then, in debug builds, the total elapsed
     * milliseconds once the import finishes.
     */
    private long mCostTime = 0;

    // 单线程队列模型，所以只有要一个queue id即可
    private int mImportDataQueueId = 0;
    // 云同步导入的数据结构
    private Map<SyncFolder, List<SyncItem>> mImportDataSet = null;

    /**
     * Set by migrationData and cleared by stopWorkThread, so it only holds a value between posting
     * and the end of reading.
     */
    private DataMigrationCallback mCallback = null;

    // 从投递迁移到导入完成期间为true，防止重复迁移
    private boolean mMigrating = false;

    // 是否进行数据迁移标记
    // 标记名称
    private static final String MIGRATION_FLAG = "migration_flag";
    // 未数据迁移
    private static final int NOT_MIGRATION = 0;
    // 已经将旧的本地数据转储到云端
    private static final int MIGRATION_TO_LOCAL = 1;
    // 已经完成旧数据的文件夹切分
    private static final int MIGRATION_FOR_FOLDER_SPLIT = 2;

    /**
     * Message for the worker thread that runs onBackMigration.
     */
    private static final int MSG_BACK_MIGRATION = 100;
    /**
     * Message for the calling thread's handler that unregisters the listener and clears
     * mMigrating.
     */
    private static final int MSG_UI_CLEAN_CLIENT = 200;

    /**
     * 数据迁移回调接口
     */
    interface DataMigrationCallback {
        /**
         * 数据转储云后执行回调<br />
         * 只是通知已经投递了数据，完全导入云端仍然需要一定时间
         */
        void onMigrationDone();
    }

    private DataMigrationHelper(Context context) {
        // Keeps the application context, so the instance does not hold on to an activity passed by
        // the first caller.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the one instance; the context is only used on the first call and ignored afterwards.
     */
    public static DataMigrationHelper get(Context context) {
        if (mInstance == null) {
            mInstance = new DataMigrationHelper(context);
        }
        return mInstance;
    }

    /**
     * Returns true when migration should be skipped. Any stored flag below
     * MIGRATION_FOR_FOLDER_SPLIT counts as not done: a device still at MIGRATION_TO_LOCAL (1) gets
     * false and migrates again, while a device at 2 gets true.
     */
    private boolean hasMigration() {
        // 获取上次是否转储标记
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefs == null) {
            // 异常情况，不进行数据转储
            return true;
        }
        int flag = prefs.getInt(MIGRATION_FLAG, NOT_MIGRATION);
        if (flag < MIGRATION_FOR_FOLDER_SPLIT) {
            return false;
        } else {
            return true;
        }
    }

    // 存储已经同步标记
    private void markMigration() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (prefs != null) {
            // commit writes synchronously, so the flag is stored before MSG_UI_CLEAN_CLIENT is
            // sent and mMigrating can go back to false.
            prefs.edit().putInt(MIGRATION_FLAG, MIGRATION_FOR_FOLDER_SPLIT).commit();
        }
    }

    /**
     * Empties each folder's item list and then the map; entries with a null list, such as
     * whole-book folders, are skipped.
     */
    private void cleanImportDataSet() {
        if (mImportDataSet == null) {
            return;
        }
        for (Map.Entry<SyncFolder, List<SyncItem>> entry : mImportDataSet.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().clear();
            }
        }
        mImportDataSet.clear();
    }

    /**
     * Creates the worker thread and handler only when none exists, so a call after stopWorkThread
     * builds a fresh thread. The UI handler is made once and bound to Looper.myLooper(), the
     * looper of whichever thread calls migrationData first.
     */
    private void startWorkThread() {
        if (mBackHandler == null) {
            mBackThread = new HandlerThread("kksync-thread" + hashCode(), Process.THREAD_PRIORITY_DEFAULT);
            mBackThread.start();
            mBackHandler = new Handler(mBackThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    switch (message.what) {
                    case MSG_BACK_MIGRATION:
                        onBackMigration();
                        return true;
                    }
                    // Returning false lets any other message fall through to the handler's own
                    // handleMessage.
                    return false;
                }
            });
        }

        if (mUIHandler == null) {
            mUIHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    switch (message.what) {
                    case MSG_UI_CLEAN_CLIENT:
                        // 对于UI线程稍后取消回调执行
                        SyncManager.getInstance(mContext).removeEventCallback(mClient);
                        // Locked on the helper because migrationData reads mMigrating under the
                        // same monitor; once the flag is false, a new migration may start.
                        synchronized (DataMigrationHelper.this) {
                            mMigrating = false;
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Runs on the background thread in onBackMigration, and quit() lets the current
     * message finish. Clearing mCallback makes each callback fire at most once.
     */
    private synchronized void stopWorkThread() {
        if (mBackHandler != null) {
            // Drops any queued migration message so it cannot run after the thread is gone.
            mBackHandler.removeMessages(MSG_BACK_MIGRATION);
            // Nulling the handler makes the next startWorkThread call create a new thread.
            mBackHandler = null;
        }

        if (mBackThread != null) {
            mBackThread.quit();
            mBackThread = null;
        }
        mCallback = null;
    }

    /**
     * Builds a listener that reacts only to the import-done event whose queue id equals
     * mImportDataQueueId. It is registered before importData is called, so the done event cannot
     * arrive before anything listens.
     */
    private void initSyncClient() {
        mClient = new SyncEventCallback() {
            @Override
            public void onKKSyncImportDataDone(int queueId, int ret) {
                // Events for other queues are ignored here.
                if (queueId == mImportDataQueueId) {
                    if (ret == 0) {
                        if (DebugUtil.isDebugPackage()) {
                            // Turns the start time stored by onBackMigration into elapsed
                            // milliseconds; e.g. start 10000 and now 25000 give 15000, logged as
                            // 15s.
                            mCostTime = System.currentTimeMillis() - mCostTime;
                            Log.d(TAG, "dataMigration: import data done, total time: " + mCostTime / 1000 + "s");
                        }
                        // 标记上次已经执行过数据迁移工作
                        markMigration();
                        // 标记原来的folder不需要再拆分
                        SyncUtils.markFolderSpliteForOldDataFlag(mContext, 0);
                    } else {
                        // On failure no flag is written, so the next migrationData call sees
                        // hasMigration as false and retries the whole import.
                        Log.e(TAG, "dataMigration: import data set error: " + ret);
                        String err = "data migration failed, please re-login";
                        // If the string resource cannot be read, the English text above is shown
                        // instead.
                        try {
                            err = mContext.getResources().getString(R.string.sync_data_migration_failed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast toast = Toast.makeText(mContext, err, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // Runs on both success and failure, releasing the folder and item lists that
                    // were handed to importData.
                    cleanImportDataSet();
                    // 在UI线程移除回调
                    mUIHandler.sendEmptyMessage(MSG_UI_CLEAN_CLIENT);
                }
            }
        };
        SyncManager.getInstance(mContext).addEventCallback(mClient);
    }

    /**
     * 旧数据的迁移工作
     */
    private void onBackMigration() {
        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "dataMigration: start ... ");
        }
        mCostTime = System.currentTimeMillis();
        // 将本地收藏和历史记录存入线上云同步

        String history = null;
        try {
            // If this lookup fails, history stays null, and TextUtils.equals then treats a folder
            // whose name is also null as the history folder.
            history = mContext.getResources().getString(R.string.lookup_with_new_word);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String myWordList = null;
        try {
            myWordList = mContext.getResources().getString(R.string.lookup_with_my_new_word);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimeComparator comparator = new TimeComparator();

        // Keys are the converted folders and values their items; a null value marks a folder
        // imported without items.
        mImportDataSet = new HashMap<SyncFolder, List<SyncItem>>();
        ArrayList<FavoriteInfo> result = FavoriteProvider.queryFolders(mContext);
        // Each folder row falls into one of three kinds: the history folder, matched by its
        // localized name; whole-book folders from the "datum" database; and any other folder with
        // a non-empty name. Rows that match none of these are skipped, as are null rows.
        for (FavoriteInfo info : result) {
            if (info == null) {
                continue;
            }
            if (DebugUtil.isDebugPackage()) {
                Log.d(TAG, "dataMigration: found folder: " + info.toString());
                Log.d(TAG, "dataMigration: ---------------------------");
            }

            if (TextUtils.equals(info.mBookName, history)) {
                // 历史记录
                // 强硬地转换成特定的格式
                FavoriteFolder folder = SyncUtils.QUERY_HISTORY_FOLDER;
                folder.mName = history;
                folder.mIcon = 5;
                folder.mCreateTime = info.mBookCreateTime;

                List<SyncItem> items = new ArrayList<SyncItem>();
                List<HistoryProvider.HistoryInfo> historyList = HistoryProvider.queryHistory(mContext);
                // Sorts newest first: create times 100, 300, 200 become 300, 200, 100.
                Collections.sort(historyList, comparator);
                for (HistoryProvider.HistoryInfo data : historyList) {
                    // Id and create time come from the stored time of the history entry.
                    long time = data.mWordCreateTime;
                    // The item id is the entry's create time as a string, e.g. 1500 gives "1500",
                    // so two history rows with the same time get the same id.
                    FavoriteItem item = new FavoriteItem("" + time, FavoriteFolder.HISTORY_ID);
                    item.mName = data.mWordName;
                    item.mPinyin = data.mWordPinyin;
                    item.mZipin = data.mWordZipin;
                    item.mType = data.mWordType;
                    item.mCreateTime = time;
                    items.add(item);
                }
                mImportDataSet.put(folder, items);
                // Clears only the provider's list; the converted entries in items are unaffected.
                historyList.clear();
            } else if (TextUtils.equals("datum", info.mBookDbName)) {
                // 字典表支持的整本数据
                BookFolder folder = BookFolder.assembleBook(info.mBookDbName, info.mBookTableName, info.mBookId,
                        info.mBookName, info.mBookDescription, info.mBookType, info.mBookDisplayType);
                // Whole books are added with no item list, and cleanImportDataSet skips that null
                // value.
                mImportDataSet.put(folder, null);
            } else if (!TextUtils.isEmpty(info.mBookName)) {
                FavoriteFolder folder;
                if (TextUtils.equals(info.mBookName, myWordList)) {
                    // 生词本
                    // 强硬地转换成特定的格式
                    folder = SyncUtils.QUERY_MY_WORD_LIST_FOLDER;
                    folder.mName = myWordList;
                    folder.mIcon = 7;
                    folder.mCreateTime = info.mBookCreateTime;
                } else {
                    // 普通的用户收藏
                    folder = new FavoriteFolder(SyncUtils.encodeNameToId(info.mBookName));
                    folder.mName = info.mBookName;
                    folder.mCreateTime = info.mBookCreateTime;
                    folder.mIcon = info.mBookIconNumber;
                }

                List<SyncItem> items = new ArrayList<SyncItem>();
                List<FavoriteInfo> datas = FavoriteProvider.queryItemsOfFolder(mContext, info.mBookName);
                for (FavoriteInfo data : datas) {
                    // The folder id is computed from the book name for every word, and each word's
                    // own name is its item id, so duplicate names in one folder share an id.
                    String folderId = SyncUtils.encodeNameToId(info.mBookName);
                    FavoriteItem item = new FavoriteItem(data.mWordName, folderId);
                    item.mName = data.mWordName;
                    item.mPinyin = data.mWordPinyin;
                    item.mDesc = data.mWordDescription;
                    // Favorite rows carry no letter-case value, so 0 is stored.
                    item.mZipin = 0;
                    item.mType = data.mWordType;
                    item.mCreateTime = data.mWordCreateTime;
                    items.add(item);
                }
                datas.clear();
                // 保存数据
                mImportDataSet.put(folder, items);
            }

            if (DebugUtil.isDebugPackage()) {
                Log.d(TAG, "dataMigration: ");
            }
        }
        result.clear();

        if (DebugUtil.isDebugPackage()) {
            Log.d(TAG, "dataMigration: read data time= " + (System.currentTimeMillis() - mCostTime));
            Log.d(TAG, "dataMigration: read done post to import data ... ");
        }

        // 直接投递到云端即可，调用返回客户端回调即可
        initSyncClient();

        // Stops the thread this method is running on; the callback is kept for after posting.
        DataMigrationCallback callback = mCallback;
        stopWorkThread();

        // A fresh queue id is taken after the listener is added; the listener compares incoming
        // events against this field.
        mImportDataQueueId = SyncConfig.nextQueueId();
        SyncManager.getInstance(mContext).importData(mImportDataQueueId, mImportDataSet);

        // 执行各种回调
        if (callback != null) {
            // Called on the worker thread right after importData has received the data, before the
            // import result is known.
            callback.onMigrationDone();
        }
    }

    /**
     * 进行线上、本地旧数据的迁移工作
     * 
     * @param callback 数据转储完成的回调
     * @return boolean true : 开始转储 false : 已经转储过或正在转储，不需要再重复转储
     */
    public synchronized boolean migrationData(DataMigrationCallback callback) {
        // Returns false when migration is already done or a migration is still running.
        if (hasMigration() || mMigrating) {
            return false;
        }
        // 投递线程进行旧数据的读取和导入
        mCallback = callback;
        startWorkThread();
        // The hasMessages check prevents a second message from being queued while one is waiting.
        // If the handler is missing or a message is pending, the method returns false and leaves
        // mMigrating unchanged.
        if (mBackHandler != null && !mBackHandler.hasMessages(MSG_BACK_MIGRATION)) {
            if (DebugUtil.isDebugPackage()) {
                Log.d(TAG, "dataMigration: post ... ");
            }
            mBackHandler.sendEmptyMessage(MSG_BACK_MIGRATION);
            // Set only once a message is queued; it returns to false only through
            // MSG_UI_CLEAN_CLIENT after the import-done event.
            mMigrating = true;
            return true;
        }
        return false;
    }

    /**
     * Orders history entries newest first by mWordCreateTime; equal times compare as 0, and
     * Collections.sort keeps their original relative order.
     */
    private static class TimeComparator implements Comparator<HistoryProvider.HistoryInfo> {
        @Override
        public int compare(HistoryProvider.HistoryInfo lhs, HistoryProvider.HistoryInfo rhs) {
            return lhs.mWordCreateTime > rhs.mWordCreateTime ? -1 : (lhs.mWordCreateTime < rhs.mWordCreateTime ? 1 : 0);
        }
    }
}
