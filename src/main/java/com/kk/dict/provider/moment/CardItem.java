package com.kk.dict.provider.moment;

/**
 * One moment kept on the device: a word with its pinyin, the user's text and comment. The screens
 * read the same record under several field names (title for word, wordDetail for desc, showTime
 * and createTime for the time of writing), so DataProvider fills each of them.
 */
public class CardItem {
	public int id;
	public String word;
	public String title;
	public String pinyin;
	public String desc;
	public String wordDetail;
	public String description;
	public String comment;
	public String from;
	public int type;
	public long time;
	public long createTime;
	public long showTime;
	public long updateTime;
}
