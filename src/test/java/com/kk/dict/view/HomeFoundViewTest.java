package com.kk.dict.view;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/** The discovery tab's news and banner requests, when the tab is gone before they answer. */
@RunWith(RobolectricTestRunner.class)
public class HomeFoundViewTest {

    /** Gives the view to the request, then answers as a collected view does. */
    private static WeakReference<HomeFoundView> collectedAfterFirstUse(HomeFoundView view) {
        return new WeakReference<HomeFoundView>(view) {
            private boolean used;

            @Override
            public HomeFoundView get() {
                HomeFoundView got = used ? null : super.get();
                used = true;
                return got;
            }
        };
    }

    @Test
    public void aViewCollectedDuringItsRequestsIsLeftAlone() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFoundView view = new HomeFoundView(home);
        HomeFoundView.ListDataThread news = new HomeFoundView.ListDataThread(view);
        news.viewRef = collectedAfterFirstUse(view);
        news.run();
        HomeFoundView.BanDataThread banners = new HomeFoundView.BanDataThread(view);
        banners.viewRef = collectedAfterFirstUse(view);
        banners.run();
    }
}
