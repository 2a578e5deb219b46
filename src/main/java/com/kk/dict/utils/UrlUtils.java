package com.kk.dict.utils;

import com.kk.common.utils.StrUtil;

/**
 * Query parameters on urls, on top of {@link StrUtil#setUrlParam} (which url-encodes the value
 * and replaces an earlier value of the same name).
 */
public class UrlUtils extends StrUtil {

    public static String appendParam(String url, String name, String value) {
        return setUrlParam(url, name, value);
    }

    public static String addParam(String url, String name, String value) {
        return setUrlParam(url, name, value);
    }

    /** Adds the parameters every request of the app carries: platform and app version. */
    public static String completeUrl(String url) {
        return setUrlParam(setUrlParam(url, "platform", "android"), "version", AppConstants.getVersionName());
    }
}
