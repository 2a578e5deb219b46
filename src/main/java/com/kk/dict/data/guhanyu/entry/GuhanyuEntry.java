package com.kk.dict.data.guhanyu.entry;

/**
 * The 古汉语字典 article of one character; content null when there is none.
 */
public class GuhanyuEntry {
	public int id;
	public String content;
}
