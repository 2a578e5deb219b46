/*
 * Opens WywDetailActivity for one character, passed as a Unicode code point after
 * LocalDataInitializer.init, and waits on texts found in the window's view tree. One test checks
 * readings and meanings loaded from the test server. Another has a signed-in user add a meaning
 * through WywOnlineEditActivity and sees it listed where the empty text was. The third answers the
 * lookup as not found and checks that the shiyi fragment ends with its empty view shown and its
 * loading view gone.
 */
package com.kk.dict.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.kk.dict.Screens.waitFor;
import static com.kk.dict.Screens.row;
import static org.robolectric.Shadows.shadowOf;

/** A classical Chinese entry: the character's readings and meanings from the server, a user's meaning sent and listed back */
@RunWith(RobolectricTestRunner.class)
public class WywDetailActivityTest {

    @Test
    public void aCharacterShowsItsClassicalReadingsAndMeanings() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // The extra is the character's code point, an int, not a String.
        Intent intent = new Intent(app, WywDetailActivity.class).putExtra(WywDetailActivity.EXTRA_TEXT, "天".codePointAt(0));
        View root = Robolectric.buildActivity(WywDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("至高无上"));
        // Readings are shown in brackets, as checked for 天.
        org.junit.Assert.assertTrue(LookupIndexTest.texts(root).contains("[tiān]"));
    }

    @Test
    public void aSignedInUsersMeaningIsListedInPlaceOfTheEmptyText() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        com.kk.dict.user.CookieManager.saveCookie(app, com.kk.dict.server.ServerControl.signIn("13800008009"));
        com.kk.dict.user.account.AccountUtil.setLocalUserId(app, "openid-8009", 8009);
        com.kk.dict.user.account.AccountUtil.setAccountType(app, 1);
        // The local user id and account type are set, and the singleton's account object is set to
        // null.
        com.kk.dict.user.account.AccountInstance.getInstance().setAccount(null);
        Intent intent = new Intent(app, WywDetailActivity.class).putExtra(WywDetailActivity.EXTRA_TEXT, "地".codePointAt(0));
        WywDetailActivity page = Robolectric.buildActivity(WywDetailActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Waits for the empty text row, since no meaning has been added for this character yet.
        waitFor(() -> row(root, "暂无解释") != null); // no one has added to 地

        page.findViewById(com.kk.dict.R.id.btn_add_wyw_shiyi).performClick();
        // The edit page is built from the intent the add button started.
        WywOnlineEditActivity editor = Robolectric.buildActivity(WywOnlineEditActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) editor.findViewById(com.kk.dict.R.id.cizu_edit)).setText("大地，土地");
        editor.findViewById(com.kk.dict.R.id.btn_submit).performClick();
        // Two clicks: submit, then the confirming do-submit button, before the meaning is sent.
        editor.findViewById(com.kk.dict.R.id.btn_do_submit).performClick();

        waitFor(() -> LookupIndexTest.texts(root).contains("大地，土地"));
        // Once the user's meaning is listed, the empty text row is gone.
        org.junit.Assert.assertNull(row(root, "暂无解释"));
    }

    @Test
    public void anUnrecordedCharactersEmptyTextIsNotLeftUnderTheLoadingView() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // HTTP 200 but a body status of -200 with empty data: the not-found answer for this
        // character.
        com.kk.dict.server.ServerControl.setAnswer("api/dict/zi", 200, "{\"status\":-200,\"message\":\"没有找到该字\",\"data\":{}}");
        try {
            Intent intent = new Intent(app, WywDetailActivity.class).putExtra(WywDetailActivity.EXTRA_TEXT, "龒".codePointAt(0));
            WywDetailActivity page = Robolectric.buildActivity(WywDetailActivity.class, intent).setup().get();
            com.kk.dict.view.fragment.WywOnlineShiyiFragment shiyi = (com.kk.dict.view.fragment.WywOnlineShiyiFragment) page.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.kk.dict.view.fragment.WywOnlineShiyiFragment).findFirst().get();
            // Reads the fragment's views directly; both must settle, empty view shown and loading
            // view hidden.
            waitFor(() -> shiyi.emptyView.getVisibility() == View.VISIBLE && shiyi.loadingView.getVisibility() == View.GONE);
        } finally {
            // In finally, so the override doesn't outlast this test even when waitFor fails.
            com.kk.dict.server.ServerControl.setAnswer("api/dict/zi", 0, "");
        }
    }
}
