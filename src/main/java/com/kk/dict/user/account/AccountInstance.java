/*
 * A lazily created singleton that caches one AccountInfo in a static field. The first getAccount
 * builds it from the profile file of the saved user id, or as an empty AccountInfo when no id is
 * saved. setAccount(null) makes the next getAccount load it again.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.text.TextUtils;

public class AccountInstance {

    private static AccountInstance instance ;

    public static AccountInfo mAccountInfo;

    private AccountInstance(){

    }

    public static AccountInstance getInstance(){
        if(instance==null){
            instance = new AccountInstance();
        }
        return instance;
    }

    public AccountInfo getAccount(Context context){
        // The cached object is returned as is once set, even if the saved files change later.
        if(null == mAccountInfo){
            String localUserId = AccountUtil.getLocalUserId(context);

            if(!TextUtils.isEmpty(localUserId)) {
                mAccountInfo = AccountUtil.getAccountInfoFromLocal(context, localUserId);
            }else {
                mAccountInfo = new AccountInfo();
            }
        }
        return mAccountInfo;
    }

    public void setAccount(AccountInfo accountInfo){
        mAccountInfo = accountInfo;
    }



}
