package com.kk.dict.utils;

import android.content.Context;
import android.content.pm.Signature;

import com.kk.common.utils.SignatureUtil;

/**
 * The signature checks of {@link SignatureUtil} under the names these callers use.
 */
public class SignatureUtils extends SignatureUtil {

    public static Signature[] getSignatures(Context context, String packageName) {
        return getRawSignature(context, packageName);
    }

    /** Lower-case hex MD5 of a signature. */
    public static String getSignatureHash(byte[] signature) {
        return getMessageDigest(signature);
    }

    public static String md5Hex(byte[] data) {
        return getMessageDigest(data);
    }
}
