package com.kk.dict.data.xiangjie.entry;

/**
 * The 详解字典 article of one character; content null when there is none.
 */
public class XiangjieEntry {
	public int id;
	public String content;
}
