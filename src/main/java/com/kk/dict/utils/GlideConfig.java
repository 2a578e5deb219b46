package com.kk.dict.utils;

import android.content.Context;

/**
 * Glide module that requests PREFER_ARGB_8888 as the default decode format and passes LOW to the
 * Glide instance.
 */
public class GlideConfig extends com.bumptech.glide.module.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.c_2 builder) {
        builder.h(new com.bumptech.glide.request.i_2().C(com.bumptech.glide.load.b_2.PREFER_ARGB_8888));
    }

    @Override
    public void b(Context context, com.bumptech.glide.b_2 glide, com.bumptech.glide.j_2 registry) {
        glide.y(com.bumptech.glide.g_2.LOW);
    }
}
