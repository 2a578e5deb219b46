/*
 * Routes every image overload into two private request methods. The Context form drops a call
 * whose activity is finishing or destroyed and then asks Glide for a RequestManager. The
 * RequestManager form handles a NetworkImageView, the placeholder and error images, empty URLs and
 * the final Glide load. The singleton keeps only the application context, for the instance calls.
 * One Volley loader is built lazily and shared by every NetworkImageView request.
 */
package com.kk.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.NetworkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kk.dict.volley.RequestQueueHolder;

/**
 * Loads pictures from the network into image views through Glide, with a placeholder shown while
 * loading and on failure (0 = none). Portraits and logos (the calls that name the placeholder
 * before the view) are cropped to a circle. Picture paths the server gives without a host are
 * made absolute first. A Volley NetworkImageView, which clears at its next layout any picture it
 * was not given through its own URL, gets the URL through the app's Volley queue instead, with
 * the placeholder as its default and error image.
 */
public class ImageLoader {
    /** Host of the pictures whose paths the server gives without one. */
    static final String IMAGE_HOST = "https://static.dictservice.example/";

    /**
     * Set by the first getInstance and kept afterwards; it holds the application context, not an
     * activity.
     */
    private static ImageLoader instance;
    /**
     * Built under the class lock by volleyLoader(); stays null until the first NetworkImageView
     * load.
     */
    private static com.android.volley.toolbox.ImageLoader volleyLoader;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances. The context of
     * the first call decides everything, since later contexts are ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    // ---- instance calls ----

    public void loadImage(String url, ImageView view, int placeholder) {
        // Instance calls pass the application context, so the activity check in request never
        // skips them and Glide does not tie the load to any screen's lifecycle.
        loadImage(context, url, view, placeholder);
    }

    public void load(String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }

    public void display(String url, ImageView view, int placeholder) {
        // Placing the placeholder before the view selects the circle-cropped overload.
        display(context, url, placeholder, view);
    }

    public void displayImage(String url, ImageView view, int placeholder) {
        display(context, url, placeholder, view);
    }

