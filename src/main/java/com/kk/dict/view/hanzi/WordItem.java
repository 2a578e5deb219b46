package com.kk.dict.view.hanzi;

/**
 * One row of a graded word list: a unit heading (type 1) or a character of the unit (type 2).
 */
public class WordItem {

    public int type;
    public String text;

    public WordItem(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
