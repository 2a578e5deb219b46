package com.kk.dict.data.exam.catalog;

/**
 * One entry of an exam catalog (classical texts, compositions, dictation, general, idiom
 * distinctions); textId names its text.
 */
public class CatalogItem {
	public String name;
	public String detail;
	public int textId;
}
