package com.kk.dict.data.fetch;

/**
 * What AudioFetcher hands back.
 */
public class FetchTypes {
	public static class FetchResult {
		/** The sound file's bytes, null when there is none. */
		public byte[] data;
	}
}
