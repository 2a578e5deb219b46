package com.kk.dict.data.shuowen.entry;

/**
 * The 说文解字 article of one character; content null when there is none.
 */
public class ShuowenEntry {
	public int id;
	public String content;
}
