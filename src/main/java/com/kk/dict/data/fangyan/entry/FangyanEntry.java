package com.kk.dict.data.fangyan.entry;

/**
 * The 方言字典 article of one character; content null when there is none.
 */
public class FangyanEntry {
	public int id;
	public String content;
}
