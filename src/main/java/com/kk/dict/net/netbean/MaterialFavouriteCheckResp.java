/*
 * Holds a public list of MaterialFavouriteCheckBean entries, null until assigned.
 */
package com.kk.dict.net.netbean;

import java.util.List;

public class MaterialFavouriteCheckResp {
    public List<MaterialFavouriteCheckBean> checkins;
}
