package com.kk.dict.data.model.chengyu;

/**
 * The detail of a 成语: reading and '#'-separated synonyms and antonyms from the phrase dictionary,
 * and the path of its detail page under ResourceUrls' base (empty when there is none).
 */
public class ChengyuDetailData {
	public String pinyin;
	public String synonyms;
	public String antonyms;
	public String detailPath;
}
