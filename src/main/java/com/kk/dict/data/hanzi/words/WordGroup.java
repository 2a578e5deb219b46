package com.kk.dict.data.hanzi.words;

import java.util.List;

/**
 * The words of a character from one summary row; an idiom is marked with a leading '@'.
 */
public class WordGroup {
	public List<String> words;
}
