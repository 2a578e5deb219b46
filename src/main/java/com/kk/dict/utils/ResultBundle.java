/*
 * Plain holder grouping an array of query content items with a text string and a nullable Boolean
 * flag.
 */
package com.kk.dict.utils;

import com.kk.dict.data.query.QueryResult.ContentItem;

public class ResultBundle 
{
    public ContentItem[] items;
    public String text;
    public Boolean flag;
    
    public ResultBundle(ContentItem[] items, String text, Boolean flag) {
        this.items = items;
        this.text = text;
        this.flag = flag;
    }
}
