// Stand-in for the lorvalin ads SDK (a private SDK, not served): the plain view a banner slot shows in place of
// an ad.
package com.lorvalin.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlaceholderView extends TextView {
    public static final String TEXT = "广告";

    public PlaceholderView(Context context) {
        super(context);
        setText(TEXT);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    /** Puts a placeholder alone into the container and shows it. */
    public static PlaceholderView showIn(ViewGroup container) {
        PlaceholderView view = new PlaceholderView(container.getContext());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(ViewGroup.VISIBLE);
        return view;
    }
}