    // ---- pictures ----

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        // No transform is set here, so Glide follows the view's scale type.
        request(context, url, view, placeholder, new RequestOptions());
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }

    public static void loadPoster(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }

    public static void displayWithFallback(Context context, String url, ImageView view, int placeholder) {
        loadImage(context, url, view, placeholder);
    }

    /** Centre-cropped with rounded corners of radiusPx; error is shown when loading fails. */
    public static void loadRoundImage(Context context, String url, ImageView view, int placeholder, int error, int radiusPx) {
        request(context, url, view, placeholder, roundOptions(error, radiusPx));
    }

    private static RequestOptions roundOptions(int error, int radiusPx) {
        // Glide requires a positive radius for RoundedCorners, so the radius is raised to at least
        // 1; for example, radiusPx 0 or -4 becomes 1.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx)));
        // The error image is set only when error is non-zero; otherwise request later makes the
        // placeholder the error image.
        return error != 0 ? options.error(error) : options;
    }

    // ---- from fragments (loads follow the fragment's life) ----

    public static void loadImage(Fragment fragment, String url, ImageView view, int placeholder) {
        // Glide.with(fragment) needs an attached fragment, so the load is skipped without a
        // context or once detached. Loads started this way stop with the fragment's lifecycle.
        if (fragment.getContext() != null && !fragment.isDetached()) {
            request(Glide.with(fragment), url, view, placeholder, new RequestOptions());
        }
    }

    public static void load(Fragment fragment, String url, ImageView view, int placeholder) {
        loadImage(fragment, url, view, placeholder);
    }

    public static void loadRoundImage(Fragment fragment, String url, ImageView view, int placeholder, int error, int radiusPx) {
        if (fragment.getContext() != null && !fragment.isDetached()) {
            request(Glide.with(fragment), url, view, placeholder, roundOptions(error, radiusPx));
        }
    }

    /**
     * The placeholder comes before the view, as in display, which selects the circle crop.
     */
    public static void loadImage(Fragment fragment, String url, int placeholder, ImageView view) {
        if (fragment.getContext() != null && !fragment.isDetached()) {
            request(Glide.with(fragment), url, view, placeholder, RequestOptions.circleCropTransform());
        }
    }

    // ---- portraits and logos (circle) ----

    public static void display(Context context, String url, int placeholder, ImageView view) {
        // circleCropTransform carries no error image, so request also makes the placeholder the
        // failure image.
        request(context, url, view, placeholder, RequestOptions.circleCropTransform());
    }

    public static void load(Context context, String url, int placeholder, ImageView view) {
        display(context, url, placeholder, view);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        display(context, url, placeholder, view);
    }

    public static void loadAvatar(Context context, String url, int placeholder, ImageView view) {
        display(context, url, placeholder, view);
    }

    public static void loadPortrait(Context context, String url, int placeholder, ImageView view) {
        display(context, url, placeholder, view);
    }

    private static void request(Context context, String url, ImageView view, int placeholder, RequestOptions options) {
        if (view == null || context == null) {
            return;
        }
        // Glide.with refuses a destroyed activity, so a finishing or destroyed one is skipped
        // rather than started.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        request(Glide.with(context), url, view, placeholder, options);
    }

    private static void request(RequestManager glide, String url, ImageView view, int placeholder, RequestOptions options) {
        // Checked again because the fragment overloads enter here directly.
        if (view == null) {
            return;
        }
        // The options, and with them any circle crop or rounded corners, are not applied to a
        // NetworkImageView. An empty path becomes "", and the view then shows its default image.
        if (view instanceof NetworkImageView) {
            ((NetworkImageView) view).setDefaultImageResId(placeholder);
            ((NetworkImageView) view).setErrorImageResId(placeholder);
            ((NetworkImageView) view).setImageUrl(toFullUrl(url), volleyLoader());
            return;
        }
        // A placeholder of 0 sets nothing. Otherwise the placeholder also serves as the error
        // image unless the options already carry one, as roundOptions does when error is non-zero.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
            if (options.getErrorId() == 0) {
                options = options.error(placeholder);
            }
        }
        // Glide is not called without a URL: the placeholder is set directly, or with placeholder
        // 0 the view keeps what it showed.
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        // into replaces any earlier Glide request on the same view, so a reused view ends with
        // only its latest picture.
        glide.load(toFullUrl(url)).apply(options).into(view);
    }

    /** Volley's image loader on the app's queue, keeping the last pictures it loaded. */
    private static synchronized com.android.volley.toolbox.ImageLoader volleyLoader() {
        if (volleyLoader == null) {
            // sizeOf is not overridden, so the LruCache counts entries rather than bytes and keeps
            // at most 32 bitmaps whatever their size.
            final LruCache<String, Bitmap> cache = new LruCache<>(32);
            // Requests go through the app's shared Volley queue from RequestQueueHolder.
            volleyLoader = new com.android.volley.toolbox.ImageLoader(RequestQueueHolder.getRequestQueue(), new ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return volleyLoader;
    }

    // ---- picture addresses ----

    /** An absolute address as it is; a path without a host under IMAGE_HOST; "" for empty. */
    public static String toFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("//")) {
            return "https:" + path;
        }
        // The leading slash is dropped because IMAGE_HOST already ends in "/": "/img/a.png" and
        // "img/a.png" both give IMAGE_HOST + "img/a.png".
        return IMAGE_HOST + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Each of the address methods from here to the end returns exactly toFullUrl(path).
     */
    public static String avatarUrl(String path) {
        return toFullUrl(path);
    }

    public static String buildAvatarUrl(String path) {
        return toFullUrl(path);
    }

    public static String buildImageUrl(String path) {
        return toFullUrl(path);
    }

    public static String buildUrl(String path) {
        return toFullUrl(path);
    }

    public static String getFullUrl(String path) {
        return toFullUrl(path);
    }

    public static String getImageUrl(String path) {
        return toFullUrl(path);
    }

    public static String portraitUrl(String path) {
        return toFullUrl(path);
    }

    public static String resolveUrl(String path) {
        return toFullUrl(path);
    }

    public static String toAvatarUrl(String path) {
        return toFullUrl(path);
    }

    public static String toImageUrl(String path) {
        return toFullUrl(path);
    }
}
