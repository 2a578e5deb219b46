// Stand-in for Alibaba Baichuan's trade SDK (not served): no one is signed in and a sign-in is cancelled,
// unless a test's own call sets a user with setResult.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    public static final int CODE_CANCEL = 10003;
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private String userId;
    private String resultUserId;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return userId != null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (resultUserId != null) {
            userId = resultUserId;
            callback.onSuccess(0, "success", userId);
        } else {
            callback.onFailure(CODE_CANCEL, "cancel");
        }
    }

    public void logout(AlibcLoginCallback callback) {
        userId = null;
        callback.onSuccess(0, "success", null);
    }

    /** The user a following showLogin signs in, or null for a cancelled sign-in. */
    public void setResult(String userId) {
        resultUserId = userId;
    }
}
