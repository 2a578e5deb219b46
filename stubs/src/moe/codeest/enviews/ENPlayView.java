// Stand-in for EnViews' play button view (not served): only laid out in a binding, a plain frame.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ENPlayView extends FrameLayout {
    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
