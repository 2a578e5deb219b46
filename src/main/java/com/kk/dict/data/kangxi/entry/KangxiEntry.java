package com.kk.dict.data.kangxi.entry;

/**
 * The 康熙字典 article of one character; content null when there is none.
 */
public class KangxiEntry {
	public int id;
	public String content;
}
