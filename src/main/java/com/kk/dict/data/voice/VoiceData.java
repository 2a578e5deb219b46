package com.kk.dict.data.voice;

/**
 * What VoiceStore hands back for a sound file.
 */
public class VoiceData {
	public static class Item {
		public String path;
		/** The file's bytes, null when the pronunciation package lacks it. */
		public byte[] data;
	}
}
