/*
 * Checks ShareHelper on a Robolectric activity whose package manager is seeded with the target
 * app's package, and reads the started intent back from the activity's shadow. The shared callback
 * appends one token per outcome to events, so each test asserts the exact order and count of
 * reports. A text share joins title, body and link with single spaces. An image share must hand
 * the receiver a content URI that the app's own resolver can open. A platform whose package is
 * absent starts nothing, shows its failure toast and reports an error.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.kk.dict.Screens;
import com.kk.dict.utils.share.ShareCallback;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A link goes to the chosen app's send screen, and its result reaches the share callback. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    /**
     * Records callback outcomes as "complete;" or "error;" tokens, in call order.
     */
    private final StringBuilder events = new StringBuilder();
    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onShareComplete() {
            events.append("complete;");
        }

        @Override
        public void onShareError() {
            events.append("error;");
        }
    };

    @Test
    public void linkGoesToTheInstalledAppAndItsResultIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing the package makes the target app look present, so the helper starts a send
        // intent instead of reporting an error.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        ShareHelper helper = new ShareHelper(activity, callback);

        helper.share(ShareHelper.SharePlatform.QQ, "题", "内容", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), "http://share.example/x");
        // The helper starts the send screen for a result, so the intent is read from the
        // for-result queue and not the plain started-activity queue.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("题 内容 http://share.example/x", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Only an OK result fed back with the helper's own request code turns into
        // onShareComplete.
        helper.onActivityResult(ShareHelper.REQUEST_SHARE, Activity.RESULT_OK, null);
        assertEquals("complete;", events.toString());
    }

    @Test
    public void aPictureReachesQqAsAContentUriItMayRead() throws Exception {
        Screens.forgetFileProviderFolders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        // The picture sits under the external files directory. The single byte 'J' written here
        // lets the test prove that the shared URI resolves to this very file.
        File picture = new File(activity.getExternalFilesDir(null), "kkdict/image/a.jpg");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        out.write('J');
        out.close();

        new ShareHelper(activity, callback).shareImage(ShareHelper.SharePlatform.QQ, picture.getPath());
        Uri stream = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, not file, is expected, and reading the first byte through the content
        // resolver confirms that the URI maps back to the written picture.
        assertEquals("content", stream.getScheme());
        assertEquals('J', activity.getContentResolver().openInputStream(stream).read());
    }

    @Test
    public void missingAppIsToldAndReportedAsError() throws Exception {
        Screens.forgetFileProviderFolders();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No package is installed for this platform and the image file is never created; the
        // assertions show that the missing app is detected and no activity is started.
        new ShareHelper(activity, callback).shareImage(ShareHelper.SharePlatform.SINA, new File(activity.getExternalFilesDir(null), "kkdict/image/a.png").getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast text is the platform-specific failure string taken from resources.
        assertEquals(activity.getString(com.kk.dict.R.string.share_faild_sina_weibo), ShadowToast.getTextOfLatestToast());
        assertEquals("error;", events.toString());
    }
}
