package com.kk.dict.image;

import android.content.Context;
import android.widget.ImageView;

import com.kk.dict.utils.ImageLoader;

/**
 * Loads the pictures of news items, with the given placeholder while loading and on failure.
 */
public class NewsImageLoader {
    private static NewsImageLoader instance;
    private final Context context;

    private NewsImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized NewsImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NewsImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void loadImage(String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(context, url, view, placeholder);
    }
}
