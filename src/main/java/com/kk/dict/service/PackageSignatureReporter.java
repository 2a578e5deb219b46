/*
 * Sends one analytics event summarizing this package's signing certificates and install source.
 * The summary begins with the package name and debug flag. It then adds one bracketed "hash:
 * installer" pair for each signature whose hash is non-empty. When there are no signatures,
 * nothing is sent.
 */
package com.kk.dict.service;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.SignatureUtils;
import com.kk.dict.utils.app.AppInstallChecker;

public class PackageSignatureReporter {

    public static void reportSignature(Context c) {


        String pkgName = c.getPackageName();
        Signature[] signatures = SignatureUtils.getSignatures(c, pkgName);

        if (signatures == null || signatures.length == 0) {
            return;
        }

        String installerPackageName = AppInstallChecker.getInstallSource(c, pkgName);

        String summary = pkgName + "(Debug: " + Logger.isDebuggable() + ")";
        for (int i = 0; i < signatures.length; i++) {
            byte[] data = signatures[i].toByteArray();
            String signature = SignatureUtils.getSignatureHash(data);
            if (!TextUtils.isEmpty(signature)) {
                // The installer name is looked up once and repeated in every pair.
                summary += " [" + signature + ": " + installerPackageName + "]";
            }
        }
        Analytics.report(c, "package_signature4", "package_info", summary);
    }
}
