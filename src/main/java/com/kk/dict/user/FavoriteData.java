package com.kk.dict.user;

import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.List;

/**
 * 收藏同步需要的数据本地缓存结构
 */
public class FavoriteData {
    // 版本号
    public int version;
    // 用户唯一标识
    public String uid;
    // 收藏信息列表
    public List<FavoriteInfo> favorites;
}
