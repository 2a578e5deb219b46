/*
 * Checks LessonUserInfoDialog, the form filled in before a partner lesson is activated. The open
 * helper sets the lesson and a listener that captures the confirmed values into confirmed. The
 * first test fetches lesson 103 from the test server, then checks phone matching, the combined
 * receiver text and prefilling on a second opening. The second test checks that a dialog the
 * framework restored after the activity was recreated still closes on confirm.
 */
package com.kk.dict.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.kk.dict.R;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.LessonInfo;
import com.kk.dict.server.ServerControl;
import com.kk.dict.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The form a partner lesson asks for before its activation: phone typed twice, and an address when it ships one. */
@RunWith(RobolectricTestRunner.class)
public class LessonUserInfoDialogTest {
    /**
     * Stays null until the listener fires. Then it holds the phone number and the extra text, in
     * that order.
     */
    private String[] confirmed;

    /**
     * Shows the dialog under the tag info and drains the main looper, so the fragment transaction
     * commits and requireView works.
     */
    private LessonUserInfoDialog open(FragmentActivity host, LessonInfo lesson) {
        LessonUserInfoDialog dialog = new LessonUserInfoDialog();
        dialog.setLessonInfo(lesson);
        dialog.setListener((phone, extra) -> confirmed = new String[]{phone, extra});
        dialog.show(host.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void type(LessonUserInfoDialog dialog, int id, String text) {
        ((EditText) dialog.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void phonesMustMatchAndTheAddressIsAskedAndRemembered() {
        Context context = RuntimeEnvironment.getApplication();
        // Storage that the dialog uses needs a context, so one is set before any dialog opens.
        StorageUtils.appContext = context;
        ServerControl.reset();
        LessonInfo lesson = ServiceManager.getInstance(context).getService(DictApiService.class)
                .getLessonDetail(103, "kkdict").blockingFirst().getData().getLesson();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LessonUserInfoDialog dialog = open(host, lesson);
        type(dialog, R.id.edit_last_phone_number, "13800001111");
        type(dialog, R.id.edit_check_phone_number, "13800002222");
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        // With mismatched phones, a toast is shown and the listener is not called.
        assertEquals("两次输入的手机号不一致", ShadowToast.getTextOfLatestToast());
        assertNull(confirmed);

        type(dialog, R.id.edit_check_phone_number, "13800001111");
        type(dialog, R.id.edit_user_recv_name, "张三");
        type(dialog, R.id.edit_user_recv_address, "北京");
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        assertEquals("13800001111", confirmed[0]);
        // The receiver name and address are joined into one extra string, with a label before each
        // and a space and newline between them.
        assertEquals("收货人:张三 \n地址:北京", confirmed[1]);

        // A second dialog on the same host comes up prefilled with the phone and receiver name
        // confirmed above.
        LessonUserInfoDialog again = open(host, lesson);
        assertEquals("13800001111", ((EditText) again.requireView().findViewById(R.id.edit_last_phone_number)).getText().toString());
        assertEquals("张三", ((EditText) again.requireView().findViewById(R.id.edit_user_recv_name)).getText().toString());
    }

    @Test
    public void aFormRestoredAfterTheScreenTurnsClosesOnConfirm() {
        StorageUtils.appContext = RuntimeEnvironment.getApplication();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An empty LessonInfo is used here.
        open(host.get(), new LessonInfo());
        host.recreate();
        // After recreate, the dialog is a new instance that the fragment manager rebuilt, looked
        // up by the tag it was shown with. setLessonInfo and setListener were never called on it.
        LessonUserInfoDialog dialog = (LessonUserInfoDialog) host.get().getSupportFragmentManager().findFragmentByTag("info");
        type(dialog, R.id.edit_last_phone_number, "13800001111");
        type(dialog, R.id.edit_check_phone_number, "13800001111");
        dialog.requireView().findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm with matching phones removes the restored dialog once the looper is drained.
        assertFalse(dialog.isAdded());
    }
}
