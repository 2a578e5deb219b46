package com.kk.dict.data.fetch;

import com.kk.dict.db.voice.VoiceDatabase;

/**
 * Sound files for the players, read from the pronunciation package.
 */
public class AudioFetcher {
	private static AudioFetcher instance;

	public static synchronized AudioFetcher getInstance() {
		if (instance == null) {
			instance = new AudioFetcher();
		}
		return instance;
	}

	private AudioFetcher() {
	}

	public boolean isInstalled() {
		return VoiceDatabase.getInstance().isInstalled();
	}

	public boolean needsUpgrade() {
		return VoiceDatabase.getInstance().needsUpgrade();
	}

	public boolean isUpgradeNeeded() {
		return needsUpgrade();
	}

	public boolean isVoicePackageReady() {
		return VoiceDatabase.getInstance().isReady();
	}

	/**
	 * flag names what the player needs; only the bytes are read.
	 */
	public FetchTypes.FetchResult fetch(String path, long flag) {
		FetchTypes.FetchResult result = new FetchTypes.FetchResult();
		result.data = VoiceDatabase.getInstance().read(path);
		return result;
	}
}
