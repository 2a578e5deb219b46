package com.kk.dict.data.ciyu.model;

/**
 * A word's article in the word dictionary, as HTML; the screens read it as content or zhujie.
 * Both are null when the word is not in it.
 */
public class CiyuDetailResult {
	public String content;
	public String zhujie;
}
