/*
 * Holds a category reply as a list of entries, each pairing a category id with its display name.
 */
package com.kk.dict.user.news;

import java.util.List;

public class CategoryList extends BaseResponse{

    public static final String NAME = "name";

    public static final String EMPTY = "";

    public List<Category> categories;

    public static class Category{
        public String categoryId;
        public String categoryName;
    }
}
