package com.kk.dict.data.cizu.model;

/**
 * One word or idiom of the phrase dictionary. The screens read the same values under two names
 * (text/word, zhujie/content/explanation, tongyici/synonyms, fanyici/antonyms, type/cizuType);
 * the requester fills both. id 0: not found. card: the study card's heading, empty when the word
 * has none; phrases: the card's HTML.
 */
public class CizuResult {
	public int id;
	public String text;
	public String word;
	public String pinyin;
	public String zhujie;
	public String content;
	public String explanation;
	public String tongyici;
	public String synonyms;
	public String fanyici;
	public String antonyms;
	public int type;
	public int cizuType;
	public String card;
	public String phrases;
}
