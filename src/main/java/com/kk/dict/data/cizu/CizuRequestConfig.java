package com.kk.dict.data.cizu;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.kk.dict.data.DataInitializer;
import com.kk.dict.data.SqliteDict;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.data.cizu.model.CizuResult;

/**
 * The phrase dictionary (cizu.db): shipped small, replaced by the downloaded package; and when it
 * may be downloaded by itself.
 */
public class CizuRequestConfig extends SqliteDict {
	private static CizuRequestConfig instance;

	public static synchronized CizuRequestConfig getInstance() {
		if (instance == null) {
			instance = new CizuRequestConfig();
		}
		return instance;
	}

	private CizuRequestConfig() {
		super("cizu.db", 1);
	}

	/**
	 * The user's setting for downloading dictionaries by themselves.
	 */
	public boolean isAutoDownloadEnabled() {
		return SettingsProvider.isAutoDownloadOnWifi(DataInitializer.getContext());
	}

	/**
	 * Downloads start by themselves only over Wi-Fi: true while the active network is Wi-Fi.
	 */
	public boolean isWifiOnly() {
		ConnectivityManager cm = (ConnectivityManager) DataInitializer.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
		return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
	}

	/**
	 * The entry whose text is the word; an empty result (id 0) when there is none.
	 */
	public CizuResult find(String word) {
		CizuResult result = new CizuResult();
		SQLiteDatabase db = getDatabase();
		if (db == null || TextUtils.isEmpty(word)) {
			return result;
		}
		Cursor c = db.rawQuery("SELECT _id, text, pinyin, zhujie, tongyici, fanyici, type, card, phrases FROM cizu WHERE text = ?",
				new String[] { word });
		try {
			if (c.moveToFirst()) {
				result.id = c.getInt(0);
				result.text = result.word = c.getString(1);
				result.pinyin = c.getString(2);
				result.zhujie = result.content = result.explanation = c.getString(3);
				result.tongyici = result.synonyms = c.getString(4);
				result.fanyici = result.antonyms = c.getString(5);
				result.type = result.cizuType = c.getInt(6);
				result.card = c.getString(7);
				result.phrases = c.getString(8);
			}
		} finally {
			c.close();
		}
		return result;
	}
}
