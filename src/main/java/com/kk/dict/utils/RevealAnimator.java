/*
 * startReveal waits on the view's message queue until the view is laid out, then reveal sizes the
 * circle from the view's current dimensions and reports start and end through RevealCallback.
 */
package com.kk.dict.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Shows a view with a circle growing from a point on its vertical middle until it covers the
 * view.
 */
public class RevealAnimator {
    static final long DURATION_MS = 300;

    public interface RevealCallback {
        void onRevealStart();

        void onRevealEnd();
    }

    public static void startReveal(Context context, final View view, final int centerX, final RevealCallback callback) {
        // A detached or unmeasured view has no size to compute a radius from, so the reveal waits
        // for the next pass of the view's queue.
        if (!view.isAttachedToWindow() || view.getWidth() == 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    reveal(view, centerX, callback);
                }
            });
        } else {
            reveal(view, centerX, callback);
        }
    }

    private static void reveal(View view, int centerX, final RevealCallback callback) {
        int centerY = view.getHeight() / 2;
        // The radius reaches the farthest corner: width 400, height 200 and centerX 100 give
        // hypot(300, 100), about 316.
        float radius = (float) Math.hypot(Math.max(centerX, view.getWidth() - centerX), Math.max(centerY, view.getHeight() - centerY));
        // createCircularReveal throws for a detached view, so the view is just shown and both
        // callbacks fire at once.
        if (!view.isAttachedToWindow()) {
            view.setVisibility(View.VISIBLE);
            callback.onRevealStart();
            callback.onRevealEnd();
            return;
        }
        Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, radius);
        anim.setDuration(DURATION_MS);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onRevealStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onRevealEnd();
            }
        });
        // The view is made visible before the animation starts, so the circle is drawn from its
        // first frame.
        view.setVisibility(View.VISIBLE);
        anim.start();
    }
}
