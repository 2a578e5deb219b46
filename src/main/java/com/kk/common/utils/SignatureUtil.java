/*
 * Reads an installed package's signing certificates, and hashes raw bytes, such as a signature's
 * bytes, to a lowercase hex MD5 string.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 签名校验相关
 */
public class SignatureUtil {
	/**
	 * 获取二进制签名文件MD5
	 * @param by
	 * @return
	 */
	public static String getMessageDigest(byte[] by) {
        String hexstr = "";
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7',
                                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try { 
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(by);
            byte[] bs = messagedigest.digest();
            // Each digest byte becomes two hex characters, so MD5's 16 bytes give a 32-character
            // string.
            char[] str = new char[bs.length*2];
            for (int i = 0; i < bs.length; i++) {
                byte b = bs[i];
                // The byte is sign-extended before the shift, so the mask keeps only the high
                // nibble: 0xAB (-85) becomes 0x0FFFFFFA after >>>4, masks to 0xA and gives 'a',
                // and its low nibble gives 'b'.
                str[i*2] = hexDigits[b >>> 4 & 0xf];
                str[i*2+1] = hexDigits[b & 0xf];
            }
            hexstr = new String(str);
        } catch (Exception e) { 
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            stackTrace[0].getFileName();
            stackTrace[0].getLineNumber();
            e.toString();
            return null;
        } 
      return hexstr;
	}
	
	/**
	 * 获取 apk 包的二进制签名文件
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static Signature[] getRawSignature(Context context, String packageName) {
    	// Null or empty names return null without asking PackageManager; a package that isn't
    	// installed also gives null.
    	if ((packageName == null) || (packageName.length() == 0)) {
    		return null;
    	}
    	PackageManager pm = context.getPackageManager();
    	try {
    		// GET_SIGNATURES tells PackageManager to fill PackageInfo.signatures; without that
    		// flag the array is not filled.
    		PackageInfo pis = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        if (pis != null) {
        	return pis.signatures;
        }
    	} catch (PackageManager.NameNotFoundException e) {
    		StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    		stackTrace[0].getFileName();
    		stackTrace[0].getLineNumber();
    		e.toString();
    	}
    	return null;
	}
}
