package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The shop's app list shows the apps of the type it was opened with, from the recommend server, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    @Test
    public void theListShowsTheAppsOfItsType() throws Exception {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeActivity.class).putExtra(TradeActivity.EXTRA_TYPE, 1);
        TradeActivity activity = Robolectric.buildActivity(TradeActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_app);
        for (int i = 0; i < 1000 && (list.getAdapter() == null || names(list).isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> names = names(list);
        assertEquals(10, names.size());
        assertTrue(names.contains("成语接龙"));
        assertFalse(names.contains("英语词典"));
        // Scrolled to its end, the list loads the next page: the 11th app of the type.
        list.setSelection(list.getCount() - 2); // its last row (the footer after it is not selectable)
        for (int i = 0; i < 1000 && names(list).size() == 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals(11, names(list).size());
        assertTrue(names(list).contains("谜语大全"));
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView name = adapter.getView(i, null, list).findViewById(R.id.text_app_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
