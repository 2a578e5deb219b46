// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner, not served): makes the holder of a page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
