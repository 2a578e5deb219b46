package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.kk.dict.R;
import com.kk.dict.user.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen-word capture overlay: a region marked by a non-member starts no capture; the screen
 * says the capture is for members and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenWordCaptureActivityTest {

    @Test
    public void aNonMembersMarkedRegionIsNotCaptured() {
        MemberInfo.setMemberPrivilegeType(0); // an earlier test's member may be left in this process
        ScreenWordCaptureActivity capture = Robolectric.setupActivity(ScreenWordCaptureActivity.class);
        View mark = capture.findViewById(R.id.mark_size);
        long t = SystemClock.uptimeMillis();
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 200, 0));
        mark.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 200, 0));
        assertEquals("屏幕取词需开通会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(capture.isFinishing());
    }
}
