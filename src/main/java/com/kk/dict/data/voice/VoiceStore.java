package com.kk.dict.data.voice;

import android.util.Log;

import com.kk.dict.data.DataInitializer;
import com.kk.dict.db.voice.VoiceDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sound files of the pronunciation package, and their copies in the cache folder (voice/PATH)
 * that the players open.
 */
public class VoiceStore {
	private static VoiceStore instance;

	public static synchronized VoiceStore getInstance() {
		if (instance == null) {
			instance = new VoiceStore();
		}
		return instance;
	}

	private VoiceStore() {
	}

	/**
	 * ownerId: who asks; the file's bytes are read from the package.
	 */
	public VoiceData.Item getFetchResult(String path, long ownerId) {
		VoiceData.Item item = new VoiceData.Item();
		item.path = path;
		item.data = VoiceDatabase.getInstance().read(path);
		return item;
	}

	/**
	 * Copies the file into the cache folder; false when the package lacks it or the copy fails.
	 */
	public boolean cache(String path) {
		byte[] data = VoiceDatabase.getInstance().read(path);
		if (data == null) {
			return false;
		}
		File file = new File(DataInitializer.getContext().getCacheDir(), "voice/" + path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.w("VoiceStore", path + ": " + e);
			file.delete();
			return false;
		}
	}

	/**
	 * Caches every file; true when all are cached.
	 */
	public boolean prefetch(List<String> paths) {
		boolean all = true;
		for (String path : paths) {
			all &= cache(path);
		}
		return all;
	}
}
