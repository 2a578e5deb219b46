package com.kk.dict.data.songben.entry;

/**
 * The 宋本广韵 article of one character; content null when there is none.
 */
public class SongbenEntry {
	public int id;
	public String content;
}
