/*
 * Every public share call leads to one of two paths. WeChat targets build a WXMediaMessage and go
 * through sendToWeixin. The other three build an ACTION_SEND intent, which sendToApp pins to the
 * target app's package and starts for a result. Link shares take a resource id, a Bitmap or a file
 * path, and each is turned into a Bitmap before the shared link method. All failures go through
 * fail(), so the callback may be null. The host activity must forward onActivityResult here, or
 * QQ, QZone and Weibo outcomes never reach the callback.
 */
package com.kk.dict.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.kk.common.utils.appapk.AppInfo;
import com.kk.dict.R;
import com.kk.dict.utils.share.ShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shares a link (title, text, picture, url) or a picture file to WeChat chats and moments through
 * the WeChat SDK, and to QQ, QZone and Weibo through their apps' send screens. The callback hears
 * whether the share went through: at once for WeChat requests, from onActivityResult for the
 * others.
 */
public class ShareHelper {
    /**
     * WEIXIN is a WeChat chat and WEIXIN_CIRCLE the moments timeline; every other value goes
     * through sendToApp.
     */
    public enum SharePlatform {
        WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
    }

    /**
     * This request code is passed to startActivityForResult, and onActivityResult ignores any
     * other code, so it must differ from the host activity's own request codes.
     */
    static final int REQUEST_SHARE = 0x5a1e;
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** WeChat refuses a thumbnail above 32 KB. */
    private static final int MAX_WX_THUMB_BYTES = 32 * 1024;
    private static final int THUMB_SIZE = 150;

    private final Activity activity;
    private final ShareCallback callback;

    public ShareHelper(Activity activity) {
        this(activity, null);
    }

    public ShareHelper(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // ---- links ----

    public void share(SharePlatform platform, String title, String content, int imageRes, String url) {
        // decodeResource returns null for a resource it cannot decode, and the link is then sent
        // without a thumbnail.
        share(platform, title, content, BitmapFactory.decodeResource(activity.getResources(), imageRes), url);
    }

    public void share(SharePlatform platform, String title, String content, Bitmap image, String url) {
        if (platform == SharePlatform.WEIXIN || platform == SharePlatform.WEIXIN_CIRCLE) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(page);
            msg.title = title;
            msg.description = content;
            if (image != null) {
                msg.thumbData = thumbnail(image);
            }
            sendToWeixin(platform, msg, "webpage");
        } else {
            // Joins the non-empty parts with single spaces: title "A", an empty content and url
            // "u" give "A u".
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{title, content, url}) {
                if (!TextUtils.isEmpty(part)) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(part);
                }
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            sendToApp(platform, intent);
        }
    }

    /**
     * The picture given by address: a local file becomes the thumbnail; a remote one is not
     * fetched, and the receiving app shows its own placeholder.
     */
    public void share(SharePlatform platform, String title, String content, String imageUrl, String url) {
        Bitmap image = null;
        // Only an existing regular file is decoded; a null, empty or remote address leaves image
        // null, so the link goes without a thumbnail.
        if (imageUrl != null && !imageUrl.isEmpty() && new File(imageUrl).isFile()) {
            image = BitmapFactory.decodeFile(imageUrl);
        }
        share(platform, title, content, image, url);
    }

    public void shareWithBitmap(SharePlatform platform, String title, String content, Bitmap image, String url) {
        share(platform, title, content, image, url);
    }

    public void shareWithDrawable(SharePlatform platform, String title, String content, int imageRes, String url) {
        share(platform, title, content, imageRes, url);
    }

    // ---- picture files ----

    public void share(SharePlatform platform, String imagePath) {
        shareImage(platform, imagePath);
    }

    public void shareImage(SharePlatform platform, String imagePath) {
        if (platform == SharePlatform.WEIXIN || platform == SharePlatform.WEIXIN_CIRCLE) {
            WXImageObject img = new WXImageObject();
            img.imagePath = imagePath;
            WXMediaMessage msg = new WXMediaMessage(img);
            // The whole file is decoded only to make the thumbnail, since the image object itself
            // carries just the path; a file that cannot be decoded sends no thumbnail.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            if (bmp != null) {
                msg.thumbData = thumbnail(bmp);
            }
            sendToWeixin(platform, msg, "img");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // getShareUri gives a content Uri for the file; a path it refuses becomes an error
            // callback, and no app is started.
            try {
                intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getShareUri(activity, new File(imagePath)));
            } catch (IllegalArgumentException e) {
                // a file outside the provider's folders (file_paths.xml) cannot be handed on
                fail();
                return;
            }
            // Lets the receiving app read the content Uri without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendToApp(platform, intent);
        }
    }

    // ---- results ----

    /** Tells the callback how a share through QQ, QZone or Weibo ended. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests belong to the host activity and are passed over.
        if (requestCode != REQUEST_SHARE || callback == null) {
            return;
        }
        // Any other result code, a cancel included, counts as cancelled; onShareError never comes
        // from this method.
        if (resultCode == Activity.RESULT_OK) {
            callback.onShareComplete();
        } else {
            callback.onShareCancel();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    // ---- sending ----

    private void sendToWeixin(SharePlatform platform, WXMediaMessage msg, String kind) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        // Without WeChat installed, the user sees a toast and the callback gets an error before
        // any request is built.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
            fail();
            return;
        }
        api.registerApp(WX_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind prefix plus the current milliseconds gives each transaction its own string,
        // such as "img" followed by the time.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = platform == SharePlatform.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A true result only means WeChat accepted the request, so completion is reported at once,
        // before the user finishes inside WeChat.
        if (api.sendReq(req)) {
            if (callback != null) {
                callback.onShareComplete();
            }
        } else {
            fail();
        }
    }

    private void sendToApp(SharePlatform platform, Intent intent) {
        String pkg;
        int notInstalled;
        // QQ and any other value fall to the default branch; QZone reuses the QQ install message.
        switch (platform) {
            case QZONE:
                pkg = "com.qzone";
                notInstalled = R.string.pls_install_qq;
                break;
            case SINA:
                pkg = "com.sina.weibo";
                notInstalled = R.string.share_faild_sina_weibo;
                break;
            default:
                pkg = "com.tencent.mobileqq";
                notInstalled = R.string.pls_install_qq;
                break;
        }
        if (!AppInfo.isAppInstalled(activity, pkg)) {
            Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show();
            fail();
            return;
        }
        // Pinning the package keeps the intent from resolving to any other app.
        intent.setPackage(pkg);
        // A missing send screen, or any other runtime failure while starting it, becomes an error
        // callback and does not crash the app.
        try {
            activity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            fail();
        } catch (RuntimeException e) {
            fail();
        }
    }

    private void fail() {
        if (callback != null) {
            callback.onShareError();
        }
    }

    private static byte[] thumbnail(Bitmap image) {
        // Scales to 150 pixels wide and keeps the aspect ratio, so a 600x400 picture becomes
        // 150x100; max(1, ...) keeps a zero width from dividing by zero.
        Bitmap thumb = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE * Math.max(1, image.getHeight()) / Math.max(1, image.getWidth()), true);
        int quality = 90;
        byte[] data;
        // Compresses as JPEG at quality 90, then 70, 50, 30 and 10, until the bytes fit under 32
        // KB; after quality 10 the last result is returned whatever its size.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 20;
        } while (data.length > MAX_WX_THUMB_BYTES && quality > 0);
        return data;
    }
}
