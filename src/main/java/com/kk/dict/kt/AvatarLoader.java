package com.kk.dict.kt;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Round user portraits: the placeholder while loading or when there is no url, the error image
 * when the load fails.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static void load(ImageView view, Context context, String url, int placeholder, int error) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(view);
    }
}
