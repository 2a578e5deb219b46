package com.kk.dict.view.view;

import android.content.Context;

/**
 * The moment gallery fragments' name for the card stack's adapter (CardStackAdapter).
 */
public class MomentCardItemView extends CardStackAdapter {

    public MomentCardItemView(Context context) {
        super(context);
    }
}
