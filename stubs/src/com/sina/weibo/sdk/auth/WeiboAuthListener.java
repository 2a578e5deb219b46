// Stand-in for the old Weibo SDK 3.x/4.x (com.sina.weibo.sdk; the served 11.x has another API): the sign-in answer.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
