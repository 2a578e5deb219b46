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

/** A classical Chinese entry: the character's readings and meanings from the server */
@RunWith(RobolectricTestRunner.class)
public class WywDetailActivityTest {

    @Test
    public void aCharacterShowsItsClassicalReadingsAndMeanings() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, WywDetailActivity.class).putExtra(WywDetailActivity.EXTRA_TEXT, "天".codePointAt(0));
        View root = Robolectric.buildActivity(WywDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("至高无上"));
        org.junit.Assert.assertTrue(LookupIndexTest.texts(root).contains("[tiān]"));
    }
}
