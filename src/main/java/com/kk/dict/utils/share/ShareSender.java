/*
 * Builds a WeChat mini program message from a title, description, thumbnail and the program's id
 * and path, and sends it to one chat through the WeChat SDK, first shrinking the thumbnail by JPEG
 * compression.
 */
package com.kk.dict.utils.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a WeChat mini program card to a chat.
 */
public class ShareSender {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** WeChat refuses a mini program thumbnail above 128 KB. */
    private static final int MAX_THUMB_BYTES = 128 * 1024;

    private final IWXAPI api;

    public ShareSender(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
    }

    /**
     * Sends the card; webpageUrl opens on WeChat versions without mini programs. Returns whether
     * WeChat took the request.
     */
    public boolean shareMiniProgram(String title, String description, Bitmap thumb, String miniProgramId,
                                    String path, String webpageUrl) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = webpageUrl;
        // Points the card at the released build of the mini program.
        program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        program.userName = miniProgramId;
        program.path = path;
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = compress(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction tag tells this request apart from others the app sends.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    private static byte[] compress(Bitmap bitmap) {
        // Tries qualities 90, 70, 50, 30 and 10 in turn and keeps the first result of 128 KB or
        // less; after the pass at 10 the next step would be -10, so the loop stops and returns
        // that last result whatever its size.
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 20;
        } while (data.length > MAX_THUMB_BYTES && quality > 0);
        return data;
    }
}
