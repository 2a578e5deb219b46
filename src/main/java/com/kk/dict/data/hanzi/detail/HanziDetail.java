package com.kk.dict.data.hanzi.detail;

/**
 * A character as the detail page shows it. id 0: not in the dictionary. pinyin, fanti and jianti
 * are '#'-separated lists; level is how common the character is (2 common, 1 less, 0 rare).
 */
public class HanziDetail {
	public int id;
	public String word;
	public String pinyin;
	public String bushou;
	public int bihua;
	public int buwai;
	public int jiegou;
	public int level;
	public String wubi;
	public String cangjie;
	public String zhengma;
	public String sijiao;
	public String fanti;
	public String jianti;
	public String zhujie;
	public String wys;
}
