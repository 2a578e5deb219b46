/*
 * Glide module that sets ARGB_8888 as the default decode format for requests and sets Glide's
 * memory category to LOW, which shrinks the memory cache and bitmap pool Glide would otherwise
 * use.
 */
package com.kk.dict.utils;

import android.content.Context;

public class GlideConfig extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888));
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
        glide.setMemoryCategory(com.bumptech.glide.MemoryCategory.LOW);
    }
}
