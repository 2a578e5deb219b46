/*
 * Holds a single public int, resId, with no accessors or checks.
 */
package com.kk.dict.net.netbean;

public class MaterialFavouriteCheckBean {
    public int resId;
}
