/*
 * Encodes a word by finding its first character outside a–z that appears in a lookup table. Every
 * copy of that character is replaced with the matched row's INDEX_4 entry, and the matched column
 * index is appended as a digit. CHAR_TABLE is tried across the whole word first, and
 * ALT_CHAR_TABLE only if it matches nothing. A word that neither table matches gets a trailing 3
 * or 4.
 */
package com.kk.dict.utils;

public class KeyEncoder
{
	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;

	private static final char REPLACEMENT_CHAR = 'v';
	private static final char UMLAUT_CHAR = '\u00fc';
	private static final char[][] CHAR_TABLE = {};
	private static final char[][] ALT_CHAR_TABLE = {};
	private static final String EMPTY_PREFIX = "";
	private static final String EMPTY_SUFFIX = "";

	
	public static boolean isLowerAscii(char c)
	{
		return ((c >= 'a') && (c <= 'z'));
	}

	public static String encode(String word) {
		String result = new String(word);
		for (int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			if (isLowerAscii(c)) {
				continue;
			}

			// Each row is scanned to the length of row 0 and read at INDEX_4, so every row must be
			// at least that long and hold at least five entries.
			for (int j = 0; j < CHAR_TABLE.length; j++) {
				for (int k = 0; k < CHAR_TABLE[0].length; k++) {
					if (CHAR_TABLE[j][k] == c) {
						// Returns on the first match; in this pass every ü in the result becomes
						// v, while the second pass maps only the substituted character.
						result = result.replace(c, CHAR_TABLE[j][INDEX_4]);
						result += k;
						result = result.replace(UMLAUT_CHAR, REPLACEMENT_CHAR);
						return result;
					}
				}
			}
		}

		for (int i = 0; i < result.length(); i++) {
			char c = result.charAt(i);
			if (isLowerAscii(c)) {
				continue;
			}

			for (int j = 0; j < ALT_CHAR_TABLE.length; j++) {
				for (int k = 0; k < ALT_CHAR_TABLE[0].length; k++) {
					if (ALT_CHAR_TABLE[j][k] == c) {
						char target = ALT_CHAR_TABLE[j][INDEX_4];
						target = (target == UMLAUT_CHAR) ? REPLACEMENT_CHAR : target;
						result = result.replace(c, target);
						result += k;
						return result;
					}
				}
			}
		}
		//用空代替
		if (result.contains(EMPTY_PREFIX)) {
			result = result.replace(EMPTY_PREFIX, EMPTY_SUFFIX);
			result += "3";
		} else {
			result += "4";
		}
		
		
		return result;
	}

}
