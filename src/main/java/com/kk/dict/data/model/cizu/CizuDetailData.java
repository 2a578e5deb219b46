package com.kk.dict.data.model.cizu;

/**
 * The detail of a 词语: reading and '#'-separated synonyms and antonyms from the phrase dictionary,
 * and the path of its detail page under ResourceUrls' base (empty when there is none).
 */
public class CizuDetailData {
	public String pinyin;
	public String synonyms;
	public String antonyms;
	public String detailPath;
}
