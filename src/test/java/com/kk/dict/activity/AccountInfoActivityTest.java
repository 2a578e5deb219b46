/*
 * Tests the profile screen's area picker and its edit rows. The open helper stores a user with the
 * given province and city in the UserManager singleton, builds the activity through setup and
 * clicks the area row, so every test starts with the province and city wheels shown. The tests
 * then read the wheels' positions, confirm with the OK button and check both the shown text and
 * the stored UserInfo.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserManager;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen: picking the area from the province and city lists, opening the edit screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AccountInfoActivity open(String province, String city) {
        // The static context is set before the user is stored and the activity built, so
        // everything from here on sees the test's application.
        AppConstants.appContext = context;
        UserInfo user = new UserInfo();
        user.openId = "wx-area-1";
        user.province = province;
        user.city = city;
        // Replaces whatever user the singleton holds, so the picker starts from this province and
        // city.
        UserManager.getInstance().setUserInfo(user);
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        activity.findViewById(R.id.user_info_area).performClick();
        return activity;
    }

    @Test
    public void theAreaPickerStartsAtTheStoredAreaAndSavesThePickedOne() {
        AccountInfoActivity activity = open("广东", "深圳");
        WheelView provinces = activity.findViewById(R.id.user_info_province_whell_view);
        WheelView cities = activity.findViewById(R.id.user_info_city_whell_view);
        // Positions in the wheels' lists: 广东 sits at 18 among the provinces and 深圳 at 1 among its
        // cities, so turning the city wheel to 0 picks 广州.
        assertEquals(18, provinces.getCurrentItem());
        assertEquals(1, cities.getCurrentItem());
        cities.setCurrentItem(0);
        activity.findViewById(R.id.user_info_selete_area_ok_button).performClick();
        assertEquals("广东广州", ((TextView) activity.findViewById(R.id.user_info_area_text)).getText().toString());
        assertEquals("广州", UserManager.getInstance().getUserInfo(context).city);

        // An area not in the lists starts the picker at the first province and city.
        AccountInfoActivity other = open("火星", "");
        assertEquals(0, ((WheelView) other.findViewById(R.id.user_info_province_whell_view)).getCurrentItem());
        other.findViewById(R.id.user_info_selete_area_ok_button).performClick();
        assertEquals("北京东城区", UserManager.getInstance().getUserInfo(context).getAreaText());
    }

    @Test
    public void theNicknameAndPhoneRowsOpenTheirEditScreens() {
        AccountInfoActivity activity = open("北京", "海淀区");
        activity.findViewById(R.id.user_info_nick_name).performClick();
        assertEquals(EditNicknameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.user_info_phone).performClick();
        assertEquals(EditPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
