package com.kk.dict.provider;

import android.content.Context;

import com.kk.dict.provider.callback.DataCallback;

import java.util.concurrent.Callable;

/**
 * History and favorites requests of the character list and favorites screens.
 */
public class DataManager {
	private static DataManager instance;

	private final Context context;

	public static synchronized DataManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DataManager(app);
		}
		return instance;
	}

	private DataManager(Context context) {
		this.context = context;
	}

	public void addHistory(Context context, History.Record record) {
		HistoryProvider.add(this.context, record.word, record.pinyin, record.zipin, record.type);
	}

	/** All favorites as an ArrayList of FavoriteInfo, newest first. */
	public void queryFavorites(int requestCode, Context context, DataCallback callback) {
		DataProvider.getInstance(this.context).run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return FavoriteProvider.query(DataManager.this.context, null, null, "time DESC, _id DESC");
			}
		});
	}

	/** Removes the favorite row with the id; answers whether it was there. */
	public void deleteFavorite(int requestCode, Context context, final int id, DataCallback callback) {
		DataProvider.getInstance(this.context).run(requestCode, callback, new Callable<Object>() {
			@Override
			public Object call() {
				return DictProviderHelper.db(DataManager.this.context).delete(DictProviderHelper.TABLE_FAVORITE,
						"_id = ?", new String[] { String.valueOf(id) }) > 0;
			}
		});
	}
}
