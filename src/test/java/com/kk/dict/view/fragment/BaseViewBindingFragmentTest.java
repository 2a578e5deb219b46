/*
 * Checks the lifetime of BaseViewBindingFragment's binding and of the subscriptions a subclass
 * adds in initView. A minimal Page subclass subscribes to its own PublishSubject during initView.
 * The fragment is added and then removed with commitNow, so each step completes synchronously
 * before the asserts.
 */
package com.kk.dict.view.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kk.dict.databinding.ActivityBaiduBaikeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BaseViewBindingFragmentTest {

    /**
     * Reuses ActivityBaiduBaikeBinding as its binding type. initView registers its subscription
     * through addDisposable, so the base class can end it.
     */
    public static class Page extends BaseViewBindingFragment<ActivityBaiduBaikeBinding> {
        final PublishSubject<Integer> source = PublishSubject.create();

        @Override
        public void initView(Bundle savedInstanceState, View root) {
            addDisposable(source.subscribe(i -> { }));
        }
    }

    @Test
    public void bindingLivesFromCreateViewToDestroyView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The binding exists as soon as the add transaction commits, and its root is the
        // fragment's view.
        assertNotNull(page.binding);
        assertSame(page.getView(), page.binding.getRoot());

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Removing the fragment destroys its view, which clears the binding to null.
        assertNull(page.binding);
        // Subscriptions added in initView end with the view.
        assertFalse(page.source.hasObservers());
    }
}
