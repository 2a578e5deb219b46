package com.kk.dict.data.video;

/**
 * What the stroke-order package holds for a character.
 */
public class VideoData {
	public static class Record {
		/** The stroke-order video file's bytes, null when the package has none for it. */
		public byte[] content;
	}
}
